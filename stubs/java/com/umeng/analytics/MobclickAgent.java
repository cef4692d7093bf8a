// Stand-in for the Umeng analytics SDK (outside code): page starts and ends are logged, nothing is sent.
package com.umeng.analytics;

import android.util.Log;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onPageStart(String pageName) {
        Log.d("MobclickAgent", "page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.d("MobclickAgent", "page end " + pageName);
    }
}
