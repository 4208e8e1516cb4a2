/*
 * Loadable that reads one URI through a byte-counting data source and keeps the parser's output in
 * result. The constructor builds a data spec for the URI and takes a fresh load-event id. load
 * resets the byte count, opens a stream over the spec, parses from it using the source's URI, and
 * closes the stream whether or not parsing succeeds.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.upstream.Loader;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class UriLoadable<T>
implements Loader.Loadable {
    public final DataSpec dataSpec;
    public final int type;
    public final Parser<? extends T> parser;
    public final long loadTaskId;
    public final ByteCountingDataSource dataSource;
    @Nullable
    public volatile T result;

    public UriLoadable(DataSource upstream, Uri uri, Parser<? extends T> parser) {
        Map map = Collections.emptyMap();
        Checks.checkNotNull(uri, "The uri must be set.");
        // The spec starts at position 0 with length -1, no body and empty headers.
        DataSpec spec = new DataSpec(uri, 1, null, map, 0L, -1L, 1);
        this.dataSource = new ByteCountingDataSource(upstream);
        this.dataSpec = spec;
        this.type = 4;
        this.parser = parser;
        this.loadTaskId = LoadEventInfo.getNewId();
    }

    public UriLoadable() {
        throw null;
    }

    @Override
    public final void cancelLoad() {
    }

    @Override
    public final void load() throws IOException {
        // Resetting the count makes it reflect only this attempt when load runs again.
        this.dataSource.bytesRead = 0L;
        DataSpecInputStream inputStream = new DataSpecInputStream(this.dataSource, this.dataSpec);
        try {
            inputStream.open();
            ByteCountingDataSource byteCountingDataSource = this.dataSource;
            Uri uri = byteCountingDataSource.upstream.getUri();
            uri.getClass();
            this.result = (T) this.parser.parse(uri, inputStream);
            return;
        }
        finally {
            // Closing quietly in finally means a failed close never hides a parse exception or
            // throws after a successful parse.
            TimeUtils.closeQuietly(inputStream);
        }
    }

    public static interface Parser<T> {
        public Object parse(Uri uri, DataSpecInputStream stream) throws IOException;
    }
}
