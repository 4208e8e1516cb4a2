package unnamed;

import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * Prepares a connection of a {@link DownloadRequest3} before it is sent: timeouts, no caches, and redirects
 * left to the request's own loop, which follows them within its redirect budget.
 */
public final class ConnectionSetup {
    public static final int TIMEOUT_MS = 30000;

    private ConnectionSetup() {
    }

    public static void configure(URLConnection connection, DownloadRequest3 request) {
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setUseCaches(false);
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).setInstanceFollowRedirects(false);
        }
    }
}
