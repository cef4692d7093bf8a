/*
 * Drives the Wi-Fi home fragment in Robolectric against a shadowed WifiManager, all in one test.
 * The test first grants fine location, turns the radio on, reports a connection to "Home" and sets
 * three scan results. It then attaches the fragment through showHome and sends the scan broadcast.
 * On that single activity it checks, in order, the SSID label, the list size, the connect dialog
 * from a row, the state view after Wi-Fi goes off, and the page each tile opens. The fake Wi-Fi
 * state must be in place before showHome, because the fragment reads it as it attaches and when
 * the broadcasts arrive.
 */
package com.obraren.occurenjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Arrays;

/** The Wi-Fi home tab: state, list, connect dialog, invalid state, tiles. */
@RunWith(RobolectricTestRunner.class)
public class WiFiHomeTest {

    /**
     * Builds a scan result with a fixed level of -50 and a BSSID whose last part is the SSID
     * length; "Office" (6 letters) gives 02:00:00:00:00:06, and an SSID of ten or more letters
     * adds two digits.
     */
    private static ScanResult scan(String ssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = "02:00:00:00:00:0" + ssid.length();
        result.capabilities = capabilities;
        result.level = -50;
        return result;
    }

    /**
     * Resolves the fragment by its ARouter path, adds it to android.R.id.content of a freshly
     * set-up activity, and lets the host run 500 ms so the fragment's start-up work settles before
     * the caller inspects views.
     */
    private FragmentActivity showHome() {
        Fragment home = (Fragment) ARouter.getInstance().build("/occurenjoy/fake/OccurEnjoyMainFragment").navigation();
        assertNotNull("the route gives the Wi-Fi home", home);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches synchronously, so the fragment's views exist as soon as this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        AppHost.run(Duration.ofMillis(500));
        return activity;
    }

    @Test
    public void showsTheStateTheListAndTheConnectDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the fragment exists, since Android gates scan results on fine location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID given here is what the wifi_ssid label is expected to read after the scan
        // broadcast.
        shadowOf(info).setSSID("Home");
        shadowOf(wifi).setConnectionInfo(info);
        // One open network ("[ESS]") and two WPA2-PSK ones; the list is later expected to hold all
        // three rows.
        shadowOf(wifi).setScanResults(Arrays.asList(scan("Home", "[WPA2-PSK-CCMP][ESS]"),
                scan("Cafe", "[ESS]"), scan("Office", "[WPA2-PSK-CCMP][ESS]")));

        FragmentActivity activity = showHome();
        // the device reports the scan it was asked for
        activity.sendBroadcast(new android.content.Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Gives the receiver 300 ms to turn the broadcast into view updates before the label and
        // list are read.
        AppHost.run(Duration.ofMillis(300));
        TextView ssid = activity.findViewById(R.id.wifi_ssid);
        assertEquals("Home", ssid.getText().toString());
        RecyclerView list = activity.findViewById(R.id.fake_wifi_list_recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());

        // a row of a network not connected opens the connect dialog
        list.measure(0, 0);
        // Without a measure and a layout with real bounds the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.performClick();
        // The most recently created dialog, here the one the row click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Closed so no dialog window sits over the activity for the following steps.
        dialog.dismiss();

        // Wi-Fi off: the invalid-state view shows, and its button asks for a scan
        // (one test: the app's scan manager is a process-wide singleton, as on a device)
        wifi.setWifiEnabled(false);
        activity.sendBroadcast(new android.content.Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        AppHost.run(Duration.ofMillis(300));
        View state = activity.findViewById(R.id.state_tv);
        // isShown is true only when the view and every ancestor are visible.
        assertTrue(state.isShown());

        // each tile opens its page through the common page service
        int[] tiles = {R.id.muse, R.id.test, R.id.disconnect_warn};
        // Paired with tiles by index; the expected class is "com.obraren.page." plus the entry,
        // e.g. com.obraren.page.other.MeditationActivity.
        String[] pages = {"other.MeditationActivity", "arouter.ARouterShellActivity", "other.DisconnectRemindActivity"};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            // Takes the activity started from the home activity by the click just made.
            android.app.Activity page = AppHost.next(activity);
            assertEquals("com.obraren.page." + pages[i], page.getClass().getName());
            assertTrue(pages[i] + " stays open", !page.isFinishing());
        }
    }
}
