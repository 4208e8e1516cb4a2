package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the answer of one fetch of a {@link DownloadRequest3}: it says which status codes carry content,
 * which header it wants to see before the body, and turns the body into the fetch's result.
 */
public abstract class ParserHolder {
    /** The value of the header named by {@link #headerName()}, once the answer came. */
    @Nullable
    public String headerValue;

    /** Any 2xx answer carries content. */
    public boolean accepts(int responseCode) {
        return responseCode >= 200 && responseCode < 300;
    }

    /** The header this parser reads, or null for none. */
    @Nullable
    public String headerName() {
        return null;
    }

    public void setHeaderValue(@Nullable String value) {
        this.headerValue = value;
    }

    @Nullable
    public abstract Object parse(InputStream in) throws IOException;

    /** Makes a fresh parser for each fetch, and is told the request's outcome. */
    public interface Factory extends StreamProvider2 {
        ParserHolder create();
    }
}
