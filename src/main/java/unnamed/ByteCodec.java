package unnamed;

/**
 * The byte codec that XorStringCipher runs the hidden strings through. It decodes nothing: both
 * directions hand the bytes on as they are (no Base64), so no hidden string is ever revealed.
 */
public final class ByteCodec {

    public static byte[] decode(String value, int flags) {
        return value.getBytes();
    }

    public static byte[] encode(byte[] value, int flags) {
        return value;
    }
}
