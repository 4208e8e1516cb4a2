// Stand-in for androidx.media3.common.DataReader under the name the app's copy of the media stack uses.
package unnamed;

import java.io.IOException;

public interface DataReader {
    /** Reads up to length bytes into buffer at offset; returns the count read, or -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;
}
