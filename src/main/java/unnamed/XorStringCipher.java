/*
 * StringCipher that XORs a string's UTF-8 bytes with a repeating key and encodes the result
 * through ByteCodec with argument 2. decrypt reverses this by decoding with ByteCodec first and
 * XORing with the same key, since XOR with the same key byte undoes itself. If UTF-8 is reported
 * unsupported, both directions fall back to the platform default charset.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * 异或字符串加密解密
 */
public final class XorStringCipher implements StringCipher {
    private static final String CHARSET_NAME = "UTF-8";

    /**
     * Changes target in place and returns the same array. The key cycles: 5 bytes with key "ab"
     * are XORed with a, b, a, b, a. Only the low 8 bits of each key char survive the byte cast,
     * and an empty key makes charAt(0) throw for non-empty input.
     */
    private static byte[] xor(byte[] target, String key) {
        int keyLen = key.length();
        int target_len = target.length;
        int oxLen = 0;

        for (int i = 0; i < target_len; ++i) {
            if (oxLen >= keyLen) {
                oxLen = 0;
            }
            target[i] = (byte) (target[i] ^ key.charAt(oxLen));
            ++oxLen;
        }

        return target;
    }

    @Override
    public String decrypt(String value, String key) {
        String result;
        try {
            result = new String(xor(ByteCodec.decode(value, 2), key), CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            result = new String(xor(ByteCodec.decode(value, 2), key));
        }

        return result;
    }

    @Override
    public boolean isTooLong(String value, String httpLongRequestKey) {
        if (value != null) {
            int length = (int)((long)(value.length() * 4) / 3L);
            return length >= '\uffff';
        } else {
            return false;
        }
    }

    @Override
    public String encrypt(String value, String key) {
        String result;
        try {
            result = new String(ByteCodec.encode(xor(value.getBytes(CHARSET_NAME), key), 2));
        } catch (UnsupportedEncodingException e) {
            result = new String(ByteCodec.encode(xor(value.getBytes(), key), 2));
        }

        return result;
    }
}
