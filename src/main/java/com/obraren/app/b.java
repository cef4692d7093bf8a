package com.obraren.app;

/**
 * The hidden-string helper under its short name.
 */
public final class b {

    public static String a(String plain) {
        return StringCipher.encrypt(plain);
    }
}
