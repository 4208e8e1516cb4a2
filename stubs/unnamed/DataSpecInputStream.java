// Stand-in for androidx.media3.datasource.DataSourceInputStream under the name the app's copy of the media stack
// uses: the bytes that a data source gives for one data spec, read as an InputStream.
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public final class DataSpecInputStream extends InputStream {
    @NonNull
    private final DataSource dataSource;
    @NonNull
    private final DataSpec dataSpec;
    private final byte[] singleByte = new byte[1];
    private boolean opened;
    private boolean closed;

    public DataSpecInputStream(@NonNull DataSource dataSource, @NonNull DataSpec dataSpec) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
    }

    /** Opens the source on the spec; a read opens it too, and it is opened once. */
    public void open() throws IOException {
        if (!opened) {
            dataSource.open(dataSpec);
            opened = true;
        }
    }

    @Override
    public int read() throws IOException {
        int count = read(singleByte, 0, 1);
        return count == -1 ? -1 : singleByte[0] & 0xff;
    }

    /** Reads from the source; -1 at the end of its bytes. */
    @Override
    public int read(@NonNull byte[] buffer, int offset, int length) throws IOException {
        open();
        return dataSource.read(buffer, offset, length);
    }

    /** Closes the source once. */
    @Override
    public void close() throws IOException {
        if (!closed) {
            dataSource.close();
            closed = true;
        }
    }
}
