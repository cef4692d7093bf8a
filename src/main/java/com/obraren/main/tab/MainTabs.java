/*
 * Tabs that need special handling, each with a desc marker to look for inside the tab URL, such as
 * wheelPan.
 */
package com.obraren.main.tab;

/**
 * 需要特殊处理的tab，desc为tab url中包含的标识
 */
public enum MainTabs {
    WIRE_HOUSE_TAB("wireHouse"),
    HOT_SPOT_TAB("hotSpot"),
    SECOND_LINK_TAB("secondLink"),
    TOOL_TAB("toolTab"),
    WHEEL_PAN("wheelPan");

    public final String desc;

    MainTabs(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
