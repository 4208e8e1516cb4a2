package unnamed;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamImageDecoder implements ResourceDecoder {

    public final Downsampler decoder = new Downsampler();

    @Override
    public final boolean handles(@NonNull Object obj, @NonNull Options options) throws IOException {
        // Every stream is accepted.
        InputStream inputStream = (InputStream)obj;
        return true;
    }

    @Override
    public final SizedResource decode(@NonNull Object obj, int width, int height, @NonNull Options options) throws IOException {
        // The whole stream is read into a buffer first, because ImageDecoder.createSource is given
        // a ByteBuffer here.
        ImageDecoder.Source bufferFromStream = ImageDecoder.createSource(StreamUtils.toByteBuffer((InputStream)obj));
        return decoder.decode(bufferFromStream, width, height, options);
    }
}
