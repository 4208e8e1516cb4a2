/*
 * Blocking HTTPS GET helper. The params map is URL-encoded onto the url as a query string, and the
 * headers map, empty at construction, is sent as request properties. fetch returns the status code
 * with the whole body read as UTF-8 text, and it rethrows any failure after releasing the
 * connection.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {

    public final HashMap params;
    public final String url;
    public final HashMap headers;

    public HttpGetRequest(HashMap params, String url) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    public static String buildUrl(HashMap p, String u) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator it = p.entrySet().iterator();

        // The first pair is written without a leading '&' and every later pair with one. Keys are
        // appended as they are, only values are encoded, and a null value becomes empty.
        if (it.hasNext()) {
            Map.Entry e = (Map.Entry)it.next();
            sb.append((String)e.getKey());
            sb.append("=");
            sb.append(e.getValue() != null ? URLEncoder.encode((String)e.getValue(), "UTF-8") : "");
        }

        while(it.hasNext()) {
            Map.Entry e = (Map.Entry)it.next();
            sb.append("&");
            sb.append((String)e.getKey());
            sb.append("=");
            sb.append(e.getValue() != null?URLEncoder.encode((String)e.getValue(), "UTF-8"):"");
        }

        String r = sb.toString();
        // With no params the url is returned unchanged.
        if(r.isEmpty()) {
            return u;
        } else {
            // A url that already has a query gets an '&' joiner unless it already ends with one.
            if(u.contains("?")) {
                if(!u.endsWith("&")) {
                    r = "&" + r;
                }

                u = PathUtils2.concat(u, r);
            } else {
                u = u + "?" + r;
            }

            return u;
        }
    }

    public HttpResult fetch() throws IOException {
        ThreadChecker.Companion checker = ThreadChecker.Companion;
        checker.getClass();
        // Before any network work, checks that the caller is on a thread where blocking is
        // allowed.
        ThreadChecker.Companion.assertThread(new BlockingThreadRef(0, checker, ThreadChecker.Companion.class, "isBlockingThread", "isBlockingThread()Z", 0), ThreadCheckAction.INSTANCE);
        InputStream http_ist = null;
        HttpsURLConnection http_connetcion = null;
        HttpResult http_res = null;
        String http_body = null;
        int http_code = 0;

        try {
            String url = buildUrl(params, this.url);
            http_connetcion = (HttpsURLConnection) new URL(url).openConnection();
            // Both timeouts are 10 seconds, in milliseconds.
            http_connetcion.setReadTimeout(10000);
            http_connetcion.setConnectTimeout(10000);
            http_connetcion.setRequestMethod("GET");
            Iterator it = headers.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                http_connetcion.addRequestProperty((String) e.getKey(), (String) e.getValue());
            }

            http_connetcion.connect();
            http_code = http_connetcion.getResponseCode();
            // HttpsURLConnection throws IOException here for error statuses such as 404. That goes
            // through the catch, so error responses reach the caller as exceptions, not as an
            // HttpResult.
            http_ist = http_connetcion.getInputStream();
            if (http_ist != null) {
                BufferedReader bufreader = new BufferedReader(new InputStreamReader(http_ist, "UTF-8"));
                char[] buf = new char[8192];
                StringBuilder stsb = new StringBuilder();

                int read;
                while ((read = bufreader.read(buf)) != -1) {
                    stsb.append(buf, 0, read);
                }

                http_body = stsb.toString();
            }
        } catch (Throwable e) {
            // On any failure the stream and the connection are released before the same throwable
            // is rethrown.
            if (http_ist != null) {
                http_ist.close();
            }

            if (http_connetcion != null) {
                http_connetcion.disconnect();
            }

            throw e;
        }

        if (http_ist != null) {
            http_ist.close();
        }

        // Reaching this point means openConnection returned, so the connection is non-null.
        http_connetcion.disconnect();

        // The body is null only when getInputStream returned null.
        http_res = new HttpResult(http_code, http_body);
        return http_res;
    }
}
