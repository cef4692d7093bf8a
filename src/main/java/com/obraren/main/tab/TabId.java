/*
 * Fixed numeric tab ids matched against MainTabBean.tabId; IDIOM_ANSWER is 1001.
 */
package com.obraren.main.tab;

/**
 * 固定的tab id，对应 {@link com.obraren.main.tab.bean.MainTabBean#tabId}
 */
public enum TabId {
    IDIOM_ANSWER(1001);

    public final int id;

    TabId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
