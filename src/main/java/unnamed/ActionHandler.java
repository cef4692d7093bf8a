/*
 * One link in a chain of handlers for launch actions. A subclass handles what it can in handle,
 * and doLaunch passes everything else to the next handler that has been set.
 */
package unnamed;

import android.content.Context;

/**
 * 启动动作处理器：自己处理不了的动作交给下一个处理器
 */
public abstract class ActionHandler implements LaunchHandler {

    private LaunchHandler nextLaunchHandle;

    /**
     * 处理启动动作
     * @return 是否已处理
     */
    public abstract boolean handle(Context context, String action);

    @Override
    public boolean doLaunch(Context context, String actions) {
        if (handle(context, actions)) {
            return true;
        }
        // Returns false when this handler declines and either no next handler is set or the next
        // one returns false.
        return nextLaunchHandle != null && nextLaunchHandle.doLaunch(context, actions);
    }

    @Override
    public LaunchHandler getNextLaunchHandle() {
        return nextLaunchHandle;
    }

    @Override
    public void setNextLaunchHandle(LaunchHandler launchHandler) {
        this.nextLaunchHandle = launchHandler;
    }
}
