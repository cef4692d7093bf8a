/*
 * Robolectric tests of ad behaviour: the splash timeout and its Sensors Data event,
 * AutoPlayAdWorker's reward-video path with the behaviours it triggers, and the ecpm threshold in
 * AdBehaviorManager. SceneAdSdk is reset before and after each test, so configured failures,
 * positions and recorded behaviours start out empty.
 */
package com.obraren.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obraren.analysis.behavior.AdBehaviorManager;
import com.obraren.business.ad.AutoPlayAdWorker;
import com.obraren.host.AppHost;
import com.obraren.main.MainActivity;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Ads through the ad SDK's stand-in: the splash timeout, the auto-play worker, behaviour reports. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        SceneAdSdk.reset();
    }

    @After
    public void tearDown() {
        SceneAdSdk.reset();
    }

    @Test
    public void splashWhoseAdNeverAnswersGoesHomeAfterTheTimeout() {
        // Earlier tests in this JVM leave events held in the SDK's process-wide queue, of which it lets out
        // only 50 when switched on: let them out first, so that this test's event is not dropped
        SensorsDataAPI.sharedInstance().enableDataCollect();
        List<String> tracked = new ArrayList<>();
        // Events appends each tracked event's name to this list while holding a lock on the list
        // itself.
        SensorsDataAPI.sharedInstance().addEventListener(new Events(tracked));
        // The SDK never answers the splash's load, so only the splash's own timeout can move it
        // on.
        SceneAdSdk.setNeverAnswer(true);
        Activity launch = AppHost.launch(RuntimeEnvironment.getApplication(), "android.intent.category.LAUNCHER");
        // Fourteen seconds in, the splash must still be waiting and must have started nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(null, shadowOf(launch).peekNextStartedActivity());
        // Two more seconds, 16 in all, must pass the timeout, so the timeout lies between 14 and
        // 16 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AppHost.next(launch) instanceof MainActivity);
        // The app starts the SDK with collection off (no attribution): it holds events until it is switched on
        SensorsDataAPI.sharedInstance().enableDataCollect();
        // Polls up to ten times at 500 ms each, five seconds at most, stopping as soon as the
        // timeout event arrives.
        for (int i = 0; i < 10 && !tracked.contains("screenad_timeout"); i++) AppHost.run(Duration.ofMillis(500));
        assertTrue(tracked.toString(), tracked.contains("screenad_timeout"));
    }

    @Test
    public void autoPlayWorkerShowsARewardVideoAndReportsItsBehaviour() {
        // Position 1616 is set up as a reward video with ecpm 60, the value later checked as
        // 1022:60.0.
        SceneAdSdk.setPositionInfo("1616", AdSourceType.REWARD_VIDEO, 60);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        // The listener records shown, reward and closed in the order in which the worker calls
        // them.
        new AutoPlayAdWorker(activity, new SceneAdRequest("1616"), null, new SimpleAdListener() {
            @Override
            public void onAdShowed() {
                heard.add("shown");
            }

            @Override
            public void onRewardFinish() {
                heard.add("reward");
            }

            @Override
            public void onAdClosed() {
                heard.add("closed");
            }
        }).loadAndShow();
        // Idling the main looper lets the load finish and the video show before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        // The tap drives the rest of the flow: the next assertion requires shown, reward and
        // closed exactly once each, in that order.
        assertTrue(AppHost.tapAd(activity.getWindow().getDecorView()));
        assertEquals(List.of("shown", "reward", "closed"), heard);

        // Behaviours are recorded as "type:value" strings, so each check matches either a prefix
        // or an exact string.
        List<String> behaviors = SceneAdSdk.getTriggeredBehaviors();
        assertTrue(behaviors.toString(), behaviors.stream().anyMatch(b -> b.startsWith("11:")));    // a video show
        assertTrue(behaviors.contains("1019:1"));      // the new user's reward video shown
        assertTrue(behaviors.contains("1022:60.0"));   // the reward's ecpm
        assertTrue(behaviors.stream().anyMatch(b -> b.startsWith("1061:")));  // ecpm over 50 counted
    }

    @Test
    public void ecpmBelowFiftyIsNotCounted() {
        // 49 sits just below the threshold of 50 named in the check above, so nothing is recorded
        // and the list, emptied in setUp, stays empty.
        AdBehaviorManager.getInstance().recordEcpm(49, "1");
        assertTrue(SceneAdSdk.getTriggeredBehaviors().isEmpty());
    }

    /**
     * Only trackEvent matters here; the identity callbacks are left empty.
     */
    private static class Events implements SAEventListener {
        private final List<String> names;

        Events(List<String> names) {
            this.names = names;
        }

        @Override
        public void trackEvent(JSONObject event) {
            synchronized (names) {
                names.add(event.optString("event"));
            }
        }

        @Override
        public void login() {
        }

        @Override
        public void logout() {
        }

        @Override
        public void identify() {
        }

        @Override
        public void resetAnonymousId() {
        }
    }
}
