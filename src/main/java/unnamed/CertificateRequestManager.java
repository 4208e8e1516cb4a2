package unnamed;

import androidx.annotation.Nullable;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS context that the app's own connections use (SslSocketConfigurer), made once from the
 * platform's default trust manager, as App.createOkHttp makes OkHttp's.
 */
public final class CertificateRequestManager {
    public static final CertificateRequestManager instance = new CertificateRequestManager();

    public final Object lock = new Object();
    /** The trust manager the context was made with; read under lock. */
    @Nullable
    public X509TrustManager trustManager;
    @Nullable
    private SSLContext sslContext;

    /** Null when the platform gives no usable trust manager or TLS context. */
    @Nullable
    public SSLContext getSslContext() {
        synchronized (lock) {
            if (sslContext == null) {
                try {
                    X509TrustManager manager = TrustManagers.getDefaultTrustManager(null);
                    SSLContext context = SSLContext.getInstance("TLS");
                    context.init(null, new TrustManager[] {manager}, null);
                    trustManager = manager;
                    sslContext = context;
                } catch (GeneralSecurityException | TrustManagers.TrustManagerException e) {
                    return null;
                }
            }
            return sslContext;
        }
    }
}
