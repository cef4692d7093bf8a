/*
 * Attaches the speed-up fragment, resolved from its route, into a plain FragmentActivity and
 * drives its timers by advancing the paused main looper. The main test taps start, sees three
 * steps, taps the reward video, checks the result, its percentage and the flow ad, then removes
 * the fragment and counts the finish events posted on the bus. The other two tests make the reward
 * never answer and check that the result still shows, once after the steps and once in auto-play.
 * The ad SDK fake is reset after every test. Each test destroys its activity and idles once more,
 * so no bus post stays queued.
 */
package com.obraren.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.app.BuildConfig;
import com.obraren.host.AppHost;
import com.obraren.page.speedup.SpeedUpFragment;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.tool.core.bus.BusHelper;

import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Speed-up from its route: start, three steps, the reward video, then the result view; leaving posts the finish event. */
@RunWith(RobolectricTestRunner.class)
public class SpeedUpJobTest {

    @Before
    public void trackActivities() {
        // what utilcode's own start-up provider does on a device (its manifest is not merged here):
        // track this test's activities, so the page's top activity is not a stale one from another test
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void resetAds() {
        // Clears setPositionInfo and setNeverAnswer, so a test's ad behaviour does not reach the
        // next one.
        SceneAdSdk.reset();
    }

    @Test
    public void runsThreeStepsThenRewardThenResult() {
        // Set before openPage, so the reward position is configured before any load the page
        // starts.
        SceneAdSdk.setPositionInfo(BuildConfig.adPlacementIdFive, AdSourceType.REWARD_VIDEO, 10);
        List<String> finished = new ArrayList<>();
        // Each event posted under this name is appended to finished; see the clear below for the
        // replay.
        BusHelper.observe("NEW_USER_SPEED_UP_FINISH", null, finished::add);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        // false leaves the page waiting for the start tap.
        SpeedUpFragment fragment = openPage(activity, false);
        shadowOf(Looper.getMainLooper()).idle();
        View root = fragment.requireView();

        root.findViewById(R.id.start_speed).performClick();
        RecyclerView rows = root.findViewById(R.id.speed_up_rv);
        shadowOf(Looper.getMainLooper()).idle();
        // The three step rows exist at once; true from onBackPressed means the fragment consumed
        // back.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue("back is locked until the ad answers", fragment.onBackPressed());

        // Three seconds of looper time let the step animation run through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // getChildCount counts rows laid out on screen, unlike the adapter count checked above.
        assertEquals(3, rows.getChildCount());
        assertEquals(View.GONE, root.findViewById(R.id.result_view).getVisibility());
        // tapAd reports whether an ad was found under the decor view and tapped; the result view
        // must still be hidden before it.
        assertTrue("the reward video shows after the steps", AppHost.tapAd(activity.getWindow().getDecorView()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(View.VISIBLE, root.findViewById(R.id.result_view).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.layout_speeding).getVisibility());
        // The result number is parsed as an integer; the test accepts 10 to 19 inclusive.
        int percent = Integer.parseInt(((TextView) root.findViewById(R.id.tv_num)).getText().toString());
        assertTrue("boost " + percent, percent >= 10 && percent <= 19);
        // false: once the result shows, back is no longer consumed.
        assertFalse(fragment.onBackPressed());
        // the result's flow ad, loaded when the page opened
        assertTrue(AppHost.tapAd(root.findViewById(R.id.fl_ad00_container)));

        finished.clear(); // the bus replays its last event to a new observer
        // Removing the fragment is what posts the finish event; exactly one is expected after the
        // clear.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished.size());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle(); // delivers the bus post (a LiveData post left queued blocks later ones)
    }

    @Test
    public void rewardTimeoutBeforeStartWaitsForTheSteps() {
        // The reward load never answers, so the page can only move on by its load timeout.
        SceneAdSdk.setNeverAnswer(true);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        SpeedUpFragment fragment = openPage(controller.get(), false);
        View root = fragment.requireView();

        // Ten seconds pass with no start tap: the timeout alone must not show the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("the load timeout alone shows no result", View.GONE, root.findViewById(R.id.result_view).getVisibility());
        root.findViewById(R.id.start_speed).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the tap, three seconds of steps lead to the result without a reward to show.
        assertEquals(View.VISIBLE, root.findViewById(R.id.result_view).getVisibility());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void autoPlayShowsResultWhenTheRewardNeverLoads() {
        SceneAdSdk.setNeverAnswer(true);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        SpeedUpFragment fragment = openPage(controller.get(), true);
        View root = fragment.requireView();
        // In auto-play the start view is hidden from the outset, with no start tap.
        assertEquals(View.GONE, root.findViewById(R.id.speed_up_fragment_init_state).getVisibility());

        // Back is locked while auto-play runs.
        assertTrue(fragment.onBackPressed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("an unloaded reward fails to show: result anyway", View.VISIBLE, root.findViewById(R.id.result_view).getVisibility());
        assertFalse(fragment.onBackPressed());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle(); // delivers the bus post (a LiveData post left queued blocks later ones)
    }

    /**
     * Builds the route with the isAutoPlay extra and casts the result; commitNow makes requireView
     * usable as soon as this returns.
     */
    private static SpeedUpFragment openPage(FragmentActivity activity, boolean autoPlay) {
        SpeedUpFragment fragment = (SpeedUpFragment) ARouter.getInstance().build("/wifi/SpeedUpFragment")
                .withBoolean("isAutoPlay", autoPlay).navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
