/*
 * Adapter that sends input buffers straight to a MediaCodec. Flush, shutdown, start and
 * awaitQueued do nothing here, so the codec's lifecycle is not touched by this class.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;

import androidx.media3.decoder.CryptoInfo;

public final class MediaCodecWrapper implements CodecInputAdapter {
    public final MediaCodec codec;

    public MediaCodecWrapper(MediaCodec mediaCodec) {
        this.codec = mediaCodec;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final void start() {
    }

    @Override
    public final void queueSecureInputBuffer(int index, CryptoInfo cryptoInfo, long presentationTimeUs, int flags) {
        // The offset is always 0, and the media3 CryptoInfo is converted to the platform's
        // MediaCodec.CryptoInfo.
        this.codec.queueSecureInputBuffer(index, 0, cryptoInfo.getFrameworkCryptoInfo(), presentationTimeUs, flags);
    }

    @Override
    public final void setParameters(Bundle parameters) {
        this.codec.setParameters(parameters);
    }

    @Override
    public final void queueInputBuffer(int index, int size, int flags, long presentationTimeUs) {
        // The adapter's argument order is reordered for MediaCodec, which takes offset, size, time
        // and flags; the offset is again fixed at 0.
        this.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public final void awaitQueued() {
    }
}
