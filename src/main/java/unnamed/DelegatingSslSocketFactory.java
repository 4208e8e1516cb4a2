package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * An SSLSocketFactory that forwards every call unchanged to the delegate, so its sockets and
 * cipher suites are exactly the delegate's.
 */
public class DelegatingSslSocketFactory extends SSLSocketFactory {
    public static final int DEFAULT_MODE;

    @NonNull
    public final SSLSocketFactory delegate;

    /**
     * Also exposes the trust manager paired with the delegate. It may be null, and callers must
     * handle that.
     */
    public static final class WithTrustManager extends DelegatingSslSocketFactory implements TrustManagers.TrustManagerProvider {

        @Nullable
        public final X509TrustManager trustManager;

        public WithTrustManager(@NonNull SSLSocketFactory sSLSocketFactory, @Nullable X509TrustManager x509TrustManager) {
            super(sSLSocketFactory);
            this.trustManager = x509TrustManager;
        }

        @Override
        @Nullable
        public final X509TrustManager getTrustManager() {
            return this.trustManager;
        }
    }

    static {
        DEFAULT_MODE = 0;
    }

    public DelegatingSslSocketFactory(SSLSocketFactory sSLSocketFactory) {
        this.delegate = sSLSocketFactory;
    }

    @Override
    public final Socket createSocket() throws IOException {
        return this.delegate.createSocket();
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        return this.delegate.createSocket(socket, str, i, z);
    }

    @Override
    public final Socket createSocket(String str, int i) throws IOException, UnknownHostException {
        return this.delegate.createSocket(str, i);
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return this.delegate.createSocket(inetAddress, i);
    }

    @Override
    public final Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException, UnknownHostException {
        return this.delegate.createSocket(str, i, inetAddress, i2);
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        return this.delegate.createSocket(inetAddress, i, inetAddress2, i2);
    }
}
