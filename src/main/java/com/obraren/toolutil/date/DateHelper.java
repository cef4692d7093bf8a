/*
 * Parses, formats, compares and shifts dates given either as Date values or as strings whose
 * layout is guessed by detectStyle. String entry points detect a DateStyle, parse with its
 * pattern, work through Calendar, and usually format the result back with the same style. All
 * parsing and formatting goes through one non-lenient SimpleDateFormat per thread, held in a
 * ThreadLocal and switched to a new pattern on each request. Parse and format failures print the
 * stack trace and yield null, and the int getters turn that null into 0.
 */
package com.obraren.toolutil.date;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateHelper {

    private static final String TAG = "DateUtil";

    /**
     * One formatter per thread; getSimpleDateFormat changes its pattern on each call, so a
     * formatter obtained earlier on the same thread must not be used after another call.
     */
    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();
    private static final Object lock = new Object();

    /**
     * 判断是否为合法的日期时间字符串
     */
    public static boolean isValidDate(String str) {
        return str != null && detectStyle(str) != null;
    }

    /**
     * Rewrites a string in any detectable style as YYYY_MM_DD; null when no style is detected or
     * parsing fails.
     */
    public static String reformatToYmd(String str) {
        return reformatWithStyle(str, DateStyle.YYYY_MM_DD);
    }

    /**
     * Formats the epoch milliseconds in the default time zone.
     */
    public static String formatDateYmd(long time) {
        return getSimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    public static String formatDateYmd(Date date) {
        return formatDate(date, DateStyle.YYYY_MM_DD);
    }

    /**
     * 格式化日期
     */
    public static String formatDate(Date date, DateStyle dateStyle) {
        return dateStyle != null ? formatDate(date, dateStyle.getValue()) : null;
    }

    public static String reformatToTime(String str) {
        return reformatWithStyle(str, DateStyle.HH_MM_SS);
    }

    public static String formatTime(Date date) {
        return formatDate(date, DateStyle.HH_MM_SS);
    }

    /**
     * 获取日历中的时间
     */
    private static int getField(Date date, int field) {
        int value;
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
            value = calendar.get(field);
        } else {
            value = 0;
        }

        return value;
    }

    /**
     * 获取年份
     */
    public static int getYear(Date date) {
        return getField(date, Calendar.YEAR);
    }

    public static int getYear(String str) {
        return getYear(parseDate(str));
    }

    public static int getMonth(Date date) {
        // Calendar.MONTH counts from 0, so 1 is added; an unparseable string therefore gives 1,
        // not 0.
        return getField(date, Calendar.MONTH) + 1;
    }

    public static int getMonth(String str) {
        return getMonth(parseDate(str));
    }

    public static int getDayOfMonth(Date date) {
        return getField(date, Calendar.DAY_OF_MONTH);
    }

    public static int getDayOfMonth(String str) {
        return getDayOfMonth(parseDate(str));
    }

    public static int getHourOfDay(Date date) {
        return getField(date, Calendar.HOUR_OF_DAY);
    }

    public static int getHourOfDay(String str) {
        return getHourOfDay(parseDate(str));
    }

    public static int getMinute(Date date) {
        return getField(date, Calendar.MINUTE);
    }

    public static int getMinute(String str) {
        return getMinute(parseDate(str));
    }

    public static int getSecond(Date date) {
        return getField(date, Calendar.SECOND);
    }

    public static int getSecond(String str) {
        return getSecond(parseDate(str));
    }

    /**
     * 返回日期的WEEK
     */
    public static Week getWeek(Date date) {
        Week week = null;
        Calendar calender = Calendar.getInstance();
        calender.setTime(date);
        switch (calender.get(Calendar.DAY_OF_WEEK) - 1) {
            case 0 :
                week = Week.SUNDAY;
                break;
            case 1 :
                week = Week.MONDAY;
                break;
            case 2 :
                week = Week.TUESDAY;
                break;
            case 3 :
                week = Week.WEDNESDAY;
                break;
            case 4 :
                week = Week.THURSDAY;
                break;
            case 5 :
                week = Week.FRIDAY;
                break;
            case 6 :
                week = Week.SATURDAY;
                break;
        }

        return week;
    }

    /**
     * Detects the style once and parses with it; null when none is detected.
     */
    public static Week getWeek(String str) {
        DateStyle dateStyle = detectStyle(str);
        return dateStyle != null ? getWeek(parseDate(str, dateStyle)) : null;
    }

    /**
     * Each Date overload below returns null for a null date; each String overload detects the
     * input style, shifts the parsed date, and formats it back in that same style, or returns null
     * if no style is detected.
     */
    public static Date addDays(Date date, int amount) {
        return addField(date, Calendar.DAY_OF_MONTH, amount);
    }

    public static String addDays(String dateStr, int days) {
        return addField(dateStr, Calendar.DAY_OF_MONTH, days);
    }

    public static Date addHours(Date date, int amount) {
        return addField(date, Calendar.HOUR_OF_DAY, amount);
    }

    public static String addHours(String str, int hours) {
        return addField(str, Calendar.HOUR_OF_DAY, hours);
    }

    public static Date addMinutes(Date date, int amount) {
        return addField(date, Calendar.MINUTE, amount);
    }

    public static String addMinutes(String dateStr, int amount) {
        return addField(dateStr, Calendar.MINUTE, amount);
    }

    public static Date addSeconds(Date date, int amount) {
        return addField(date, Calendar.SECOND, amount);
    }

    public static String addSeconds(String dateStr, int amount) {
        return addField(dateStr, Calendar.SECOND, amount);
    }

    public static Date addMonths(Date date, int amount) {
        return addField(date, Calendar.MONTH, amount);
    }

    public static String addMonths(String dateStr, int amount) {
        return addField(dateStr, Calendar.MONTH, amount);
    }

    public static Date addYears(Date date, int amount) {
        return addField(date, Calendar.YEAR, amount);
    }

    public static String addYears(String str, int add) {
        return addField(str, Calendar.YEAR, add);
    }

    /**
     * Parses with the detected style and formats with newDateStyle; an undetected input passes a
     * null style on, which the three-argument reformat turns into null.
     */
    public static String reformatWithStyle(String dateStr, DateStyle newDateStyle) {
        return reformat(dateStr, detectStyle(dateStr), newDateStyle);
    }

    public static String reformat(String dateStr, DateStyle newDateStyle) {
        return reformatWithStyle(dateStr, newDateStyle);
    }

    /**
     * Parses with the detected style and formats with the given pattern string.
     */
    public static String reformat(String dateStr, String newDatePattern) {
        return reformatWithPattern(dateStr, detectStyle(dateStr), newDatePattern);
    }

    /**
     * Parses dateStr with the pattern string and formats the result with the pattern of dateStyle;
     * null when dateStyle is null.
     */
    public static String reformat(String dateStr, String newDatePattern, DateStyle dateStyle) {
        return dateStyle != null ? reformatPattern(dateStr, newDatePattern, dateStyle.getValue()) : null;
    }

    /**
     * Parses dateStr with the style passed second and formats with the style passed third,
     * whatever the parameter names say; null when either style is null.
     */
    public static String reformat(String dateStr, DateStyle newStyle, DateStyle dateStyle) {
        return newStyle != null && dateStyle != null ? reformatPattern(dateStr, newStyle.getValue(), dateStyle.getValue()) : null;
    }

    public static String reformatWithPattern(String dateStr, DateStyle dateStyle, String newDatePattern) {
        return dateStyle != null ? reformatPattern(dateStr, dateStyle.getValue(), newDatePattern) : null;
    }

    /**
     * 将日期字符串转化为另一日期字符串
     */
    public static String reformatPattern(String dateStr, String oldDatePattern, String newDatePattern) {
        Date temp = parseWithPattern(dateStr, oldDatePattern);
        return formatDate(temp, newDatePattern);
    }

    /**
     * 返回时间戳对应的毫秒数
     */
    public static long toMillis(long milleSecond) {
        SimpleDateFormat dateFormat = getSimpleDateFormat("yyyy-MM-dd");

        Date date = new Date(milleSecond);
        return date.getTime();
    }

    /**
     * 将时间戳格式化为当天零点的时间戳
     */
    public static long toDayStart(long milleSecond) {
        long timeStamp = 0;
        try {
            SimpleDateFormat dateFormat = getSimpleDateFormat("yyyy-MM-dd");
            timeStamp = dateFormat.parse(dateFormat.format(new Date(milleSecond))).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            timeStamp = milleSecond;
        }
        return timeStamp;
    }

    /**
     * Uses the default date style of the default locale, so the text varies with device settings.
     */
    public static String getCurrentDateString() {
        DateFormat format = SimpleDateFormat.getDateInstance();

        return format.format(System.currentTimeMillis());
    }

    /**
     * 获取两个时间戳之间相差的天数
     */
    public static int daysBetweenMillis(long startMillis, long endMillis) {

        int betweenDays = (int) ((startMillis - endMillis) / (1000 * 60 * 60 * 24));

        return betweenDays;
    }

    /**
     * 将毫秒数换算为整天数
     */
    public static long toDays(long millis) {
        // Integer division truncates, so 129 600 000 ms, a day and a half, gives 1.
        return millis / 86400000L;
    }

    /**
     * Returns {days, hours, minutes, seconds}; each part takes the remainder below the next larger
     * unit and leftover milliseconds are dropped, so 90 061 000 gives 1, 1, 1, 1.
     */
    public static long[] splitDuration(long ms) {
        long[] result = new long[4];
        long dayms = 86400000;
        result[0] = ms / dayms;
        result[1] = ms % dayms / 3600000;
        result[2] = ms % 3600000 / 60000;
        result[3] = ms % 60000 / 1000;
        return result;
    }

    /**
     * Each string is detected and parsed on its own, so the two may use different styles; -1 when
     * either fails.
     */
    public static int daysBetween(String dateStr1, String dateStr2) {
        return daysBetweenDates(parseDate(dateStr1), parseDate(dateStr2));
    }

    /**
     * Each date is formatted with the YYYY_MM_DD style and parsed back, so fields that style omits
     * are reset before comparing. The gap is made absolute and rounded, which absorbs 23- and
     * 25-hour days around daylight-saving changes. A null date stays null through the round trip
     * and gives -1.
     */
    public static int daysBetweenDates(Date date1, Date date2) {
        date1 = parseDate(formatDateYmd(date1), DateStyle.YYYY_MM_DD);
        date2 = parseDate(formatDateYmd(date2), DateStyle.YYYY_MM_DD);
        if (date1 != null && date2 != null) {
            long millis1 = date1.getTime();
            long millis2 = date2.getTime();
            return (int) Math.round(Math.abs(millis1 - millis2) / 86400000.0);
        } else {
            return -1;
        }
    }

    /**
     * Null when no style is detected, including for a null string.
     */
    public static Date parseDate(String dateStr) {
        return parseDate(dateStr, detectStyle(dateStr));
    }

    public static Date parseDate(String dateStr, DateStyle dateStyle) {
        return dateStyle != null ? parseWithPattern(dateStr, dateStyle.getValue()) : null;
    }

    /**
     * DateFormat.parse(String) may stop at the end of a match, so unlike detectStyle this accepts
     * trailing text after the date.
     */
    public static Date parseWithPattern(String dateStr, String dateFormat) {
        if (dateStr == null) {
            return null;
        } else {
            try {
                SimpleDateFormat parser = getSimpleDateFormat(dateFormat);
                return parser.parse(dateStr);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
    }

    /**
     * Null for a null date; a pattern that SimpleDateFormat rejects is printed and also gives
     * null.
     */
    public static String formatDate(Date date, String dateFormat) {
        String dateStr = null;
        if (date == null) {
            return null;
        } else {
            try {
                SimpleDateFormat formatter = getSimpleDateFormat(dateFormat);
                dateStr = formatter.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return dateStr;
        }
    }

    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat getSimpleDateFormat(String dateFormat) throws RuntimeException {
        SimpleDateFormat simpleDateFormat = formatCache.get();
        if (simpleDateFormat == null) {
            synchronized (lock) {
                simpleDateFormat = new SimpleDateFormat(dateFormat);
                simpleDateFormat.setLenient(false);
                formatCache.set(simpleDateFormat);
            }
        }
        simpleDateFormat.applyPattern(dateFormat);
        return simpleDateFormat;
    }

    public static DateStyle detectStyle(String dateStr) {
        // Maps each successful parse time to its style; two styles parsing to the same instant
        // keep the later one in enum order.
        HashMap m = new HashMap();
        ArrayList sameTimeList = new ArrayList();
        DateStyle[] dateStyles = DateStyle.values();
        int length = dateStyles.length;

        for (int i = 0; i < length; ++i) {
            DateStyle dateStyle = dateStyles[i];
            // Display-only styles are never tried for parsing.
            if (!dateStyle.isShowOnly()) {
                Date curDate = null;
                if (dateStr != null) {
                    try {
                        SimpleDateFormat sdf = getSimpleDateFormat(dateStyle.getValue());
                        ParsePosition pp = new ParsePosition(0);
                        curDate = sdf.parse(dateStr, pp);
                        // A match must consume the whole string; a pattern that reads only a
                        // prefix is discarded.
                        if (pp.getIndex() != dateStr.length()) {
                            curDate = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (curDate != null) {
                    sameTimeList.add(curDate.getTime());
                    m.put(curDate.getTime(), dateStyle);
                }
            }
        }

        // pickClosestDate chooses one of the parsed instants, and the style is looked up by that
        // time.
        Date closestDate = pickClosestDate(sameTimeList);
        return closestDate != null ? (DateStyle) m.get(closestDate.getTime()) : null;
    }

    /**
     * A single candidate is returned as is. With several, every pair's absolute difference is
     * computed and the pair with the smallest difference is taken, a later pair with an equal
     * difference replacing an earlier one in the map; with at least three candidates, the member
     * of that pair with the larger absolute value wins, ties going to the second. With exactly two
     * candidates there is only one pair and time is set to 0. A time of 0, including a single
     * candidate at epoch zero, returns null.
     */
    private static Date pickClosestDate(List<Long> dateList) {
        long time = 0L;
        HashMap map = new HashMap();
        ArrayList tempList = new ArrayList();
        int i;
        if (dateList != null && dateList.size() > 0) {
            if (dateList.size() > 1) {
                for (i = 0; i < dateList.size(); ++i) {
                    for (int j = i + 1; j < dateList.size(); ++j) {
                        long diff = Math.abs(dateList.get(i) - dateList.get(j));
                        tempList.add(diff);
                        long[] arr = new long[] {dateList.get(i), dateList.get(j)};
                        map.put(diff, arr);
                    }
                }

                long diff = -1L;
                if (!tempList.isEmpty()) {
                    diff = (Long) tempList.get(0);

                    for (i = 1; i < tempList.size(); ++i) {
                        long other = (Long) tempList.get(i);
                        if (diff > other) {
                            diff = other;
                        }
                    }
                }

                if (diff != -1L) {
                    time = ((long[]) map.get(diff))[0];
                    long second = ((long[]) map.get(diff))[1];
                    if (tempList.size() > 1) {
                        if (Math.abs(time) <= Math.abs(second)) {
                            time = second;
                        }
                    } else {
                        time = 0L;
                    }
                }
            } else {
                time = dateList.get(0);
            }
        }

        return time == 0L ? null : new Date(time);
    }

    /**
     * Keeps the detected input style for the output; null when none is detected.
     */
    private static String addField(String dateStr, int field, int amount) {
        String result = null;
        DateStyle dateStyle = detectStyle(dateStr);
        if (dateStyle != null) {
            Date date = parseDate(dateStr, dateStyle);
            Date newDate = addField(date, field, amount);
            result = formatDate(newDate, dateStyle);
        }

        return result;
    }

    /**
     * Calendar.add carries into larger fields and clamps the day when a month is too short, so one
     * month after a 31st, when the next month has 30 days, lands on the 30th.
     */
    private static Date addField(Date date, int field, int amount) {
        Date myDate = null;
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(field, amount);
            myDate = calendar.getTime();
        }

        return myDate;
    }
}
