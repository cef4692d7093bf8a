// Stand-in for the Sensors analytics SDK's fragment auto-tracking (outside code): logs each fragment event.
package com.sensorsdata.analytics.android.sdk.autotrack.aop;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

public final class FragmentTrackHelper {

    private static final String TAG = "FragmentTrack";

    private FragmentTrackHelper() {
    }

    private static void track(Object fragment, String event) {
        Log.d(TAG, event + " " + fragment.getClass().getName());
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        track(fragment, "hidden=" + hidden);
    }

    public static void trackFragmentPause(Object fragment) {
        track(fragment, "pause");
    }

    public static void trackFragmentResume(Object fragment) {
        track(fragment, "resume");
    }

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
        track(fragment, "viewCreated");
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        track(fragment, "visible=" + isVisibleToUser);
    }
}
