/*
 * Base for one debug row: subclasses supply the title, value and click behaviour over a typed
 * setting object. After a change they call refresh, so the page that registered a refresher
 * redraws the row.
 */
package com.obraren.debugtools.model.subitem;

import android.app.Activity;

/**
 * 调试面板中的一行：标题、当前值，点击时执行的操作
 *
 * @param <T> 该行的设置回调类型
 */
public abstract class DebugModelItem<T> {

    protected final T setting;

    /** 行内容变化后由页面设置的刷新回调 */
    private Runnable refresher;

    protected DebugModelItem(T setting) {
        this.setting = setting;
    }

    public T getSetting() {
        return setting;
    }

    public abstract String title();

    public abstract String value();

    /** 点击该行 */
    public abstract void onClick(Activity activity);

    public void setRefresher(Runnable refresher) {
        this.refresher = refresher;
    }

    protected void refresh() {
        if (refresher != null) {
            refresher.run();
        }
    }
}
