/*
 * Wraps another data source and passes every call through to it, adding the length of each
 * successful read to a running total. open first records the requested URI, then replaces it with
 * the URI and headers the upstream reports once it has opened.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Counts bytes read from a {@link DataSource}.
 */
public final class ByteCountingDataSource
        implements DataSource {

    public final DataSource upstream;
    public long bytesRead;
    public Uri uri;
    public Map<String, List<String>> responseHeaders;

    public ByteCountingDataSource(DataSource dataSource) {
        this.upstream = dataSource;
        // Fails at construction with a NullPointerException if no upstream is given.
        dataSource.getClass();
        this.uri = Uri.EMPTY;
        this.responseHeaders = Collections.emptyMap();
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        transferListener.getClass();
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        this.uri = dataSpec.uri;
        // Headers are reset before opening so that a failed open keeps no values from the previous
        // request.
        this.responseHeaders = Collections.emptyMap();
        long opened = this.upstream.open(dataSpec);
        Uri upstreamUri = this.upstream.getUri();
        upstreamUri.getClass();
        this.uri = upstreamUri;
        this.responseHeaders = this.upstream.getResponseHeaders();
        return opened;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length)
            throws IOException {
        int read = this.upstream.read(buffer, offset, length);
        // -1 marks end of input and is not added, so bytesRead counts only bytes actually
        // delivered.
        if (read != -1) {
            this.bytesRead += (long) read;
        }
        return read;
    }

    @Override
    @Nullable
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final void close() throws IOException {
        this.upstream.close();
    }
}
