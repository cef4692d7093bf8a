/*
 * Holds one settings row's title, optional drawable icon and fixed ItemStyle, which
 * CommonCenterAdapter reads to decide what the row shows.
 */
package com.obraren.business.module.person;

import androidx.annotation.DrawableRes;

public class SettingItem {

    private String title;
    @DrawableRes
    private int iconRes;

    private final ItemStyle style;

    public SettingItem(String title, ItemStyle style) {
        this.title = title;
        this.style = style;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public ItemStyle getStyle() {
        return style;
    }

    public SettingItem(String title, int iconRes, ItemStyle style) {
        this.title = title;
        this.iconRes = iconRes;
        this.style = style;
    }
    /**
     * Leaves title null and iconRes 0, which fits PLACEHOLDER rows. The adapter calls title.equals
     * for ONLY_TEXT rows, so those need a title.
     */
    public SettingItem(ItemStyle style) {
        this.style = style;
    }
}
