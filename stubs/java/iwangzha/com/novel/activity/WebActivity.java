// Stand-in for the outside novel reader SDK (iwangzha novel): the reader page, a plain text view of its
// place and user; it reports the page as loaded to the callback given to NovelManager.init.
package iwangzha.com.novel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import iwangzha.com.novel.manager.NovelManager;
import iwangzha.com.novel.manager.NovelTxcCallback;

public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String placeId = getIntent().getStringExtra("placeId");
        TextView view = new TextView(this);
        view.setText(placeId + " / " + getIntent().getStringExtra("userId"));
        setContentView(view);
        NovelTxcCallback callback = NovelManager.getCallback();
        if (callback != null) {
            callback.onSuccess(this, placeId);
        }
    }
}
