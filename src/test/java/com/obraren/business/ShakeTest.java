/*
 * Robolectric tests for three pieces: ShakeDetector reacting to accelerometer samples, ShakeDialog
 * closing after its countdown, and AbTestManager fetching group 109 from ReplacementServer. The
 * detector test injects the SensorManager and Vibrator by reflection and raises the listener
 * count. It then feeds readings through sample, which moves both the Robolectric clock and real
 * time before each event. Whether a shake was recognized is read from the number of web page
 * messages in SceneAdSdk and from the shadow vibrator's state.
 */
package com.obraren.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.blankj.utilcode.util.Utils;
import com.obraren.business.module.abtest.AbTestManager;
import com.obraren.business.module.shake.ShakeDetector;
import com.obraren.business.module.shake.ShakeDialog;
import com.obraren.host.AppHost;
import com.obraren.host.ReplacementServer;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

    /**
     * Sends one accelerometer reading after moving the Robolectric clock by 200 ms and real time
     * by 150 ms, so a fresh gap separates it from the previous reading on either clock. The event
     * timestamp comes from System.nanoTime.
     */
    private static void sample(ShadowSensorManager sensors, float x, float y, float z) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {x, y, z})
                .setTimestamp(System.nanoTime())
                .build();
        // The shadow calls each registered listener directly, so assertions right after this see
        // the detector's reaction.
        sensors.sendSensorEventToListeners(event);
    }

    /**
     * Writes a declared ShakeDetector field by name, bypassing access checks. A null detector is
     * the target form Field.set takes for a static field.
     */
    private static void setField(ShakeDetector detector, String name, Object value) throws Exception {
        java.lang.reflect.Field field = ShakeDetector.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(detector, value);
    }

    @Test
    public void onlyAShakeOverTheThresholdVibratesAndTellsTheWebPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // the detector asks for its services by hidden names, which give null here: hand it those of its field types
        ShakeDetector detector = ShakeDetector.getInstance();
        setField(detector, "sensorManager", app.getSystemService(SensorManager.class));
        // With a null target, Field.set only succeeds for a static field, so this sets vibrator on
        // the class rather than on the instance.
        setField(null, "vibrator", app.getSystemService(Vibrator.class));
        // Raises the detector's listener count; the samples below rely on it then listening
        // through the sensor manager injected above.
        detector.changeListenerCount(true);
        // Messages are counted against this baseline rather than zero, so messages left by earlier
        // work don't affect the checks.
        int before = SceneAdSdk.getWebPageMessages().size();

        // Two near-gravity readings: (0,0,9.8) has magnitude 9.8 and (1,1,9.8) has magnitude
        // sqrt(98.04) ≈ 9.90. The change is small enough that neither must count as a shake.
        sample(sensors, 0f, 0f, 9.8f);
        sample(sensors, 1f, 1f, 9.8f);
        assertEquals(before, SceneAdSdk.getWebPageMessages().size());
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // (40,40,40) has magnitude sqrt(4800) ≈ 69.3, a jump of about 59 over the last reading, so
        // this one must send exactly one message and start the vibrator.
        sample(sensors, 40f, 40f, 40f);
        assertEquals(before + 1, SceneAdSdk.getWebPageMessages().size());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void popUpClosesItselfWhenTheCountdownEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShakeDialog.onShow(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Six seconds of main-looper time are enough to run out the countdown; the dialog must
        // dismiss itself with no other input.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }

    /** A grouping callback that adds each answer to the list: the value, or "failure". */
    private static AbTestManager.GroupCallback answeringInto(List<String> answers) {
        return new AbTestManager.GroupCallback() {
            @Override
            public void onSuccess(String value) {
                answers.add(value);
            }

            @Override
            public void onFailure() {
                answers.add("failure");
            }
        };
    }

    @Test
    public void groupOf109ComesFromTheServerOnceAndAFailedAskIsAnsweredOnlyOnce() throws Exception {
        ReplacementServer.start();
        // the groupings' path is a hidden string, so the request reaches the root
        ReplacementServer.answer("GET", "/", null);
        try {
            List<String> failed = new CopyOnWriteArrayList<>();
            // The root answers null, so this first ask is expected to fail. The loop waits at most
            // 50 × 100 ms = 5 s for its failure callback.
            AbTestManager.getInstance().fetchValue(109, answeringInto(failed));
            for (int i = 0; i < 50 && failed.isEmpty(); i++) {
                AppHost.run(Duration.ofMillis(100));
            }
            // The root now serves groupings.json, whose value for group 109 the assertions expect
            // to be "B".
            ReplacementServer.answer("GET", "/", "groupings.json");
            List<String> answers = new CopyOnWriteArrayList<>();
            AbTestManager.GroupCallback callback = answeringInto(answers);
            AbTestManager.getInstance().fetchValue(109, callback);
            for (int i = 0; i < 50 && answers.isEmpty(); i++) {
                AppHost.run(Duration.ofMillis(100));
            }
            // Request count after the first successful fetch; the two asks that follow must be
            // served without reaching the server.
            int requests = ReplacementServer.requests().size();
            AbTestManager.getInstance().fetchValue(109, callback);
            // A null callback must be accepted without throwing and adds nothing to either list.
            AbTestManager.getInstance().fetchValue(109, null);
            // 300 ms lets any delayed callback reach the lists before they are checked.
            AppHost.run(Duration.ofMillis(300));
            // Two "B" entries: one from the successful fetch and one from the repeat with the same
            // callback.
            assertEquals(Arrays.asList("B", "B"), answers);
            assertEquals("the failed request's caller is not answered again", Arrays.asList("failure"), failed);
            assertEquals("no second request", requests, ReplacementServer.requests().size());
        } finally {
            // Stopped in finally so a failed assertion doesn't leave the server answering for
            // later tests.
            ReplacementServer.stop();
        }
    }
}
