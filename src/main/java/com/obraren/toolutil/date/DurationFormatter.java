/*
 * Writes a millisecond span as days, hours, minutes and seconds with Chinese unit characters; the
 * Date overload subtracts begin from end first.
 */
package com.obraren.toolutil.date;

import java.util.Date;

public class DurationFormatter {
    private DurationFormatter() {
    }

    public static String formatDuration(Date begin, Date end) {
        return formatDuration(end.getTime() - begin.getTime());
    }

    /**
     * Only whole seconds are kept: 90 061 000 gives 1天1时1分1秒.
     */
    public static String formatDuration(long duration) {
        long day = duration / 86400000L;
        long hour = duration % 86400000L / 3600000L;
        long min = duration % 3600000L / 60000L;
        long sec = duration % 60000L / 1000L;
        return day + "天" + hour + "时" + min + "分" + sec + "秒";
    }
}
