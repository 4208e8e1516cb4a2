package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the data of one cache entry.
 */
public interface EntryWriter {
    void write(@NonNull OutputStream out) throws IOException;
}
