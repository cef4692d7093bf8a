/*
 * Ordered, mutable list of items with a title and the Activity it was created with. appendItem
 * returns this so calls can be chained, and DebugPageActivity reads the title and items to draw
 * one section.
 */
package com.obraren.debugtools.model;

import android.app.Activity;

import com.obraren.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板的一页：标题加若干条目，由 DebugPageActivity 逐行展示
 */
public class DebugModel {

    private final Activity activity;
    private final String title;
    private final List<DebugModelItem<?>> items = new ArrayList<>();

    private DebugModel(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    public static DebugModel newDebugModel(Activity activity, String title) {
        return new DebugModel(activity, title);
    }

    public DebugModel appendItem(DebugModelItem<?> item) {
        // Skipping null keeps a null item out of the page's row loop.
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getTitle() {
        return title;
    }

    public List<DebugModelItem<?>> getItems() {
        return items;
    }
}
