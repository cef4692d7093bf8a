/*
 * Stores per-scene flash settings as SpUtils ints under keys built by key(), and checks the
 * quiet-hours window against the device clock. Each getter falls back to its default constant when
 * nothing is stored, so callers see 10, 5 and 5 even before load() runs. load() seeds only the
 * "call" scene; any other scene relies on those fallbacks until a put method writes it.
 */
package unnamed;

import com.obraren.tool.utils.SpUtils;

import java.util.Calendar;

/**
 * 各场景的闪光参数（次数、亮灯时长、间隔，单位 100ms）与免打扰时段。
 * 设置页 put/getFlashXxx 与来电闪光 getCount/getOnTime/getOffTime 读写同一组 key。
 */
public class SceneParamsReader {

    private static final String KEY_PREFIX = "key_scene_params_";
    private static final int DEFAULT_TIMES = 10;
    private static final int DEFAULT_DURATION = 5;
    private static final int DEFAULT_INTERVAL = 5;
    // 免打扰时段：22:00 - 次日 8:00
    private static final int DISTURB_START_HOUR = 22;
    private static final int DISTURB_END_HOUR = 8;

    /**
     * 未保存过的场景写入默认值，设置页显示的即来电时使用的
     */
    public static void load() {
        putIfAbsent("call", "times", DEFAULT_TIMES);
        putIfAbsent("call", "duration", DEFAULT_DURATION);
        putIfAbsent("call", "interval", DEFAULT_INTERVAL);
    }

    public static int getFlashTimes(String scene) {
        return SpUtils.getInt(key(scene, "times"), DEFAULT_TIMES);
    }

    public static int getFlashDuration(String scene) {
        return SpUtils.getInt(key(scene, "duration"), DEFAULT_DURATION);
    }

    public static int getFlashInterval(String scene) {
        return SpUtils.getInt(key(scene, "interval"), DEFAULT_INTERVAL);
    }

    public static void putFlashTimes(String scene, int times) {
        SpUtils.putInt(key(scene, "times"), times);
    }

    public static void putFlashDuration(String scene, int duration) {
        SpUtils.putInt(key(scene, "duration"), duration);
    }

    public static void putFlashInterval(String scene, int interval) {
        SpUtils.putInt(key(scene, "interval"), interval);
    }

    public static int getCount(String scene) {
        return getFlashTimes(scene);
    }

    public static int getOnTime(String scene) {
        return getFlashDuration(scene);
    }

    public static int getOffTime(String scene) {
        return getFlashInterval(scene);
    }

    public static boolean isInDisturbTime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The window wraps past midnight, so it is an OR: hour 23 or hour 7 is inside, while hours
        // 8 through 21 are outside.
        return hour >= DISTURB_START_HOUR || hour < DISTURB_END_HOUR;
    }

    private static void putIfAbsent(String scene, String name, int value) {
        // -1 marks a missing value, so any stored negative number is also treated as missing and
        // overwritten, while a stored 0 is kept.
        if (SpUtils.getInt(key(scene, name), -1) < 0) {
            SpUtils.putInt(key(scene, name), value);
        }
    }

    private static String key(String scene, String name) {
        // Example: scene "call" and name "times" give the key key_scene_params_call_times.
        return KEY_PREFIX + scene + "_" + name;
    }
}
