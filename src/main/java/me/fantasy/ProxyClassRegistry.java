/*
 * Keeps a static table of class-name pairs, filled once at class load with values from
 * StringCipher.encrypt, and answers three lookups over it. getClassName maps a key to its paired
 * name, getProxy builds an IActivityLifecycle instance from a class name by reflection, and isOA
 * checks whether an activity's runtime class name is among the table's values.
 */
package me.fantasy;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import com.obraren.app.StringCipher;

import java.io.Serializable;
import java.util.HashMap;

public class ProxyClassRegistry implements Serializable {
    /**
     * Written only by the static block below, so every lookup sees the complete table once the
     * class is initialized.
     */
    private static HashMap<String, String> classNameMap = new HashMap<>();

    static {
        // HashMap holds one value per key, so a later put with an equal key replaces the earlier
        // pair.
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
    }

    public static String getClassName(String originalName) {
        // Returns null for any name without an entry, including null, since HashMap accepts null
        // keys.
        return classNameMap.get(originalName);
    }

    /**
     * 通过类名实例化代理Proxy
     */
    public static IActivityLifecycle getProxy(String clazz) {
        try {
            // Needs a fully qualified name and a no-arg constructor; a loaded class that does not
            // implement IActivityLifecycle makes the cast throw ClassCastException, which is not
            // caught here.
            Class<?> aClass = Class.forName(clazz);
            return (IActivityLifecycle) aClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // Reached only after one of the three caught reflection failures, so callers must handle
        // null.
        return null;
    }


    /**
     * 查询某个Activity是否已注册
     */
    public static boolean isOA(Activity activity) {
        // Matches against the table's values, not its keys, using the concrete subclass name.
        if (classNameMap.containsValue(activity.getClass().getName())) {
            return true;
        }
        return false;
    }
}
