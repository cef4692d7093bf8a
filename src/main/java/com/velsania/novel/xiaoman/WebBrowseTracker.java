/*
 * Measures how long WebActivity stays alive and reports each duration as the
 * Hummer_LP_info_impression statistic. As an activity lifecycle callback, it records the time on
 * creation and, on destruction, sends the elapsed milliseconds with the config last passed to
 * setConfig. All other lifecycle events are ignored.
 */
package com.velsania.novel.xiaoman;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.content.model.ContentConfig;
import com.obraren.content.network.stat.ContentStatistics;

import iwangzha.com.novel.activity.WebActivity;

import java.util.HashMap;
import java.util.Map;

public final class WebBrowseTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so shared by every tracker instance. It is null until setConfig first runs and
     * replaced on each later call.
     */
    private static ContentConfig config;

    public static void setConfig(ContentConfig config) {
        WebBrowseTracker.config = config;
    }

    /**
     * Keyed by class name, so only one time is kept. If two WebActivity instances overlap, the
     * second creation overwrites the first, and both measure from the later time.
     */
    private final Map<String, Long> createTimes = new HashMap<>();

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (activity instanceof WebActivity) {
            // The entry is never removed, so a later destroy without a new creation reuses this
            // time.
            createTimes.put(WebActivity.class.getName(), System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activity instanceof WebActivity) {
            Long createTime = createTimes.get(WebActivity.class.getName());
            if (createTime == null) {
                // With no recorded creation, the start counts as 0, so the duration equals the
                // current time in milliseconds.
                createTime = 0L;
            }
            long time = System.currentTimeMillis() - createTime;

            // Sent with whatever config is current, which may be null if setConfig never ran.
            ContentStatistics.newRequest("Hummer_LP_info_impression")
                    .config(config)
                    .put("browse_duration", time)
                    .request23();
        }
    }
}
