/*
 * Holds one static boolean switch that starts on and changes only through setEnabled.
 */
package com.obraren.toolutil;

public class FlagHolder {
    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        FlagHolder.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
