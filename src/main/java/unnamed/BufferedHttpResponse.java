package unnamed;

import androidx.annotation.NonNull;

/** A copy of a response with its body read into memory, so it can be both cached and read by the caller. */
public final class BufferedHttpResponse extends CachedResponse {

    public BufferedHttpResponse(@NonNull HttpResponse response) {
        super(response.getStatusCode(), response.getHeaders(), response.getBody());
    }
}
