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

    public static boolean verify(String encrypted) {
        return cipher.isTooLong(encrypted, "256053130");
    }
}
