package com.alibaba.android.arouter.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stand-in for ARouter's build-time registration, which an Android build does with a Gradle
 * plugin and which has no Maven counterpart; on Android, ARouter would otherwise find its route
 * tables by reading the app's dex files, which a JVM doesn't have. This lists the route tables that
 * ARouter's annotation processor generated (package com.alibaba.android.arouter.routes) from the
 * class path and hands them to ARouter through its own router-map cache, so that ARouter.init loads
 * them. Call it before ARouter.init.
 */
public final class RouteTableRegister {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    private RouteTableRegister() {
    }

    public static void register(Context context) {
        Set<String> tables = new HashSet<>();
        try {
            Enumeration<URL> places = RouteTableRegister.class.getClassLoader().getResources(ROUTES);
            while (places.hasMoreElements()) {
                URL place = places.nextElement();
                if ("jar".equals(place.getProtocol())) {
                    JarFile jar = ((JarURLConnection) place.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        add(tables, e.nextElement().getName());
                    }
                } else {
                    String[] names = new File(place.toURI()).list();
                    for (String name : names == null ? new String[0] : names) {
                        add(tables, ROUTES + "/" + name);
                    }
                }
            }
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            SharedPreferences cache = context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE);
            cache.edit()
                    .putStringSet("ROUTER_MAP", tables)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (IOException | java.net.URISyntaxException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("ARouter's route tables can't be listed", e);
        }
    }

    private static void add(Set<String> tables, String path) {
        if (path.startsWith(ROUTES + "/") && path.endsWith(".class") && path.indexOf('/', ROUTES.length() + 1) < 0) {
            tables.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
