/*
 * Robolectric tests of the call flash: FlashSettingActivity saving settings, FlashService blinking
 * the torch on phone-state broadcasts, FlashLightActivity's manual blinking, and FlashSeekbar's
 * step snapping. torchCamera must run first in each test, because it sets the shared app and
 * cameras fields and registers camera "0" with a flash. phoneState sends the phone-state broadcast
 * and idles the main looper. torchSamples then polls the shadow torch in real time, so blink
 * timings are measured in wall-clock milliseconds.
 */
package com.obraren.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.flash.IFlashService;
import com.obraren.flash.activity.FlashLightActivity;
import com.obraren.flash.activity.FlashSettingActivity;
import com.obraren.flash.view.FlashSeekbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.List;

import unnamed.FlashLampAdController;

/** Call flash: the settings screen saves, a ringing call blinks the torch by them, idle stops it. */
@RunWith(RobolectricTestRunner.class)
public class CallFlashTest {

    /**
     * Set by torchCamera; null until it runs.
     */
    private Application app;
    private CameraManager cameras;

    @Test
    public void ringingBlinksTheTorchBySavedSettingsOnlyWhenSwitchedOn() throws Exception {
        torchCamera();
        // The service must already exist from the app start; the test never creates it.
        assertTrue("the app start creates FlashService", AppModuleService.getService(IFlashService.class) instanceof FlashService);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        // 开关关闭：来电不闪
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        // With the switch off, 600 ms of ringing must show no lit period.
        assertTrue(torchSamples(600).isEmpty());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);

        // 设置页：打开开关，3 次、亮 300ms、灭 300ms，保存
        FlashSettingActivity activity = Robolectric.buildActivity(FlashSettingActivity.class).setup().get();
        // Tapping the switch turns the call flash on; the three seekbars then set count, lit time
        // and dark time by their progress.
        activity.findViewById(R.id.switch_btn).performClick();
        ((FlashSeekbar) activity.findViewById(R.id.sb_flash_times)).setProgress(3);
        ((FlashSeekbar) activity.findViewById(R.id.sb_flash_duration)).setProgress(2);
        ((FlashSeekbar) activity.findViewById(R.id.sb_flash_interval)).setProgress(3);
        // OK saves the settings and must close the page.
        activity.findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());

        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        // Three blinks of about 300 ms on and 300 ms off take about 3 × 600 = 1800 ms, so 2600 ms
        // leaves room for start-up delay.
        List<Long> onTimes = torchSamples(2600);
        assertEquals("blinks by the saved count", 3, onTimes.size());
        for (long on : onTimes) {
            // The 200–600 ms window allows for scheduling slack around the 300 ms target.
            assertTrue("lit about 300 ms: " + on, on >= 200 && on <= 600);
        }
        // After the last blink, the torch must be left off.
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        // 来电挂断：立即熄灭，不再闪
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        // 150 ms into a new ring, idle must switch the torch off at once.
        torchSamples(150);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        // 900 ms with no lit period shows the blinking doesn't resume after the call ends.
        assertTrue(torchSamples(900).isEmpty());
    }

    @Test
    public void torchScreenBlinksUntilClosed() throws Exception {
        torchCamera();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AppModuleService.getService(IFlashService.class).launchFlashLightActivity();
        Intent started = shadowOf(home).getNextStartedActivity();
        // Builds the torch page from the intent the service started, as the system would.
        ActivityController<FlashLightActivity> torch = Robolectric.buildActivity(FlashLightActivity.class, started).setup();

        torch.get().findViewById(R.id.flash_iv_open).performClick();
        // At least two lit periods in 2.5 s show the page keeps blinking rather than just turning
        // the torch on.
        assertTrue("blinks on and off", torchSamples(2500).size() >= 2);
        torch.get().finish();
        torch.pause().stop().destroy();
        // The first 1.2 s after closing are skipped so a blink already under way can end; the 1.5
        // s after that must have none.
        torchSamples(1200);
        assertTrue(torchSamples(1500).isEmpty());
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void torchScreenClosedAfterACallEndedStaysOff() throws Exception {
        torchCamera();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<FlashLightActivity> torch = Robolectric.buildActivity(FlashLightActivity.class).setup();
        torch.get().findViewById(R.id.flash_iv_open).performClick();
        // the call flash's end stops the blinking before the page closes
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        torch.get().finish();
        torch.pause().stop().destroy();
        // FlashLampAdController.active is read here as the flag for blinking in progress.
        assertFalse("the closed page starts no blinking", FlashLampAdController.active);
    }

    @Test
    public void seekbarWithAStepDrawsItsFillAtTheSnappedValue() {
        FlashSettingActivity activity = Robolectric.buildActivity(FlashSettingActivity.class).setup().get();
        FlashSeekbar times = activity.findViewById(R.id.sb_flash_times);
        View track = times.findViewById(R.id.bg1);
        // With a step of 5, a progress of 9 snaps to the nearest step, 10.
        times.setStep(5).setProgress(9);
        assertEquals(10, times.getProgress());
        // The fill's right edge must sit at the track's horizontal midpoint for this value.
        assertEquals(track.getLeft() + track.getWidth() / 2, times.findViewById(R.id.bg2).getRight());
    }

    private void torchCamera() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(characteristics)).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", characteristics);
        // Starts with the torch off, so every lit period counted comes from the code under test.
        cameras.setTorchMode("0", false);
    }

    private void phoneState(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state));
        // Idling runs the registered receivers before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Watches the torch for the given time; returns how long each lit period lasted (ms). */
    private List<Long> torchSamples(long millis) throws InterruptedException {
        // Polls every 5 ms. onSince is -1 while the torch is off and the time it lit up while on.
        // A period still lit when time runs out is not counted, so a stuck-on torch yields an
        // empty list.
        List<Long> lit = new ArrayList<>();
        long end = System.currentTimeMillis() + millis;
        long onSince = -1;
        while (System.currentTimeMillis() < end) {
            boolean on = shadowOf(cameras).getTorchMode("0");
            long now = System.currentTimeMillis();
            if (on && onSince < 0) {
                onSince = now;
            } else if (!on && onSince >= 0) {
                lit.add(now - onSince);
                onSince = -1;
            }
            Thread.sleep(5);
        }
        return lit;
    }
}
