package com.obraren.app;

/**
 * The hidden-string helper under the name that the debug tools call.
 */
public final class StringDecoder {

    public static String decode(String plain) {
        return StringCipher.encrypt(plain);
    }
}
