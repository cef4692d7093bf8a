/*
 * Single shared instance, created on first access through InstanceHolder, that holds a
 * SecureRandom and a SecureKeyProvider. If the provider cannot be created, the exception is stored
 * in initError and crypto stays null, so the failure is not thrown to callers.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

public final class CryptoHelper {

    public SecureKeyProvider crypto;
    public SecureRandom random;
    public GeneralSecurityException initError;

    private CryptoHelper() {
        this.initError = null;
        this.random = new SecureRandom();
        try {
            this.crypto = SecureKeyProvider.create();
        } catch (GeneralSecurityException gse) {
            this.initError = gse;
        }
    }

    public static final class InstanceHolder {
        private static final CryptoHelper instance = new CryptoHelper();
        public static CryptoHelper getInstance() {
            return instance;
        }
    }
}
