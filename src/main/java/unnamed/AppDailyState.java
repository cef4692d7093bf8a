/*
 * Holds process-wide static state: recordToday saves the current day of year in shared preferences
 * under prefKey, and isDayChanged compares that stored day with today. The two flags and the
 * cached string live only in memory, so they return to false and null when the process restarts.
 */
package unnamed;

import com.obraren.app.StringCipher;
import com.obraren.tool.utils.SpUtils;

import java.util.Calendar;

public class AppDailyState {
    private static final String prefKey = StringCipher.encrypt("");
    private static boolean firstFlag = false;
    private static boolean secondFlag = false;
    private static String cachedValue;

    public static boolean isDayChanged() {
        // The default 0 never equals a day of year, which starts at 1, so a store with nothing
        // recorded counts as a changed day; a day recorded exactly a year earlier compares equal.
        int day = SpUtils.getInt(prefKey, 0);
        return day != Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    public static boolean getFirstFlag() {
        return firstFlag;
    }

    public static void setFirstFlag(boolean flag) {
        firstFlag = flag;
    }

    public static boolean getSecondFlag() {
        return secondFlag;
    }

    public static void setSecondFlag(boolean flag) {
        secondFlag = flag;
    }

    public static String getCachedValue() {
        return cachedValue;
    }

    public static void setCachedValue(String value) {
        cachedValue = value;
    }

    public static void recordToday() {
        SpUtils.putInt(prefKey, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }
}
