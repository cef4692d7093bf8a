/*
 * Looks up a drawable resource id by name in the app's own package. getIdentifier returns 0 when
 * no such resource exists, and that becomes null, as do null or empty inputs.
 */
package com.obraren.toolutil;

import android.app.Application;

/**
 * 按资源名查找 drawable 资源 id
 */
public class ResourceHelper {

    /**
     * @return 资源 id，找不到时返回 null
     */
    public static Integer getResourceId(Application application, String name) {
        if (application == null || name == null || name.isEmpty()) {
            return null;
        }
        int id = application.getResources().getIdentifier(name, "drawable", application.getPackageName());
        return id != 0 ? id : null;
    }
}
