package unnamed;

/**
 * A string cipher keyed by a text key.
 */
public interface StringCipher {

    String decrypt(String value, String key);

    boolean isTooLong(String value, String key);

    String encrypt(String value, String key);
}
