/*
 * Holds one static boolean switch that starts off and changes only through setEnabled.
 */
package com.obraren.toolutil;

public class SwitchFlag {
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        SwitchFlag.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
