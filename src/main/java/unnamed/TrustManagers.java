/*
 * Gets an X509TrustManager from the platform's default TrustManagerFactory, set up with the given
 * key store or, for null, the system default. With a key store it takes the first X.509 manager
 * found. Without one it accepts only a lone X.509 manager. Every other outcome throws
 * TrustManagerException, naming the managers it got.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustManagers {

    public static final class TrustManagerException extends Exception {
        public TrustManagerException(String detailMessage) {
            super(detailMessage);
        }
    }

    public interface TrustManagerProvider {
        @Nullable
        X509TrustManager getTrustManager();
    }

    @NonNull
    public static X509TrustManager getDefaultTrustManager(@Nullable KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException, TrustManagerException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // A null array skips both branches and ends at the final throw.
        if (trustManagers != null) {
            // A custom key store may yield several managers; the first X.509 one in array order is
            // returned.
            if (keyStore != null) {
                for (TrustManager trustManager : trustManagers) {
                    if (trustManager instanceof X509TrustManager) {
                        return (X509TrustManager) trustManager;
                    }
                }
                throw new TrustManagerException("No available X509TrustManager found: " + Arrays.toString(trustManagers));
            }
            boolean isX509 = false;
            // The default path is stricter: two managers are rejected even if one of them is
            // X.509.
            if (trustManagers.length == 1) {
                TrustManager onlyManager = trustManagers[0];
                if (onlyManager instanceof X509TrustManager) {
                    isX509 = true;
                }
                if (isX509) {
                    return (X509TrustManager) onlyManager;
                }
            }
            throw new TrustManagerException("Unexpected default trust managers: " + Arrays.toString(trustManagers));
        }
        throw new TrustManagerException("No trust managers available");
    }
}
