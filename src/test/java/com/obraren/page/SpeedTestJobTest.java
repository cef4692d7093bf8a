/*
 * Opens the speed-test fragment inside the shell activity through the common page service, as the
 * Wi-Fi home tile does. Two tests run it against a local ReplacementServer: in the first the ads
 * load and are clicked through; in the second every ad load fails. Each test starts the server
 * itself, and stopServer stops it and resets the ad SDK fake after every test, so the failing-load
 * switch does not carry into the next test. Ads are found as TextViews reading "AD": clickAd idles
 * the main looper and expects exactly one on screen before clicking it.
 */
package com.obraren.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.page.ICommonPageService;
import com.obraren.host.AppHost;
import com.obraren.host.ReplacementServer;
import com.obraren.page.arouter.ARouterShellActivity;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Speed test against the replacement server, opened as the Wi-Fi home's tile opens it (the shell page):
 * delay and download measured, back refused while testing, then the ad chain, the result, and back closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestJobTest {

    @After
    public void stopServer() {
        // Runs even when an assertion failed, so the next test can start a fresh server.
        ReplacementServer.stop();
        SceneAdSdk.reset();
    }

    @Test
    public void measuresDelayAndDownloadThenShowsResultAfterAds() throws Exception {
        // Started before the page opens, so the page's measurement requests reach it.
        ReplacementServer.start();
        Activity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppModuleService.getService(ICommonPageService.class).launchARouterShellActivity("/wifi/SpeedTestFragment");
        // The shell activity the service launched on top of the placeholder activity.
        ARouterShellActivity activity = (ARouterShellActivity) AppHost.next(top);
        View root = activity.findViewById(R.id.speed_test_init_view);
        // Both cards use the same label id, so each is looked up inside its own card,
        // network_delay or download_speed.
        TextView delay = root.findViewById(R.id.network_delay).findViewById(R.id.tv_delay_desc);
        TextView download = root.findViewById(R.id.download_speed).findViewById(R.id.tv_delay_desc);

        root.findViewById(R.id.tv_start_speed).performClick();
        activity.onBackPressed();
        // A refused back leaves the activity unfinished, and the toast read next gives the reason.
        assertFalse("back is refused while testing", activity.isFinishing());
        // The toast carries a custom view; its message is read from the TextView with id text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals("正在测速中,请稍后...", toast.getText().toString());
        // Polls up to 500 times, about 5 s of wall time, idling the main looper and sleeping 10 ms
        // so background network work can post back; it stops as soon as the download label leaves
        // "--".
        for (int i = 0; i < 500 && "--".equals(download.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The server records request lines, so this proves the download measurement used it.
        assertTrue(ReplacementServer.requests().contains("GET /speedtest/download"));
        // The delay must be digits only, e.g. "23"; the download may carry a decimal point, e.g.
        // "12.5".
        assertTrue("delay " + delay.getText(), delay.getText().toString().matches("\\d+"));
        assertTrue("download " + download.getText(), download.getText().toString().matches("[\\d.]+"));

        // 5 s into the test: full-screen ad (1217), then interaction ad (1218), then the result and the flow ad (1219)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Each clickAd idles first, so the next ad is on screen before exactly one is expected.
        clickAd(activity);
        clickAd(activity);
        // Lets the second ad's close reach the page before the result views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_result_tip).getVisibility());
        assertTrue(((TextView) root.findViewById(R.id.tv_result_tip)).getText().toString().contains("75%"));
        // Counts the ads inside the flow ad container only, not the whole screen.
        assertEquals(1, adsIn(root.findViewById(R.id.fl_ad_container)).size());
        // With the test ended, back is no longer refused.
        activity.onBackPressed();
        assertTrue("back closes the page after the test", activity.isFinishing());
    }

    @Test
    public void adsThatFailToShowStillEndTheTest() throws Exception {
        ReplacementServer.start();
        // Every ad load fails, so no ad can be clicked and the page has to end the test by itself.
        SceneAdSdk.setFailLoads(true);
        Activity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppModuleService.getService(ICommonPageService.class).launchARouterShellActivity("/wifi/SpeedTestFragment");
        ARouterShellActivity activity = (ARouterShellActivity) AppHost.next(top);
        View root = activity.findViewById(R.id.speed_test_init_view);

        root.findViewById(R.id.tv_start_speed).performClick();
        // Host time for the measurement, then 5 s of looper time so the timer that follows the
        // test fires.
        AppHost.run(Duration.ofSeconds(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_result_tip).getVisibility());
        activity.onBackPressed();
        assertTrue("back closes the page once the test has ended", activity.isFinishing());
    }

    private static void clickAd(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> ads = adsIn(activity.findViewById(android.R.id.content));
        assertEquals(1, ads.size());
        ads.get(0).performClick();
    }

    /**
     * Depth-first search that collects every TextView whose text is exactly "AD"; a matching view
     * is not searched further, and a non-group view that does not match adds nothing.
     */
    private static List<View> adsIn(View view) {
        List<View> found = new ArrayList<>();
        if (view instanceof TextView && "AD".contentEquals(((TextView) view).getText())) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(adsIn(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
