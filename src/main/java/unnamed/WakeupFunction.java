/*
 * Implements FunctionWakeup by delegating to helpers. The Mob status comes from the static
 * MobAppActiveListener. The UMeng check, listener registration and the Umeng function object come
 * from one WakeupHelper. setEnable sends the same flag to the MobWakeupManager first and then to
 * the WakeupHelper.
 */
package unnamed;

import com.obraren.sceneadsdk.base.services.function.FunctionUm;
import com.obraren.sceneadsdk.base.services.function.FunctionWakeup;
import com.obraren.sceneadsdk.keeplive.MobAppActiveListener;

public final class WakeupFunction extends WakeupBase implements FunctionWakeup {

    private final WakeupHelper wakeupFunction = new WakeupHelper();
    private final MobWakeupManager mobWakeup = new MobWakeupManager();

    @Override
    public boolean isMob() {
        return MobAppActiveListener.isActiveByMob();
    }

    @Override
    public boolean isUMeng() {
        return wakeupFunction.isWakeup();
    }

    @Override
    public void registerWakeupListener() {
        wakeupFunction.registerWakeupListener();
    }

    @Override
    protected String getType() {
        // Returns null, so WakeupBase gets no type value from this subclass.
        return null;
    }

    @Override
    public void setEnable(boolean enable) {
        mobWakeup.setEnable(enable);
        wakeupFunction.setEnable(enable);
    }

    public FunctionUm getUmengFunction() {
        return wakeupFunction.getWakeupFunction();
    }
}
