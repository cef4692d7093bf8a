/*
 * Four signal levels ordered from STRONG to WEAK, so the ordinal rises as the signal drops.
 */
package com.obraren.business.wifi;

/**
 * WiFi信号级别
 */
public enum SignalStrength {
    STRONG, STRONGER, WEAKER, WEAK
}
