/*
 * Decoder that takes any source as a File and wraps it in a FileDataFetcher. It ignores width,
 * height and options.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

/** Wraps {@link File}s as resources. */
public final class FileResourceDecoder implements ImageDecoder2 {

    @Override
    public final boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        // The cast throws ClassCastException for a source that is not a File. Every File source is
        // accepted.
        File file = (File) source;
        return true;
    }

    @Override
    public final SizedResource decode(@NonNull Object source, int width, int height, @NonNull Options options)
            throws IOException {
        File file = (File) source;
        return new FileDataFetcher(file);
    }
}
