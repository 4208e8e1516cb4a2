/*
 * Each response-code and stream call runs connect first, which URLConnection ignores once the
 * connection is open, so the calls can come in any order. Calls that only make sense for HTTP fall
 * back for other connection types: -1, null, a ProtocolException, or nothing. A
 * NullPointerException from an HTTPS connection created with allowRetry sets the shared
 * httpsFailed flag before being wrapped.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;

/**
 * Wraps a URLConnection, turning unexpected exceptions into IOExceptions.
 */
public final class WrappedUrlConnection {
    @NonNull
    public final URLConnection connection;
    /**
     * The flag is static, so one NullPointerException on any retry-enabled HTTPS connection sets
     * it for every instance; this class only ever sets it to true.
     */
    public static final AtomicBoolean httpsFailed = new AtomicBoolean();
    public final boolean allowRetry;

    public WrappedUrlConnection(@NonNull URLConnection connection, boolean allowRetry) {
        this.connection = connection;
        this.allowRetry = allowRetry;
    }

    public void connect() throws IOException {
        try {
            connection.connect();
        } catch (IOException e) {
            throw e;
        } catch (NullPointerException e) {
            throw wrapNullPointer(e);
        } catch (Throwable e) {
            throw new IOException(e);
        }
    }

    public void disconnect2() {
        if (connection instanceof HttpURLConnection) {
            // Every failure while disconnecting is discarded.
            try {
                ((HttpURLConnection) connection).disconnect();
            } catch (Throwable ignored) {
            }
        }
    }

    public int getResponseCode2() throws IOException {
        if (connection instanceof HttpURLConnection) {
            connect();

            try {
                return ((HttpURLConnection) connection).getResponseCode();
            } catch (IOException e) {
                throw e;
            } catch (NullPointerException e) {
                throw wrapNullPointer(e);
            } catch (Throwable e) {
                throw new IOException(e);
            }
        }
        return -1;
    }

    public void setRequestMethod2(@NonNull String method) throws ProtocolException {
        // A ProtocolException thrown by setRequestMethod itself passes through unwrapped.
        if (!(connection instanceof HttpURLConnection)) throw new ProtocolException();
        ((HttpURLConnection) connection).setRequestMethod(method);
    }

    @Nullable
    public InputStream getErrorStream2() throws IOException {
        if (connection instanceof HttpURLConnection) {
            connect();

            // Unlike the other calls, here even an IOException is wrapped in a new IOException.
            try {
                return ((HttpURLConnection) connection).getErrorStream();
            } catch (Throwable e) {
                throw new IOException(e);
            }
        }

        return null;
    }

    @NonNull
    public InputStream getInputStream() throws IOException {
        connect();

        try {
            return connection.getInputStream();
        } catch (IOException e) {
            throw e;
        } catch (NullPointerException e) {
            throw wrapNullPointer(e);
        } catch (Throwable e) {
            throw new IOException(e);
        }
    }

    @NonNull
    public OutputStream getOutputStream() throws IOException {
        connect();

        try {
            return connection.getOutputStream();
        } catch (IOException e) {
            throw e;
        } catch (NullPointerException e) {
            throw wrapNullPointer(e);
        } catch (Throwable e) {
            throw new IOException(e);
        }
    }

    // Records a NullPointerException from an HTTPS connection before wrapping it.
    public IOException wrapNullPointer(NullPointerException e) {
        if (allowRetry && connection instanceof HttpsURLConnection)
            httpsFailed.set(true);
        return new IOException(e);
    }
}
