/*
 * Wraps an HttpURLConnection to turn a failed response into readable error text, and disconnects
 * it on close. getErrorMessage returns null for a 2xx status. Otherwise it builds a message from
 * the URL, the status code and the error body.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpResponseReader implements Closeable {
    @NonNull public final HttpURLConnection connection;

    public HttpResponseReader(@NonNull HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void close() {
        connection.disconnect();
    }

    @Nullable
    public final String getErrorMessage() {
        boolean success;
        try {
            // Integer division keeps the hundreds digit: 204 / 100 is 2 and counts as success,
            // while 404 / 100 is 4. A code that can't be read counts as failure.
            success = connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            success = false;
        }
        if (!success) {
            try {
                StringBuilder builder =
                        new StringBuilder(
                                "Unable to fetch "
                                        + connection.getURL()
                                        + ". Failed with "
                                        + connection.getResponseCode()
                                        + "\n");
                InputStream errorStream = connection.getErrorStream();
                // With no error body, the message ends after the status line.
                if (errorStream == null) {
                    return builder.toString();
                }
                BufferedReader reader =
                        new BufferedReader(new InputStreamReader(errorStream));
                try {
                    StringBuilder text = new StringBuilder();
                    String line;
                    // readLine strips line endings, so each line gets '\n' back.
                    while ((line = reader.readLine()) != null) {
                        text.append(line);
                        text.append('\n');
                    }
                    return builder.append(text.toString()).toString();
                } finally {
                    // A failure while closing is ignored, so it can't replace the message already
                    // being returned.
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
            } catch (IOException e) {
                AppLog.error("get error failed ", e);
                return e.getMessage();
            }
        }
        return null;
    }
}
