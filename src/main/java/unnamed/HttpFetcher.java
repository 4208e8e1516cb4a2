/*
 * Fetches a URL with a GET request on the calling thread and posts the outcome to handler as a
 * runnable carrying the given pair. A 200 response posts the body bytes, any other code posts an
 * error runnable with that code, and an IOException posts a task holding the exception. The
 * connection is disconnected and the stream closed on every path.
 */
package unnamed;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

public final class HttpFetcher {
    public static HttpFetcher instance;
    public Handler handler;

    /**
     * Reads to end of stream in 1024-byte chunks, then closes both streams; a read failure yields
     * the bytes gathered so far.
     */
    public static byte[] readBytes(InputStream inputStream) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int i = inputStream.read(buffer);
                if (i != -1) {
                    baos.write(buffer, 0, i);
                } else {
                    break;
                }
            }
        } catch (Exception e) {
        } finally {
            IoUtils.closeQuietly(baos);
            IoUtils.closeQuietly(inputStream);
        }
        return baos != null ? baos.toByteArray() : new byte[0];
    }

    /**
     * conn must be an HttpURLConnection and handler must be set, or this throws before anything is
     * posted.
     */
    public final void fetch(URLConnection conn, final NamedValuePair pair) {
        Handler handler = this.handler;
        InputStream is = null;
        Runnable runnable;
        try {
            ((HttpURLConnection) conn).setRequestMethod("GET");
            conn.setDoInput(true);
            // Connect and read each allow 10000 ms, so a stalled server ends in the IOException
            // branch.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            is = conn.getInputStream();
            final int i = ((HttpURLConnection) conn).getResponseCode();
            if (i != 200) {
                runnable = new HttpErrorRunnable(pair, i);
            } else {
                final byte[] bytes = IoUtils.readBytes(is);
                runnable = new TwoArgRunnable(10, pair, bytes);
            }
            handler.post(runnable);
        } catch (IOException ioe) {
            handler.post(new TwoArgTask(6, pair, ioe));
        } finally {
            if (conn != null) {
                Connections.disconnect(conn);
            }
            IoUtils.closeQuietly(is);
        }
    }
}
