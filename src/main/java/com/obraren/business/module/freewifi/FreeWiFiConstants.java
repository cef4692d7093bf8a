/*
 * Holds two shared string constants, each produced by StringCipher.encrypt when the interface is
 * first loaded.
 */
package com.obraren.business.module.freewifi;

import com.obraren.app.StringCipher;

/**
 * <p>
 * 一些常量
 * </p>
 *
 */
public interface FreeWiFiConstants {

    String KEY_ONE = StringCipher.encrypt("");

    String KEY_TWO = StringCipher.encrypt("");
}
