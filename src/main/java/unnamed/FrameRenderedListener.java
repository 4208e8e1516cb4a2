/*
 * Forwards MediaCodec frame-rendered callbacks to a FrameListener, either directly or through the
 * listener's Handler, depending on TimeUtils.kind.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {

    public final CodecAdapter owner;
    public final CodecVideoOutput.FrameListener callback;

    public FrameRenderedListener(CodecAdapter owner, CodecVideoOutput.FrameListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        CodecVideoOutput.FrameListener ch = callback;
        if (TimeUtils.kind < 30) {
            // The 64-bit time is sent as arg1 holding the high word and arg2 holding the low word.
            // For 5,000,000,000 µs these are 1 and 705,032,704. The low word can come out
            // negative, so rebuilding the time needs it treated as unsigned. Posting at the front
            // of the queue puts the message ahead of any pending ones.
            Handler handler = ch.handler;
            // Below API 30 the frame time is posted to the handler, split into two ints.
            handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0,
                    (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
        } else {
            ch.handleFrameRendered(presentationTimeUs);
        }

    }
}
