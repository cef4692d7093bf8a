/*
 * Adapts a FunctionUm wake-up implementation to WakeupBase. The constructor loads an
 * implementation class by a name from StringCipher.encrypt, falls back to
 * FunctionUm.SimpleFunctionUmImpl if loading or instantiation fails, and registers itself as the
 * wake-up listener. onWakeup passes to the base only while not yet woken and while the runtime
 * params report isMob false. setEnable forwards the switch, but records an event only when the
 * loaded implementation is in use.
 */
package unnamed;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.AdCoreRuntime;
import com.obraren.sceneadsdk.base.services.function.FunctionUm;

final class WakeupHelper extends WakeupBase {

    private FunctionUm wakeupFunction;

    WakeupHelper() {
        try {
            Class<?> funWakeupClass = Class.forName(StringCipher.encrypt(""));
            wakeupFunction = (FunctionUm) funWakeupClass.newInstance();
        } catch (Exception e) {
            wakeupFunction = new FunctionUm.SimpleFunctionUmImpl();
        }
        wakeupFunction.setWakeupListener(this);
    }

    @Override
    protected String getType() {
        return StringCipher.encrypt("");
    }

    @Override
    public void onWakeup() {
        if (!isWakeup() && !AdCoreRuntime.getInstance().getParams().isMob()) {
            super.onWakeup();
        }
    }

    public void registerWakeupListener() {
        wakeupFunction.registerWakeupListener();
    }

    @Override
    public void setEnable(boolean isOpen) {
        wakeupFunction.wakeup(isOpen);
        // The fallback implementation returns before recordEvent, so the switch is recorded only
        // for a loaded implementation.
        if (wakeupFunction instanceof FunctionUm.SimpleFunctionUmImpl) {
            return;
        }
        recordEvent(StringCipher.encrypt(""), getType());
    }

    public FunctionUm getWakeupFunction() {
        return wakeupFunction;
    }
}
