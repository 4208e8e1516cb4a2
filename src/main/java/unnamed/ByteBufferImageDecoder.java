package unnamed;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes {@link ByteBuffer} sources through an {@link ImageDecoder.Source}.
 */
public final class ByteBufferImageDecoder implements ImageDecoder2 {
    public final Downsampler downsampler = new Downsampler();

    /**
     * Reports support for any source, but decode requires the source to be a ByteBuffer.
     */
    @Override
    public final boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        return true;
    }

    @Override
    public final SizedResource decode(@NonNull Object source, int width, int height,
                                                     @NonNull Options options) throws IOException {
        // ImageDecoder.createSource for a ByteBuffer needs API 28 or later.
        ImageDecoder.Source decodeSource = ImageDecoder.createSource((ByteBuffer) source);
        return downsampler.decode(decodeSource, width, height, options);
    }
}
