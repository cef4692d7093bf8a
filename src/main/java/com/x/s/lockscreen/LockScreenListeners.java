/*
 * Contract for four callback slots: unlock, lifecycle, lock and setting listeners. Each slot is
 * replaced by its setter and read back by its getter.
 */
package com.x.s.lockscreen;

import com.obraren.sceneadsdk.base.services.function.ls.LSLifecycleListener;
import com.obraren.sceneadsdk.base.services.function.ls.LSListener;
import com.obraren.sceneadsdk.base.services.function.ls.LSSettingListener;
import com.obraren.sceneadsdk.base.services.function.ls.UnLockListener;

public interface LockScreenListeners {

    UnLockListener getUnLockListener();

    LSLifecycleListener getLifecycle();

    LSListener getLockListener();

    LSSettingListener getSettingListener();

    void setLifecycle(LSLifecycleListener listener);

    void setLock(LSListener listener);

    void setSetting(LSSettingListener listener);

    void setUnLock(UnLockListener listener);

}
