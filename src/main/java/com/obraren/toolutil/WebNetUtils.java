/*
 * Runs a four-packet ping through a shell and returns the whole-millisecond part of the average
 * round trip, and runs JavaScript strings in a WebView from a task handed to
 * ThreadUtils2.postToMain.
 */
package com.obraren.toolutil;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.ShellUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Scanner;

import unnamed.ThreadUtils2;

public class WebNetUtils {

    public static String pingAverageDelay() {
        ShellUtils.CommandResult result = ShellUtils.execCmd(String.format("ping -c 4 %s", "223.5.5.5"), false);
        Scanner scanner = new Scanner(result.successMsg);
        String average = null;
        while (scanner.hasNext()) {
            String s = scanner.nextLine();
            if (s == null) {
                break;
            }
            if (s.contains("avg")) {
                // In a summary such as rtt min/avg/max/mdev = 10.1/12.4/15.7/2.0 ms, searching
                // from index 20 passes the slashes of the label, lands on the slash after the
                // minimum, and the text up to the next dot is 12.
                int stindex = s.indexOf("/", 20);
                int endIndex = s.indexOf(".", stindex);
                average = s.substring(stindex + 1, endIndex);
            }
        }
        // With no line containing avg, the result is the text nullms.
        return average + "ms";
    }

    public static void evaluateJs(final WebView webView, final String js) {
        try {
            ThreadUtils2.postToMain(() -> {
                if (webView == null || js == null || TextUtils.isEmpty(js.trim())) {
                    return;
                }
                // Below API 19 the script is loaded as a javascript: URL instead, and that load is
                // also reported to the analytics helper.
                if (Build.VERSION.SDK_INT >= 19) {
                    webView.evaluateJavascript(js, null);
                } else {
                    String jsFunction = "javascript:" + js;
                    webView.loadUrl(jsFunction);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsFunction);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
