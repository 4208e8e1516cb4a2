package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Header lookups and both body accessors may return null, so callers must check before use.
 * getBodyStream may also throw IOException when the body cannot be read.
 */
public interface HttpResponse {
    /**
     * Returns the HTTP status code.
     *
     * @return The status code.
     */
    int getStatusCode();

    /**
     * Returns the value of the requested header, or null.
     *
     * @param name the header name
     * @return the header value
     */
    @Nullable
    String getHeader(@NonNull String name);

    /**
     * Returns a map of the response headers
     *
     * @return Header map
     */
    @NonNull
    Map<String, List<String>> getHeaders();

    /**
     * Returns the response body as a byte array.
     *
     * @return The response body.
     */
    @Nullable
    byte[] getBody();

    /**
     * Returns an input stream that can be used to read the response body.
     *
     * @return The body stream.
     * @throws IOException if the body cannot be read.
     */
    @Nullable
    ByteArrayInputStream getBodyStream() throws IOException;

    /**
     * Returns the length of the content.
     *
     * @return content length
     */
    public long getContentLength();
}
