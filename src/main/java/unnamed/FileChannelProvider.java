package unnamed;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Supplies a FileChannel on demand; opening may throw IOException.
 */
public interface FileChannelProvider {
    FileChannel openChannel() throws IOException;
}
