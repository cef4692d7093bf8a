/*
 * Abstract option that pairs a display title with the data of type T it stands for.
 */
package com.obraren.debugtools.model.subitem;

/**
 * 可选项：展示的标题与选中后的数据
 */
public abstract class ExpandItem<T> {

    public abstract String showTitle();

    public abstract T data();
}
