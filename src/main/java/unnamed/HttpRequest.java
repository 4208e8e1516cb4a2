/*
 * Describes an HTTP call: URL, method, optional accept and content-type headers, and an optional
 * text body. When compression is requested and a body exists, the body is wrapped in a GzipBody
 * whose gzip bytes are produced lazily by create. applyTo later writes the headers and a single
 * body form to a StreamSink.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.Lazy;
import com.opera.android.settings.SettingsManager;

import j$.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPOutputStream;

public class HttpRequest {
    public int timeoutSeconds;

    @NonNull
    public final String url;
    public boolean closed;
    public boolean compressed;
    public int retryCount = 1;
    @Nullable
    public ValueHolder<HttpResponse> responseHolder;
    @Nullable
    public final String acceptHeader;
    @NonNull
    public final com.opera.android.http.HttpClient.Request.Method requestType;
    @Nullable
    public final String contentType;
    @Nullable
    public final String body;
    @Nullable
    public final GzipBody gzipBody;

    /**
     * Compression is decided by getBody(), and a null body leaves gzipBody null even when compress
     * is true.
     */
    public HttpRequest(@NonNull String url, @Nullable String acceptHeader, @NonNull com.opera.android.http.HttpClient.Request.Method type, @Nullable String contentType, @Nullable String bodyText, boolean compress) {
        this.timeoutSeconds = 15;
        this.url = url;
        this.acceptHeader = acceptHeader;
        this.requestType = type;
        this.contentType = contentType;
        this.body = bodyText;
        if (compress) {
            String body = getBody();
            if (body != null) {
                GzipBody gzipBody = new GzipBody(body);
                this.gzipBody = gzipBody;
                DeferredRunner gate = gzipBody.gate;
                Objects.requireNonNull(gate);
                Lazy.scheduleInit(gzipBody, gate::markReady);
                return;
            }
        }
        this.gzipBody = null;
    }

    public boolean accepts(@NonNull SettingsManager.CompressionMode mode) {
        // Returns true for every compression mode; the argument is ignored.
        return true;
    }

    @Nullable
    public String getBody() {
        return this.body;
    }

    /**
     * Writes the accept header first. With no body and no gzipBody, nothing else is written.
     * Otherwise the body order is: compressed bytes with content-encoding gzip, then the raw UTF-8
     * bytes when compression did not pay off, then the text as UTF-8.
     */
    public void applyTo(@NonNull StreamSink streamSink) throws RuntimeException {
        String acceptHeader = this.acceptHeader;
        if (acceptHeader != null) {
            streamSink.setHeader("accept", acceptHeader);
        }
        // When a gzipBody is present, the plain body is ignored here and the GzipBody supplies
        // every byte written.
        String body = this.gzipBody == null ? getBody() : null;
        if (body == null && this.gzipBody == null) {
            return;
        }
        String contentType = this.contentType;
        if (contentType != null) {
            // A content type such as application/json is sent as application/json; charset=UTF-8.
            streamSink.setHeader("content-type", contentType.concat("; charset=UTF-8"));
        }
        GzipBody gzipBody = this.gzipBody;
        if (gzipBody != null) {
            // null means compression failed or saved too little, so the uncompressed branches
            // below run instead.
            byte[] compressed = gzipBody.get();
            if (compressed != null) {
                streamSink.setHeader("content-encoding", "gzip");
                streamSink.writeBytes(compressed);
                return;
            } else {
                byte[] rawBytes = this.gzipBody.rawBytes;
                if (rawBytes != null) {
                    streamSink.writeBytes(rawBytes);
                    return;
                } else {
                    streamSink.writeBytes(this.gzipBody.text.getBytes(GzipBody.UTF8));
                    return;
                }
            }
        }
        streamSink.writeBytes(body.getBytes(GzipBody.UTF8));
    }

    public static final class GzipBody extends Lazy<byte[]> {

        @NonNull
        public final DeferredRunner gate = new DeferredRunner();
        @NonNull
        public final String text;
        @NonNull
        public static final Charset UTF8 = Charset.forName("UTF-8");

        /**
         * volatile, so bytes that create stores on one thread are visible to applyTo on another.
         */
        @Nullable
        public volatile byte[] rawBytes;

        public GzipBody(@NonNull String text) {
            this.text = text;
            // min(10240, 1024) is 1024, and three UTF-8 bytes per char bound the encoded size.
            // Text of up to 341 chars (3 × 341 = 1023) marks the gate ready at once; 342 chars
            // gives 1026 and does not.
            if (text.length() * 3 <= Math.min(10240L, 1024L)) {
                this.gate.markReady();
            }
        }

        @Override
        public final byte[] create() {
            byte[] result = null;
            try {
                byte[] bytes = this.text.getBytes(UTF8);
                // Stored before compressing so that applyTo can send these bytes when no
                // compressed result is returned.
                this.rawBytes = bytes;
                byte[] compressedBytes;
                // Empty text skips gzip entirely. Because 0 + 24 < 0 is false, create returns null
                // and the empty raw bytes are written.
                if (bytes.length == 0) {
                    compressedBytes = new byte[0];
                } else {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    OutputStream gZIPOutputStream = null;
                    try {
                        gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                        gZIPOutputStream.write(bytes);
                        gZIPOutputStream.flush();
                    } finally {
                        // flush does not write the gzip trailer. The stream is handed to
                        // closeQuietly in finally, before toByteArray reads the buffer.
                        IoUtils.closeQuietly(gZIPOutputStream);
                    }
                    compressedBytes = byteArrayOutputStream.toByteArray();
                }
                // Compressed form is used only when it saves more than 24 bytes
                if (compressedBytes.length + 24 < bytes.length) {
                    // Example: 1000 bytes compressed to 300 gives 324 < 1000, so gzip is used; 980
                    // bytes compressed to 960 gives 984, so the result is null.
                    result = compressedBytes;
                }
            } catch (IOException unused) {
            }
            return result;
        }
    }
}
