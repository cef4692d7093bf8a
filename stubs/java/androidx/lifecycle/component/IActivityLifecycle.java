package androidx.lifecycle.component;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * Stand-in for the activity-proxy interface of an outside component library that is not served:
 * the shell activities hand each lifecycle call to an implementation found by a hidden class name.
 */
public interface IActivityLifecycle {

    void setActivity(Activity activity);

    void onCreate(Bundle savedInstanceState);

    boolean onBackPressed();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onResume();

    void onNewIntent(Intent intent);

    void onPause();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onStop();

    void onStart();

    void onRestart();

    void onDestroy();

    void finish();

    Resources getResources(Resources resources);
}
