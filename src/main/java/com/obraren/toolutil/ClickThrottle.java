/*
 * Tells whether a call comes within a millisecond window of the previous call to either method,
 * both of which share one static timestamp.
 */
package com.obraren.toolutil;

public class ClickThrottle {

    private static final int THROTTLE_MS = 1000;

    private static long lastCallTime;

    public static boolean isWithinInterval(int delay) {
        long now = System.currentTimeMillis();
        long elapsed = now - lastCallTime;
        boolean withinInterval = elapsed <= delay;
        // The timestamp moves on every call, whether throttled or not, so the very first call
        // returns false and a steady stream of quick taps keeps returning true.
        lastCallTime = now;
        return withinInterval;
    }

    public static boolean isWithinDefaultInterval() {
        long now = System.currentTimeMillis();
        long elapsed = now - lastCallTime;
        boolean withinInterval = elapsed <= THROTTLE_MS;
        lastCallTime = now;
        return withinInterval;
    }
}
