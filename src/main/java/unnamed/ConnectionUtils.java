package unnamed;

import java.net.HttpURLConnection;
import java.net.URLConnection;

/** Connection helpers of the fetch loop. */
public final class ConnectionUtils {
    private ConnectionUtils() {
    }

    /** Ends an http connection; other connections hold nothing to end. */
    public static void disconnect(URLConnection connection) {
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).disconnect();
        }
    }
}
