/*
 * Decodes WebP data in two modes chosen by kind: 0 takes a ByteBuffer and uses the
 * WebpStreamDecoder held in owner, any other value takes an InputStream and uses the
 * AnimatedWebpDecoder in owner. handles decides acceptance from the options and a webp library
 * call on the data; decode then converts the input into the form the owner expects.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class WebpResourceDecoder implements ImageDecoder2 {

    /**
     * 0 selects the ByteBuffer path and any other value the InputStream path; owner must match
     * that path's decoder type.
     */
    public final int kind;
    public final Object owner;

    public WebpResourceDecoder(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final boolean handles(Object buffer, Options options) throws IOException {
        switch (kind) {
            case 0: {
                ByteBuffer source = (ByteBuffer) buffer;
                Boolean isDisable = options.get(WebpStreamDecoder.DISABLE_DECODER);
                // Either disable option rejects the buffer before its data is inspected.
                if (isDisable || options.get(WebpStreamDecoder.DISABLE_ANIMATION)) {
                    return false;
                }
                // A null buffer goes to the library check as NONE_WEBP instead of being read.
                return com.bumptech.glide.integration.webp.a.c(
                        source == null
                                ? com.bumptech.glide.integration.webp.a.e.NONE_WEBP
                                : com.bumptech.glide.integration.webp.a.a(new com.bumptech.glide.integration.webp.a.b(source))
                );
            }
            default: {
                InputStream source = (InputStream) buffer;
                AnimatedWebpDecoder impl = (AnimatedWebpDecoder) owner;
                Boolean isDisable = options.get(AnimatedWebpDecoder.DISABLE_ANIMATION);
                // Accepted only when animation is enabled and the library result equals
                // WEBP_EXTENDED_ANIMATED; with animation disabled the stream is not read.
                return !isDisable && com.bumptech.glide.integration.webp.a.b(source, impl.arrayPool)
                        == com.bumptech.glide.integration.webp.a.e.WEBP_EXTENDED_ANIMATED;
            }
        }
    }

    @Override
    public final SizedResource decode(Object buffer, int outWidth, int outHeight, Options options) throws IOException {
        switch (kind) {
            case 0: {
                ByteBuffer source = (ByteBuffer) buffer;
                // The buffer is wrapped as a stream so the owner's stream decode can be reused.
                ByteBufferStreams.BufferInputStream stream = new ByteBufferStreams.BufferInputStream(source);
                WebpStreamDecoder impl = (WebpStreamDecoder) owner;
                return impl.decode(stream, outWidth, outHeight, options);
            }
            default: {
                InputStream source = (InputStream) buffer;
                AnimatedWebpDecoder impl = (AnimatedWebpDecoder) owner;
                // The whole stream is read into memory; a null result makes decode return null
                // without calling the owner.
                byte[] data = PolicyHolder.readStream(source);
                return data == null ? null : impl.decode(ByteBuffer.wrap(data), outWidth, outHeight);
            }
        }
    }
}
