/*
 * Exposes two constant keys, each computed by StringCipher from a fixed literal when the interface
 * loads.
 */
package unnamed;

public class EncodedKeys {

    public interface EncodedKeyPairs {
        String firstEncodedKey = com.obraren.app.StringCipher.encrypt("cwQ=");
        String secondEncodedKey = com.obraren.app.StringCipher.encrypt("cwc=");
    }
}
