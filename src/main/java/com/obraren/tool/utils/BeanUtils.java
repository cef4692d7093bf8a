/*
 * Provides one emptiness test for any object: null counts as empty, and so does zero-length text,
 * an empty collection, an empty map or an empty array.
 */
package com.obraren.tool.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 数据判空
 */
public final class BeanUtils {

    private BeanUtils() {
    }

    /** null、空字符串、空集合、空 Map 或空数组 */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        // Any other non-null object, such as a number, is not empty; Array.getLength also covers
        // primitive arrays such as int[].
        return o.getClass().isArray() && Array.getLength(o) == 0;
    }
}
