package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/** Turns a loaded source (a file, a buffer, a stream) into an image resource of the wanted size. */
public interface ImageDecoder2 {
    /** Whether this decoder takes the source with these options. */
    boolean handles(@NonNull Object source, @NonNull Options options) throws IOException;

    /** The decoded resource, or null when the source turns out not to be decodable here. */
    @Nullable
    SizedResource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException;
}
