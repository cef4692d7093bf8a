/*
 * Tab types keyed by the string stored in MainTabBean.tabType, either web or default.
 */
package com.obraren.main.tab;

/**
 * tab类型，对应 {@link com.obraren.main.tab.bean.MainTabBean#tabType}
 */
public enum TabStyle {
    WEB("web"),
    DEFAULT("default");

    public final String type;

    TabStyle(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
