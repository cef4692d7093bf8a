/*
 * X509 trust manager that passes client and server certificate checks to the platform's default
 * trust manager, found on first use and then reused. A failure to obtain it surfaces as a
 * CertificateException from the check methods.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {
    private X509TrustManager platformTrustManager;

    // Certificate checks are handed to the platform's default trust manager
    private synchronized X509TrustManager defaultTrustManager() throws CertificateException {
        // Looked up only while unset; the method's lock makes concurrent first calls share one
        // lookup.
        if (platformTrustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trusted certificates.
                factory.init((KeyStore) null);
                // The first X509 manager the factory returns is used.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        platformTrustManager = (X509TrustManager) manager;
                        break;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Algorithm and key store errors are wrapped so callers handle one exception type.
                throw new CertificateException(e);
            }
            if (platformTrustManager == null) {
                throw new CertificateException("No default X509TrustManager");
            }
        }
        return platformTrustManager;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        try {
            return defaultTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            // When no default manager can be obtained, no issuers are reported instead of
            // throwing.
            return new X509Certificate[0];
        }
    }
}
