package unnamed;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Supplies a FileChannel on demand; opening may throw IOException.
 */
public interface FileChannelProvider {
    FileChannel openChannel() throws IOException;

    /** A channel reading the file (the job of the file-backed provider of FileChannelProvider.2.java). */
    static FileChannelProvider forFile(java.io.File file) {
        return () -> new java.io.FileInputStream(file).getChannel();
    }
}
