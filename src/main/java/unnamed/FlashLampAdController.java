/*
 * Flashes the camera torch in timed on and off cycles, with the work run on a worker thread. A
 * timeout task stops it. Shared static state ties the pieces together: start sets active and the
 * listener, the flash task reads them, and stop or the timeout clears them. Each start also bumps
 * a per-day count in shared preferences.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.utils.SpUtils;

import java.util.Calendar;
import java.util.Locale;

public class FlashLampAdController {

    public static void stop() {
        // Cancelling the pending timeout keeps it from firing later during a newer run.
        ThreadUtils2.removeFromWorker(stopTask);
        // The flash loop checks this flag before each cycle, so a run in progress ends after its
        // current cycle.
        active = false;
        // A task that finishes after this no longer calls the listener.
        finishListener = null;
        CameraTorch.INSTANCE.turnOff();
    }

    public static void start(int count, int onTime, int offTime, int timeOut, FinishListener listener) {
        recordDailyCount();
        if (timeOut <= 0) {
            timeOut = DEFAULT_TIMEOUT_MS;
        }
        // The torch is set up once, on the first start, and reused after that.
        if(!initialized) {
            initialized = true;
            CameraTorch.INSTANCE.init(Utils.getApp());
        }
        active = true;
        finishListener = listener;
        ThreadUtils2.execute(new FlashLampTask(Utils.getApp(), count, onTime, offTime));
        // The timeout is a safety stop: the torch is forced off after timeOut ms even if the
        // cycles take longer. The default is 20000 ms when the caller passes zero or less.
        ThreadUtils2.postToWorkerDelayed(stopTask, timeOut);
    }

    public static boolean active;

    private static void recordDailyCount() {
        // The current year and day of year are read first, then the same calendar is moved to the
        // stored time to read that day. The count resets only when either one differs. The count
        // is then incremented and the time stored, so the first flash of a new day stores 1.
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        long latestDay = SpUtils.getLong("flash_lamp_latest_day");
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(latestDay);
        int latestDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int recordYear = calendar.get(Calendar.YEAR);

        if(year != recordYear || dayOfYear != latestDayOfYear) {
            SpUtils.remove("flash_lamp_count");
        }
        int count = SpUtils.getInt("flash_lamp_count", 0);
        SpUtils.putInt("flash_lamp_count", count + 1);
        SpUtils.putLong("flash_lamp_latest_day", System.currentTimeMillis());
    }


    private static class FlashLampTask implements Runnable {

        int onDelay;
        int offDelay;
        int count;
        Context appContext;

        public FlashLampTask(Context context, int count, int onDelay, int offDelay) {
            this.count = count;
            // The settings are in units of 100 ms, and the on time gets one extra unit. For
            // example, onTime 2 and offTime 1 give 300 ms on and 100 ms off, so 3 cycles last 1200
            // ms.
            this.onDelay = scaleHundredPlusOne(onDelay);
            this.offDelay = scaleHundred(offDelay);
            appContext = context;
        }

        @Override
        public void run() {
            try {
                // With no off time the torch stays on for the whole span. That span does not check
                // active, so only the timeout or stop turns it off early.
                if(offDelay == 0) {
                    // 持续亮
                    CameraTorch.INSTANCE.turnOn();
                    Thread.sleep(onDelay * count);
                    CameraTorch.INSTANCE.turnOff();
                } else {
                    for (int i = 0; i < count; i++) {
                        if(!active) {
                            break;
                        }
                        CameraTorch.INSTANCE.turnOn();
                        Thread.sleep(onDelay);
                        CameraTorch.INSTANCE.turnOff();
                        Thread.sleep(offDelay);
                    }
                }
                if(finishListener != null) {
                    finishListener.onFinish();
                }
                // Removing the timeout here means a run that ends on time does not trigger a later
                // forced turn-off.
                ThreadUtils2.removeFromWorker(stopTask);
            } catch (Throwable ignored) {
            }
        }
    }

    private static int scaleHundred(int progress) {
        return progress * 100;
    }

    private static int scaleHundredPlusOne(int progress) {
        return (progress + 1) * 100;
    }

    private static final int DEFAULT_TIMEOUT_MS = 20000;
    private static boolean initialized = false;
    /**
     * The timeout task acts only when a run is still active, then clears it and turns the torch
     * off.
     */
    private static Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            if(active) {
                active = false;
                CameraTorch.INSTANCE.turnOff();
            }
        }
    };
    private static FinishListener finishListener;

    /**
     * 闪光完成回调
     */
    public interface FinishListener {
        void onFinish();
    }

    public static void showForScene(String scene, boolean force) {

        // The count and timings come from the scene's settings. Passing timeout 0 uses the 20000
        // ms default, and no finish listener is set.
        int count = SceneParamsReader.getCount(scene);
        int onTime = SceneParamsReader.getOnTime(scene);
        int offTime = SceneParamsReader.getOffTime(scene);

        FlashLampAdController.start(count, onTime, offTime, 0, null);
    }

    public static void showIfEnabled(String scene) {
        if (!ModuleSwitchStore.isModuleOn(scene)) {
            return;
        }
        // The flash is skipped when the scene's module is off, or when the disturb module is on
        // and the current time falls in the disturb period.
        boolean disableByNetwork = ModuleSwitchStore.isModuleOn("disturb") && SceneParamsReader.isInDisturbTime();
        if (disableByNetwork) {
            return;
        }
        showForScene(scene, false);
    }
}
