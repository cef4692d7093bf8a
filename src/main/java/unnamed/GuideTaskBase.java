/*
 * Base for timed guide tasks built on a Switchable source. start launches a TimerScheduler guard
 * when the source is enabled and canRun accepts its PageState. start2 calls stop when the guard
 * reports active and canRun still holds. stop sends a tracking event, records describe() as the
 * trigger name and disables the source, so later starts return early. release stops the guard, and
 * subclasses supply describe and canRun.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import c.x.s.InsideGuideService;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 按配置间隔计时触发的任务基类
 */
abstract class GuideTaskBase implements AdLifecycle, TimerControl {

    static final String LOG_TAG = InsideGuideService.TAG + com.obraren.app.u9a8.ਐ("");

    private final Switchable source;
    private final Controllable guard;

    protected GuideTaskBase(@NonNull Switchable source) {
        this.source = source;
        this.guard = new TimerScheduler(this);
    }


    @Override
    public void attach(Context context) {

    }

    @Override
    public void pause() {

    }

    @Override
    public long elapsedTime() {
        PageState state = source.getConfig();
        // Scales the page index by 1000, so 5 gives 5000; a null config gives 0.
        return state == null ? 0 : state.getPageIndex() * 1000;
    }

    @Override
    public void start2() {
        if (!guard.isActive()) {
            LogUtils.logd(LOG_TAG, describe() + com.obraren.app.u9a8.ਐ(""));
            return;
        }
        PageState state = source.getConfig();
        if (state != null && canRun(state)) {
            stop();
        }
    }

    @Override
    public void start() {
        if (!source.isEnabled()) {
            LogUtils.logd(LOG_TAG, describe() + com.obraren.app.u9a8.ਐ(""));
            return;
        }
        PageState state = source.getConfig();
        if (state != null && canRun(state)) {
            LogUtils.logd(LOG_TAG, describe() + com.obraren.app.u9a8.ਐ(""));
            guard.start();
        }
    }

    @Override
    public void stop() {
        // The event is sent before the enabled check, so it goes out even when the source is
        // already disabled.
        TrackEvent.create().setEventName(com.obraren.app.u9a8.ਐ("")).setTaskName(describe()).setPackageName(PackageStateHelper.getInstance(ContextHolder.getContext()).getCurrentPackageName()).send();
        if (!source.isEnabled()) {
            LogUtils.logd(LOG_TAG, describe() + com.obraren.app.u9a8.ਐ(""));
            return;
        }
        LogUtils.logd(LOG_TAG, describe() + com.obraren.app.u9a8.ਐ(""));
        PageState state = source.getConfig();
        if (state != null) {
            state.setTriggerName(describe());
        }
        source.setEnabled(false);
    }

    @Override
    public void release() {
        guard.stop();
    }

    protected abstract String describe();

    protected abstract boolean canRun(PageState state);

}
