/*
 * A single shared instance that listens to the accelerometer and reacts when movement between
 * samples is fast enough: it navigates to a fixed destination, and no more often than every 1500
 * ms it vibrates and sends a message through SceneAdSdk. It also manages a floating shake entry
 * view and a ShakeDialog that is shown once. bindViews and start each ask WifiSwitchManager
 * whether shaking is on, and call changeListenerCount(false) when it is off or the request fails.
 * The sensor is registered only when listenerCount goes from 0 to 1, and unregistered when it
 * drops back to 0. The threshold, flags and counters are static.
 */
package com.obraren.business.module.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewStub;

import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.app.StringCipher;
import com.obraren.business.bean.WiFiSwitchBean;
import com.obraren.business.module.abtest.AbTestManager;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.toolutil.ClickThrottle;
import com.obraren.toolutil.log.Logger;

import unnamed.AppContextProvider;
import unnamed.MmkvStore;
import unnamed.ShakeListener;
import unnamed.SensorsTracker;
import unnamed.SlideAnimator;
import unnamed.WifiSwitchManager;

public class ShakeDetector {

    private static final String LOG_TAG = StringCipher.encrypt("");
    private SensorEventListener sensorListener;
    private static Vibrator vibrator;
    private ShakeListener callback;
    private View shakeView;
    private SensorManager sensorManager;
    private ShakeDialog shakeDialog;
    private static ShakeDetector instance;
    /**
     * Minimum gap in ms between two vibration and SDK-message rounds; faster repeats still reach
     * onShakeDetected.
     */
    private static final long TRIGGER_INTERVAL = 1500L;
    /**
     * Samples under 100 ms after the last processed one are dropped, so sampleDelta in the speed
     * formula is at least 100.
     */
    private static final long MIN_SAMPLE_INTERVAL = 100L;
    /**
     * Compared with the scaled speed from onSensorChanged, not with a raw acceleration value.
     */
    public static final int DEFAULT_THRESHOLD = 1500;
    /**
     * Count of callers that want the sensor; a decrement at 0 is ignored, so it stays at 0 or
     * above.
     */
    private static int listenerCount;
    private static long lastTriggerTime;
    private static int shakeThreshold = DEFAULT_THRESHOLD;
    private static volatile boolean enabled = true;
    private static volatile boolean suspended = false;
    private static boolean registered;
    /**
     * Starts at 0, so the first sample's sampleDelta is the whole epoch time in ms. Speed is then
     * near zero, and that sample only seeds lastX, lastY and lastZ.
     */
    private long lastSampleTime;
    private float lastX, lastY, lastZ;

    /**
     * If the page check blocks at creation, sensorManager, sensorListener and vibrator stay null.
     * Because getInstance caches the object, registerSensor and vibrate then do nothing for its
     * lifetime.
     */
    private ShakeDetector(Context context) {
        if (isBlocked()) {
            return;
        }
        initSensors(context);
        vibrator = (Vibrator) context.getSystemService(StringCipher.encrypt(""));
    }

    /**
     * Created lazily with the application context from Utils.getApp, so no Activity is held.
     */
    public static ShakeDetector getInstance() {
        if (instance == null) {
            instance = new ShakeDetector(Utils.getApp());
        }
        return instance;
    }

    public void setCallback(ShakeListener listener) {
        this.callback = listener;
    }

    public void bindViews(ViewStub viewStub, View view) {
        if (isBlocked()) {
            return;
        }
        // Reads the experiment group for key 109. Only a matching group inflates the stub and
        // keeps the view; any other group stops there, while a failed lookup still goes on to
        // fetchShakeConfig.
        AbTestManager.getInstance().fetchValue(109, new AbTestManager.GroupCallback() {
            @Override
            public void onSuccess(String group) {
                if (StringCipher.encrypt("").equals(group)) {
                    Logger.debug(StringCipher.encrypt(""), StringCipher.encrypt(""));
                    if (viewStub != null) {
                        // The view returned by inflate is discarded; shakeView is set only from
                        // the view argument.
                        viewStub.inflate();
                    }
                    if (view != null) {
                        shakeView = view;
                    }
                    fetchShakeConfig();
                }
            }

            @Override
            public void onFailure() {
                Logger.warn(StringCipher.encrypt(""), StringCipher.encrypt(""));
                fetchShakeConfig();
            }
        });
    }

    private void fetchShakeConfig() {
        WifiSwitchManager.getInstance().requestSwitch(new WifiSwitchManager.WifiSwitchCallback<WiFiSwitchBean>() {
            @Override
            public void onSuccess(WiFiSwitchBean wiFiSwitchBean) {
                if (WifiSwitchManager.isShakeEnabled(wiFiSwitchBean.getShakePacket())) {
                    showShakeView();
                } else {
                    // When shaking is switched off, one listener reference is released instead of
                    // showing the view.
                    changeListenerCount(false);
                    Logger.warn(StringCipher.encrypt(""), StringCipher.encrypt(""));
                }
            }

            @Override
            public void onFailure() {
                changeListenerCount(false);
                Logger.warn(StringCipher.encrypt(""), StringCipher.encrypt(""));
            }
        });
    }

    /**
     * Stops the shared SlideAnimator before hiding, so no animation keeps running on a GONE view.
     */
    public void hideShakeView() {
        if (isBlocked()) {
            return;
        }
        if (shakeView != null) {
            SlideAnimator.getInstance().stop();
            shakeView.clearAnimation();
            shakeView.setVisibility(View.GONE);
        }
    }

    /**
     * Navigates, hides the entry view, then records the icon click, in that order.
     */
    private void onCloseClicked(View view) {
        Logger.debug(LOG_TAG, StringCipher.encrypt(""));
        AppContextProvider.navigateTo(StringCipher.encrypt(""));
        hideShakeView();
        SensorsTracker.trackIconClick();
    }

    /**
     * Has no page check. Each call replaces the click listener and queues another animation start
     * 1000 ms later on the view's handler.
     */
    public void showShakeView() {
        if (shakeView == null) {
            return;
        }
        if (shakeView.getVisibility() == View.GONE) {
            shakeView.setVisibility(View.VISIBLE);
        }
        shakeView.setOnClickListener(v ->
                onShakeViewClick(v)
        );
        shakeView.postDelayed(() -> playShakeAnimation(), 1000);
    }

    @SensorsDataInstrumented
    private void onShakeViewClick(View v) {
        onCloseClicked(shakeView);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * If the shared animator is already running it replays its sequence; otherwise it starts on
     * shakeView.
     */
    private void playShakeAnimation() {
        if (SlideAnimator.isRunning()) {
            SlideAnimator.getInstance().playSequence();
        } else {
            SlideAnimator.getInstance().start(shakeView);
        }
    }

    /**
     * True whenever the activity name taken from the current page URI differs from one fixed
     * value, so every guarded method does nothing outside that page.
     */
    private static boolean isBlocked() {
        String currentPageUri = AppContextProvider.currentPage();
        String activity = AppContextProvider.extract(currentPageUri);
        return !StringCipher.encrypt("").equals(activity);
    }

    public void start(Context context) {
        if (isBlocked()) {
            return;
        }
        WifiSwitchManager.getInstance().requestSwitch(new WifiSwitchManager.WifiSwitchCallback<WiFiSwitchBean>() {
            @Override
            public void onSuccess(WiFiSwitchBean wiFiSwitchBean) {
                if (WifiSwitchManager.isShakeEnabled(wiFiSwitchBean.getShakePacket())) {
                    requestShakeDialog(context);
                } else {
                    changeListenerCount(false);
                    Logger.warn(StringCipher.encrypt(""), StringCipher.encrypt(""));
                }
            }

            @Override
            public void onFailure() {
                changeListenerCount(false);
                Logger.warn(StringCipher.encrypt(""), StringCipher.encrypt(""));
            }
        });
    }

    /**
     * A stored MMKV flag limits the dialog: once it is true, this returns at once. Both callbacks
     * set the flag, even when a non-matching group shows nothing. trackPopShow runs right after
     * the request is issued, before any callback answers.
     */
    private void requestShakeDialog(Context context) {
        boolean shakePop = MmkvStore.getInstance().getBoolean2(StringCipher.encrypt(""), false);
        if (shakePop) {
            return;
        }
        AbTestManager.getInstance().fetchValue(109, new AbTestManager.GroupCallback() {
            @Override
            public void onSuccess(String group) {
                if (StringCipher.encrypt("").equals(group)) {
                    shakeDialog = ShakeDialog.onShow(context);
                }
                MmkvStore.getInstance().setBoolean3(StringCipher.encrypt(""), true);
            }

            @Override
            public void onFailure() {
                shakeDialog = ShakeDialog.onShow(context);
                MmkvStore.getInstance().setBoolean3(StringCipher.encrypt(""), true);
            }
        });
        SensorsTracker.trackPopShow();
    }

    /**
     * Goes through ShakeDialog.onDismiss, which ignores null, then drops the reference.
     */
    public void dismissShakeDialog() {
        ShakeDialog.onDismiss(shakeDialog);
        shakeDialog = null;
    }

    private void initSensors(Context context) {
        sensorManager = (SensorManager) context.getSystemService(StringCipher.encrypt(""));
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Samples are only processed while enabled and not suspended
                if (suspended || !enabled) {
                    Logger.warn(StringCipher.encrypt(""), StringCipher.encrypt(""));
                    return;
                }
                long now = System.currentTimeMillis();
                long sampleDelta = now - lastSampleTime;
                if (sampleDelta < MIN_SAMPLE_INTERVAL) {
                    return;
                }
                lastSampleTime = now;
                float[] values = event.values;
                float currentX = values[0];
                float currentY = values[1];
                float currentZ = values[2];

                float deltaX = currentX - lastX;
                float deltaY = currentY - lastY;
                float deltaZ = currentZ - lastZ;

                lastX = currentX;
                lastY = currentY;
                lastZ = currentZ;

                double deltaMagnitude = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
                // Example: deltas (3,4,0) over 100 ms give magnitude 5 and 5/100*10000 = 500,
                // below 1500. Magnitude 15 over the same 100 ms gives exactly 1500 and triggers.
                double speed = deltaMagnitude / sampleDelta * 10000;

                // onShakeDetected runs for every sample at or above the threshold, before the 1500
                // ms check; its own ClickThrottle limits repeated navigation.
                if (speed >= shakeThreshold) {
                    onShakeDetected();
                    long currentTime = System.currentTimeMillis();
                    if ((currentTime - lastTriggerTime) < TRIGGER_INTERVAL) {
                        return;
                    }
                    Logger.debug(StringCipher.encrypt(""), StringCipher.encrypt(""));
                    SceneAdSdk.notifyWebPageMessage(StringCipher.encrypt(""), StringCipher.encrypt(""));
                    vibrate();
                    lastTriggerTime = currentTime;
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }

    /**
     * Skips everything inside ClickThrottle's default interval. Otherwise it closes any open
     * dialog before navigating and tracking.
     */
    private void onShakeDetected() {
        if (ClickThrottle.isWithinDefaultInterval()) {
            return;
        }
        dismissShakeDialog();
        AppContextProvider.navigateTo(StringCipher.encrypt(""));
        SensorsTracker.trackEnterActivityShake();
    }

    private void vibrate() {
        if (vibrator == null) {
            return;
        }
        // On API 26 and above it plays a 75/150/75 ms waveform with amplitudes 64/255/64, and
        // repeat index -1 plays it once. That totals 300 ms, matching the single 300 ms vibration
        // used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            long[] timing = new long[]{75, 150, 75};
            int[] amplitudes = new int[]{64, 255, 64};
            VibrationEffect effect = VibrationEffect.createWaveform(timing, amplitudes, -1);
            vibrator.vibrate(effect);
        } else {
            vibrator.vibrate(300);
        }
    }

    public void clearCallback() {
        this.callback = null;
    }

    /**
     * registered is cleared only when both the listener and the manager exist.
     */
    private void unregisterSensor() {
        if (!registered) {
            return;
        }
        if (sensorListener != null && sensorManager != null) {
            registered = false;
            sensorManager.unregisterListener(sensorListener);
        }
    }

    private void registerSensor() {
        if (registered) {
            return;
        }
        if (sensorListener != null && sensorManager != null) {
            // Set before registering, so later calls return early even if registration itself does
            // nothing.
            registered = true;
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Zero or negative values are ignored and the previous threshold stays.
     */
    public static void setShakeThreshold(final int threshold) {
        if (threshold <= 0) {
            return;
        }
        shakeThreshold = threshold;
    }

    /**
     * Example: two increments register the sensor on the first and leave count 2. Two decrements
     * unregister it when the count reaches 0, and a third decrement is ignored. Acts through the
     * static instance.
     */
    public void changeListenerCount(boolean increment) {
        if (increment) {
            if (listenerCount == 0) {
                instance.registerSensor();
            }
            listenerCount++;
            Logger.debug(LOG_TAG, StringCipher.encrypt("") + listenerCount);
        } else if (listenerCount > 0) {
            listenerCount--;
            if (listenerCount == 0) {
                instance.unregisterSensor();
            }
            Logger.debug(LOG_TAG, StringCipher.encrypt("") + listenerCount);
        }
    }

    /**
     * Ignored outside the allowed page, so a value set elsewhere cannot change the flag.
     */
    public static void setSuspended(boolean suspended) {
        if (isBlocked()) {
            return;
        }
        ShakeDetector.suspended = suspended;
    }

    /**
     * Same page guard as setSuspended; while false, onSensorChanged drops every sample.
     */
    public static void setEnabled(boolean enabled) {
        if (isBlocked()) {
            return;
        }
        ShakeDetector.enabled = enabled;
    }
}
