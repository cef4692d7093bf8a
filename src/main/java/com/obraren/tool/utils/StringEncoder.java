/*
 * Encrypts a UTF-8 string with a cipher transformation chosen by the caller and returns the
 * ciphertext as Base64 without line breaks. The AES key and the IV are the UTF-8 bytes of the
 * given strings, and one shared instance is exposed.
 */
package com.obraren.tool.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 以给定的密钥、向量与算法加密字符串，结果为 Base64
 */
public final class StringEncoder {

    private static final StringEncoder INSTANCE = new StringEncoder();

    public static StringEncoder getInstance() {
        return INSTANCE;
    }

    public String encode(String value, String key, String iv, String transformation) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        // The key's UTF-8 length must be a valid AES size of 16, 24 or 32 bytes, and the IV must
        // suit the mode; otherwise init throws, as does an unknown transformation, and the
        // exception reaches the caller.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
