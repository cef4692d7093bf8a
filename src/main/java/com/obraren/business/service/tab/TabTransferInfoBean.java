/*
 * Lock state for one tab, sent to tab pages over the event bus. checkLockTab only assigns
 * isLockTab and leaves the tab name and badge text unchanged.
 */
package com.obraren.business.service.tab;

/**
 * tab锁信息，通过事件总线发送给tab页。
 */
public class TabTransferInfoBean {

    /**
     * 被控制的tab名
     */
    public String lockTabName;

    /**
     * 是否锁定
     */
    public boolean isLockTab;

    /**
     * 角标文案
     */
    public String msg;

    public void checkLockTab(boolean lockTab) {
        isLockTab = lockTab;
    }
}
