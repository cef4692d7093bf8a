/*
 * Formats dates and millisecond times, and compares times against one date parsed from a
 * StringCipher result. Each format call goes through getFormatter, which keeps one ThreadLocal per
 * pattern and locale so each thread reuses its own SimpleDateFormat. An empty pattern falls back
 * to defaultPattern. Any failure to build or use a formatter yields an empty string or false
 * instead of an exception.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.app.StringCipher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatter {
    public static final String defaultPatternAlt = StringCipher.encrypt("");
    public static final String defaultPattern = StringCipher.encrypt("");

    public static String formatWithLocale(Date date, Locale locale) {
        return formatWithPatternAndLocale(date, defaultPattern, locale);
    }

    public static String formatWithPattern(Date date, String pattern) {
        return formatWithPatternAndLocale(date, pattern, Locale.getDefault());
    }

    public static String formatDefault(Date date) {
        return formatWithPattern(date, defaultPattern);
    }

    /**
     * The map key is pattern concatenated with locale.toString(). A null locale gives the text
     * "null", so it gets its own entry, and initialValue then uses the default locale.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * Synchronized so the unsynchronized HashMap is never read and written by two threads at once.
     * The formatter returned is the calling thread's own, so callers can use it outside the lock.
     */
    private static synchronized SimpleDateFormat getFormatter(final String pattern, final Locale locale) {
        ThreadLocal<SimpleDateFormat> local = formatCache.get(pattern + locale);
        if (local == null) {
            local = new ThreadLocal<SimpleDateFormat>() {
                protected SimpleDateFormat initialValue() {
                    SimpleDateFormat formatter = null;
                    // An invalid pattern makes the SimpleDateFormat constructor throw; the
                    // formatter stays null and initialValue returns null.
                    try {
                        if (locale == null) {
                            formatter = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            formatter = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception err) {
                        // this is valid
                    }
                    return formatter;
                }
            };

            // The ThreadLocal is cached only when this thread's formatter could be built. A
            // failing pattern is never stored, so every later call with it builds and tests a new
            // ThreadLocal and again returns null.
            if (local.get() != null) {
                formatCache.put(pattern + locale, local);
            }
        }
        return local.get();
    }

    public static String formatMillis(long millis, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = defaultPattern;
        }
        SimpleDateFormat formatter = getFormatter(pattern, Locale.getDefault());
        if (formatter == null) {
            return "";
        }
        String formatted = "";
        try {
            // Passing a Long makes DateFormat.format(Object) treat it as epoch milliseconds.
            formatted = formatter.format(Long.valueOf(millis));
        } catch (IllegalArgumentException err) {
            // this is valid
        }
        return formatted;
    }

    /**
     * Returns true only when the date parsed with defaultPattern is strictly earlier than
     * timeInMills; a parse failure or a null date gives false.
     */
    public static boolean isParsedBefore(long timeInMills) {
        boolean before = false;
        try {
            SimpleDateFormat formatter = getFormatter(defaultPattern, Locale.getDefault());
            Date date = formatter.parse(StringCipher.encrypt(""));
            if (date == null) {
                return false;
            }
            if (date.getTime() < timeInMills) {
                before = true;
            }
        } catch (ParseException e) {
            return false;
        }
        return before;
    }

    /**
     * A null locale is accepted and becomes the default locale inside getFormatter, though it is
     * cached under its own key.
     */
    public static String formatWithPatternAndLocale(Date date, String pattern, Locale locale) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = defaultPattern;
        }
        SimpleDateFormat localFormatter = getFormatter(pattern, locale);
        if (localFormatter == null) {
            return "";
        }
        String formatted = "";
        try {
            formatted = localFormatter.format(date);
        } catch (IllegalArgumentException err) {
            // this is valid
        }
        return formatted;
    }

    /**
     * Returns true only when date is strictly later than the date parsed with defaultPattern.
     * Equal times and parse failures give false.
     */
    public static boolean isAfterFixedDate(Date date) {
        try {
            SimpleDateFormat formatter = getFormatter(defaultPattern, Locale.getDefault());
            Date fixFormateDate = formatter.parse(StringCipher.encrypt(""));
            return date.after(fixFormateDate);
        } catch (ParseException e) {
            return false;
        }
    }
}
