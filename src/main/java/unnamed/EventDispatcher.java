package unnamed;

import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * Posts video renderer events toward the listener through the handler. With a null handler every
 * dispatch is dropped.
 */
public final class EventDispatcher {
    /**
     * The handler on which to post event callbacks, or null if no callbacks will occur.
     */
    @Nullable
    public final Handler handler;
    /**
     * The listener for events.
     */
    @Nullable
    public final VideoRendererEventListener listener;

    /**
     * @param handler  A handler on which to post events, or null if no events should be posted.
     * @param listener The listener for events.
     */
    public EventDispatcher(@Nullable Handler handler, @Nullable VideoRendererEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    /**
     * Posts an event carrying the given decoder counters on the handler, if there is one.
     */
    public void dispatchCounters(DecoderCounters decoderCounter) {
        // Waits for any update of the counters still in progress.
        synchronized (decoderCounter) {
        }
        // Posting happens after the lock is released, so the posted task is created only after any
        // in-progress update has finished.
        if (handler != null) {
            handler.post(
                    new SwitchRunnable2(7, this, decoderCounter));
        }
    }

    /**
     * Posts the video's new size to the listener on the handler, if there is one.
     */
    public void dispatchEvent(VideoSize event) {
        if (handler != null) {
            handler.post(() -> listener.onVideoSizeChanged(event));
        }
    }
}
