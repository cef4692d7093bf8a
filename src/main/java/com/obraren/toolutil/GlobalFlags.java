/*
 * Exposes one static boolean, off at start; volatile makes writes visible across threads.
 */
package com.obraren.toolutil;

public class GlobalFlags {
    public static volatile boolean enabled = false;
}
