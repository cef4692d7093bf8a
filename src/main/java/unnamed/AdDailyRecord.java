/*
 * Records when something was last shown and answers whether that happened on the current calendar
 * day. It keeps a single long timestamp in the SDK application's private SharedPreferences.
 * saveTodayTime writes the current time, and isShownToday reads it back and compares it with now
 * in the device's default time zone. Both methods do nothing (no write, or false) while SDK has no
 * application.
 */
package unnamed;

import android.content.Context;

import com.obraren.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.Calendar;

public class AdDailyRecord {

    private static final String PREFS_NAME = StringDecoder.decode("");

    private static final String KEY_LAST_SHOWN = StringDecoder.decode("");

    public static void saveTodayTime(){
        if (SceneAdSdk.getApplication() == null){
            return;
        }
        long time = Calendar.getInstance().getTimeInMillis();
        // apply() writes to disk asynchronously, but the in-memory preferences update at once, so
        // an isShownToday call right after already sees the new time.
        SceneAdSdk.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putLong(KEY_LAST_SHOWN, time)
                .apply();
    }

    public static boolean isShownToday(){
        if (SceneAdSdk.getApplication() == null){
            return false;
        }
        long time = SceneAdSdk.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getLong(KEY_LAST_SHOWN, 0);
        // 0 is the default returned for a missing key, so nothing was ever saved and the answer is
        // false.
        if (time == 0){
            return false;
        }

        Calendar lastShownTime = Calendar.getInstance();
        lastShownTime.setTimeInMillis(time);

        Calendar now = Calendar.getInstance();


        // Year and day of year must both match: Jan 5 of one year and Jan 5 of the next share day
        // 5 but differ in year, so day of year alone would wrongly report true.
        if (now.get(Calendar.YEAR) == lastShownTime.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == lastShownTime.get(Calendar.DAY_OF_YEAR)){
            return true;
        } else {
            return false;
        }
    }
}
