/*
 * Switches crash reporting on or off from a boolean in the default shared preferences, and treats
 * the flag as on when it is absent. start creates the held instance and registers it as a
 * preference listener. If the flag is on, it then configures and enables the CrashReporter
 * singleton; otherwise it writes only CrashReportConfig's report entry, which is built around the
 * package name. Later changes to the flag rerun the setup or disable the reporter.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obraren.app.StringCipher;
import com.obraren.tool.statistics.internal.crashreport.CrashReportConfig;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

public class CrashReportSetup implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * These keys come from StringCipher; buildNotificationBundle uses the icon, ticker, title and
     * text keys.
     */
    public static final String reportKey = StringCipher.encrypt("");
    public static final String iconKey = StringCipher.encrypt("");
    public static final String tickerTextKey = StringCipher.encrypt("");
    public static final String titleKey = StringCipher.encrypt("");
    public static final String textKey = StringCipher.encrypt("");

    public static final String dialogIconKey = StringCipher.encrypt("");
    public static final String dialogTitleKey = StringCipher.encrypt("");
    public static final String dialogTextKey = StringCipher.encrypt("");

    public static final String urlKey = StringCipher.encrypt("");
    public static final String extraKey = StringCipher.encrypt("");
    public static final String sendModeKey = StringCipher.encrypt("");

    /**
     * Only a change to this exact key reaches the toggle logic in onSharedPreferenceChanged.
     */
    private static final String crashReportEnabledKey = StringCipher.encrypt("");

    // preferences hold their listeners weakly: the started instance is kept here
    private static CrashReportSetup started;

    private Context context = null;
    SharedPreferences preferences = null;

    /**
     * Writes the report entry, then gives the reporter its URI, mode, bundle and application
     * context, and calls enable() last. It runs again each time the flag turns on, applying the
     * same settings to the singleton.
     */
    private void setupCrashReport() {
        CrashReportConfig.set(reportKey, StringCipher.encrypt("") + this.context.getPackageName() + StringCipher.encrypt(""));

        CrashReporter reporter = CrashReporter.getInstance();
        reporter.setReportUri(getReportUri());
        reporter.setInteractionMode(getInteractionMode());
        reporter.setNotificationBundle(buildNotificationBundle());
        reporter.attachContext(this.context.getApplicationContext());
        reporter.enable();
    }

    /**
     * Each call replaces the held instance and registers another listener.
     */
    public static void start(Context context) {
        started = new CrashReportSetup();
        started.initPreferences(context);
    }

    private void initPreferences(Context context) {
        this.context = context;

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.registerOnSharedPreferenceChangeListener(this);

        boolean enabled = false;
        try {
            // An absent key reads as true, so reporting defaults to on. A non-boolean value makes
            // getBoolean throw, which leaves enabled false.
            enabled = preferences.getBoolean(crashReportEnabledKey, true);
        } catch (Exception e) {
        }

        if (enabled) {
            setupCrashReport();
        } else {
            // With reporting off, only the report entry is written and the reporter is never
            // enabled.
            CrashReportConfig.set(reportKey, StringCipher.encrypt("") + this.context.getPackageName() + StringCipher.encrypt(""));
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // The flag is read again with the same default and fallback: true reruns setupCrashReport,
        // while false or a read failure disables the reporter.
        if (crashReportEnabledKey.equals(s)) {
            Boolean enabled = false;
            try {
                enabled = preferences.getBoolean(crashReportEnabledKey, true);
            } catch (Exception e) {
            }

            if (enabled) {
                this.setupCrashReport();
            } else {
                CrashReporter reporter = CrashReporter.getInstance();
                reporter.disable();
            }
        }
    }

    ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    public String getReportUrl() {
        return StringCipher.encrypt("");
    }

    /**
     * The notification gets a system error icon and the dialog a system info icon; all texts are
     * app string resource ids.
     */
    public Bundle buildNotificationBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(iconKey, android.R.drawable.stat_notify_error);

        bundle.putInt(tickerTextKey, R.string.crash_notif_ticker_text);
        bundle.putInt(titleKey, R.string.crash_notif_title);
        bundle.putInt(textKey, R.string.crash_notif_text);

        bundle.putInt(dialogIconKey, android.R.drawable.ic_dialog_info);
        bundle.putInt(dialogTitleKey, R.string.crash_dialog_title);
        bundle.putInt(dialogTextKey, R.string.crash_dialog_text);
        return bundle;
    }

    public Uri getReportUri() {
        // The result of getReportUrl is wrapped between two cipher-derived parts before parsing.
        return Uri.parse(StringCipher.encrypt("") + getReportUrl() + StringCipher.encrypt(""));
    }
}
