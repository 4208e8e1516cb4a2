/*
 * Wraps an SSLSocketFactory and forwards every cipher-suite query and every createSocket overload
 * unchanged to it, so the wrapper creates exactly the sockets the delegate would. The nested
 * WithTrustManager variant adds a trust manager that callers can read through the
 * TrustManagerProvider interface. Every forwarding method is final, so subclasses can add data but
 * cannot change how sockets are created.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class DelegatingSslSocketFactory extends SSLSocketFactory {
    public static final int DEFAULT_MODE;

    /**
     * Receives every call; it is never reassigned after construction.
     */
    @NonNull
    public final SSLSocketFactory delegate;

    /**
     * Pairs a delegating factory with the X509TrustManager used alongside it; the manager may be
     * null and is returned as given.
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

    /**
     * Returns an unconnected socket from the delegate; exceptions from the delegate pass through
     * unchanged.
     */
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

    /**
     * Layers a socket over an existing connected socket; autoClose decides whether closing the new
     * socket also closes the given one.
     */
    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return this.delegate.createSocket(socket, host, port, autoClose);
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return this.delegate.createSocket(host, port);
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        return this.delegate.createSocket(host, port);
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return this.delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return this.delegate.createSocket(address, port, localAddress, localPort);
    }
}
