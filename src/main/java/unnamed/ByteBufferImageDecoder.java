/*
 * Glide decoder that turns a ByteBuffer source into a bitmap resource. It wraps the buffer in a
 * platform ImageDecoder.Source and hands that to a BitmapImageDecoderResourceDecoder, which does
 * the sizing.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes {@link ByteBuffer} sources through an {@link ImageDecoder.Source}.
 */
public final class ByteBufferImageDecoder implements ResourceDecoder {
    public final BitmapImageDecoderResourceDecoder downsampler = new BitmapImageDecoderResourceDecoder();

    @Override
    public final boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        // Claims every source and option set, so Glide routes any input here, but decode then
        // requires a ByteBuffer.
        return true;
    }

    @Override
    public final Resource decode(@NonNull Object source, int width, int height,
                                                     @NonNull Options options) throws IOException {
        // The cast throws ClassCastException for any other source type.
        ImageDecoder.Source decodeSource = ImageDecoder.createSource((ByteBuffer) source);
        return downsampler.decode(decodeSource, width, height, options);
    }
}
