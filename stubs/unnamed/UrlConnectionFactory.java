// Stand-in for okhttp-urlconnection's URL factory (OkUrlFactory, gone from OkHttp 4): an HttpURLConnection whose exchange runs as one call of the served OkHttp client.
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UrlConnectionFactory {
    @NonNull
    private final OkHttpClient client;

    public UrlConnectionFactory(@NonNull OkHttpClient client) {
        this.client = client;
    }

    /** A connection to an http or https url through the client, over the proxy when one is given. */
    @NonNull
    public HttpURLConnection open(@NonNull URL url, @Nullable Proxy proxy) {
        String protocol = url.getProtocol();
        if (!"http".equals(protocol) && !"https".equals(protocol)) {
            throw new IllegalArgumentException("Unexpected protocol: " + protocol);
        }
        return new Connection(url, proxy != null ? client.newBuilder().proxy(proxy).build() : client);
    }

    /** Headers and body are gathered until the response is first read, which makes the call. */
    static final class Connection extends HttpURLConnection {
        private final OkHttpClient client;
        @Nullable
        private ByteArrayOutputStream body;
        @Nullable
        private Response response;

        Connection(URL url, OkHttpClient client) {
            super(url);
            this.client = client;
        }

        @Override
        public void connect() throws IOException {
            // Request properties stay writable until the call: the body may still follow.
            if (response == null && !doOutput) execute();
        }

        @Override
        public void disconnect() {
            if (response != null) response.close();
        }

        @Override
        public boolean usingProxy() {
            Proxy proxy = client.proxy();
            return proxy != null && proxy.type() != Proxy.Type.DIRECT;
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            if (response != null) throw new ProtocolException("Response already read");
            if (body == null) {
                body = new ByteArrayOutputStream();
                if ("GET".equals(method)) method = "POST";
            }
            return body;
        }

        private Response execute() throws IOException {
            if (response == null) {
                Headers.Builder headers = new Headers.Builder();
                for (Map.Entry<String, List<String>> entry : getRequestProperties().entrySet()) {
                    for (String value : entry.getValue()) headers.add(entry.getKey(), value);
                }
                connected = true;
                byte[] bytes = body != null ? body.toByteArray()
                        : "POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method) ? new byte[0] : null;
                String type = headers.get("content-type");
                RequestBody requestBody = bytes == null ? null
                        : RequestBody.create(bytes, type != null ? MediaType.parse(type) : null);
                Request request = new Request.Builder().url(url).headers(headers.build())
                        .method(method, requestBody).build();
                OkHttpClient call = client.newBuilder()
                        .connectTimeout(getConnectTimeout(), TimeUnit.MILLISECONDS)
                        .readTimeout(getReadTimeout(), TimeUnit.MILLISECONDS)
                        .followRedirects(getInstanceFollowRedirects()).build();
                response = call.newCall(request).execute();
                responseCode = response.code();
                responseMessage = response.message();
            }
            return response;
        }

        @Override
        public int getResponseCode() throws IOException {
            return execute().code();
        }

        @Override
        public InputStream getInputStream() throws IOException {
            Response current = execute();
            // As HttpURLConnection does, an error's body is read from getErrorStream.
            if (current.code() >= 400) throw new FileNotFoundException(url.toString());
            return current.body().byteStream();
        }

        @Override
        public InputStream getErrorStream() {
            return response != null && response.code() >= 400 ? response.body().byteStream() : null;
        }

        @Override
        public Map<String, List<String>> getHeaderFields() {
            try {
                return execute().headers().toMultimap();
            } catch (IOException e) {
                return Collections.emptyMap();
            }
        }

        @Override
        public String getHeaderField(String name) {
            try {
                return execute().header(name);
            } catch (IOException e) {
                return null;
            }
        }
    }
}
