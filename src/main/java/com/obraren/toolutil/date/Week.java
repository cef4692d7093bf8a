/*
 * Lists the seven days of the week starting with Sunday, so SUNDAY has ordinal 0.
 */
package com.obraren.toolutil.date;

/**
 * 星期
 */
public enum Week {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
