// Stand-in for a media3 DataChunk subclass that keeps the chunk's loaded bytes (the app's copy of DataChunk is ByteDataLoader).
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

/** A chunk loaded whole into memory: loadedBytes holds its bytes once the load ends uncancelled. */
public abstract class LoadedBytesChunk extends ByteDataLoader {
    public byte[] loadedBytes;

    public LoadedBytesChunk(DataSource source, DataSpec spec, int type, Format format, int reason, Object data, long startTime, long endTime) {
        super(source, spec, type, format, reason, data, startTime, endTime);
    }
}
