package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** An HTTP response held whole in memory: status, headers and body. */
public class CachedResponse implements HttpResponse {
    public final int statusCode;
    @NonNull
    public final Map<String, List<String>> headers;
    @Nullable
    public final byte[] body;

    public CachedResponse(int statusCode, @Nullable Map<String, List<String>> headers, @Nullable byte[] body) {
        this.statusCode = statusCode;
        this.headers = headers != null ? headers : Collections.<String, List<String>>emptyMap();
        this.body = body;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Nullable
    @Override
    public String getHeader(@NonNull String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey()) && !entry.getValue().isEmpty()) return entry.getValue().get(0);
        }
        return null;
    }

    @NonNull
    @Override
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    @Nullable
    @Override
    public byte[] getBody() {
        return body;
    }

    @Nullable
    @Override
    public ByteArrayInputStream getBodyStream() {
        return body == null ? null : new ByteArrayInputStream(body);
    }

    @Override
    public long getContentLength() {
        return body == null ? -1 : body.length;
    }
}
