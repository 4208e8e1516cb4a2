/*
 * Glide decoder for input streams: it reads the stream into a byte buffer and passes it as a
 * platform ImageDecoder source to Glide's bitmap ImageDecoder decoder.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamImageDecoder implements ResourceDecoder {

    public final BitmapImageDecoderResourceDecoder decoder = new BitmapImageDecoderResourceDecoder();

    @Override
    public final boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        InputStream inputStream = (InputStream)source;
        // Every source is accepted; the cast only checks that it is an InputStream.
        return true;
    }

    @Override
    public final Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        // The stream is read into a ByteBuffer through StreamUtils before decoding, so the encoded
        // image is held in memory.
        ImageDecoder.Source bufferFromStream = ImageDecoder.createSource(StreamUtils.toByteBuffer((InputStream)source));
        return decoder.decode(bufferFromStream, width, height, options);
    }
}
