/*
 * Preference key names under which AdBehaviorManager stores its two-day window deadline, window
 * flag, show counter, threshold count and eCPM sum.
 */
package com.obraren.analysis;

public interface AdLimitKeysHolder {

    interface AdLimitKeys {
        String LIMIT_SHOW_TIMESTAMP = "LIMIT_SHOW_TIMESTAMP";
        String FIRST_TWO_DAYS_SHOW_TIMES = "FIRST_TWO_DAYS_SHOW_TIMES";
        String OVER_50ECPM_TIMES = "OVER_50ECPM_TIMES";
        String SHOW_UPLOAD_AD_SHOW_TIMES = "SHOW_UPLOAD_AD_SHOW_TIMES";
        String SUM_ECPM = "SUM_ECPM";
    }
}
