/*
 * Delivers one load-error event to a media source listener when run, so the call can be posted to
 * another thread. The constructor only captures the dispatcher, listener, load info, media data,
 * error and flag. run reads the window index and media period id from the dispatcher at delivery
 * time.
 */
package unnamed;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

public final class NotifyFailureTask implements Runnable {
    public final MediaSourceEventListener.EventDispatcher eventInfo;
    /**
     * The listener is stored as Object and cast back to MediaSourceEventListener in run.
     */
    public final Object owner;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    public final boolean dispatchFlag;

    public NotifyFailureTask(MediaSourceEventListener.EventDispatcher info, MediaSourceEventListener owner, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean dispatchFlag) {
        this.eventInfo = info;
        this.owner = owner;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.dispatchFlag = dispatchFlag;
    }

    @Override
    public final void run() {
        MediaSourceEventListener.EventDispatcher info = this.eventInfo;
        // These are read when the task runs, not when it is built, so they reflect the
        // dispatcher's values at delivery.
        int index = info.windowIndex;
        Object target = this.owner;
        LoadEventInfo loadEventInfo = this.loadEventInfo;
        MediaLoadData mediaLoadData = this.mediaLoadData;
        IOException error = this.error;
        // Passed as onLoadError's final wasCanceled argument.
        boolean dispatchFlag = this.dispatchFlag;
        ((MediaSourceEventListener) target).onLoadError(index, info.mediaPeriodId, loadEventInfo, mediaLoadData, error, dispatchFlag);
    }
}
