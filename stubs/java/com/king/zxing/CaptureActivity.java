// Stand-in for ZXingLite (com.king.zxing), which is not served: the app only starts CaptureActivity
// for a result (DebugURLActivity). There is no camera scanner here, so it ends at once as cancelled.
package com.king.zxing;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
