/*
 * Static front over one shared XorStringCipher instance, where every entry point passes the same
 * fixed key string, so all callers share one cipher and one key.
 */
package com.obraren.app;

import unnamed.XorStringCipher;

public final class StringCipher {
    private static final XorStringCipher cipher = new XorStringCipher();

    public static String decrypt(String encrypted) {
        return cipher.encrypt(encrypted, "256053130");
    }

    public static String encrypt(String plain) {
        return cipher.decrypt(plain, "256053130");
    }

    /**
     * decode, encrypNull, create, cipher and multiEncrypt only forward to encrypt, so each gives
     * the same result for the same input.
     */
    public static String decode(String plain) {
        return encrypt(plain);
    }

    public static String encrypNull(String plain) {
        return encrypt(plain);
    }

    public static String create(String plain) {
        return encrypt(plain);
    }

    public static String cipher(String plain) {
        return encrypt(plain);
    }

    public static String multiEncrypt(String plain) {
        return encrypt(plain);
    }

    /**
     * Passes through the cipher's isTooLong answer for the input under the shared key.
     */
    public static boolean verify(String encrypted) {
        return cipher.isTooLong(encrypted, "256053130");
    }
}
