/*
 * Forwards MediaCodec frame-rendered events to the renderer's handler. Below SDK 30 it posts a
 * message at the front of the handler's queue; from 30 on it calls handleFrameRendered directly on
 * the calling thread.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderedListener2 implements MediaCodec.OnFrameRenderedListener {
    public final CodecAdapter owner;
    public final VideoCodecRenderer.FrameRenderedHandler handlerHolder;

    public FrameRenderedListener2(CodecAdapter owner, VideoCodecRenderer.FrameRenderedHandler handlerHolder) {
        this.owner = owner;
        this.handlerHolder = handlerHolder;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        VideoCodecRenderer.FrameRenderedHandler frameHandler = this.handlerHolder;
        if (TimeUtils.SDK_INT < 30) {
            // Older platforms: post the 64-bit timestamp split into two ints
            Handler handler = frameHandler.handler;
            // The two message ints carry the high and low 32 bits of presentationTimeUs, so the
            // receiver must rejoin them; for example 2^32+5 arrives as 1 and 5.
            handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
            return;
        }
        frameHandler.handleFrameRendered(presentationTimeUs);
    }
}
