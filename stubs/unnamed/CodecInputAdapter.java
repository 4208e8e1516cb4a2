// Stand-in for media3's MediaCodecBufferEnqueuer (androidx.media3.exoplayer.mediacodec, a package-private
// interface) under the name the app's copy of the media stack uses: what queues input buffers to a MediaCodec.
package unnamed;

import android.os.Bundle;

import androidx.media3.decoder.CryptoInfo;

public interface CodecInputAdapter {
    void start();

    void flush();

    void shutdown();

    /** Queues size bytes of buffer index, to be shown at presentationTimeUs. */
    void queueInputBuffer(int index, int size, int flags, long presentationTimeUs);

    /** Queues buffer index, encrypted as cryptoInfo says. */
    void queueSecureInputBuffer(int index, CryptoInfo cryptoInfo, long presentationTimeUs, int flags);

    void setParameters(Bundle parameters);

    /** Returns once every queued buffer has reached the codec. */
    void awaitQueued();
}
