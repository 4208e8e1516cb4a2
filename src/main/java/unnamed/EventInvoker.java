/*
 * Event adapter that replays a dropped-video-frames callback on each AnalyticsListener it is
 * invoked with.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class EventInvoker implements ListenerList.Event {

    public final AnalyticsListener.EventTime dispatchTarget;
    public final int typeId;
    public final long value;

    /**
     * typeId is passed as the dropped-frame count and value as the elapsed-milliseconds argument
     * of onDroppedVideoFrames.
     */
    public EventInvoker(AnalyticsListener.EventTime handler, int typeId, long value, long extra) {
        this.dispatchTarget = handler;
        this.typeId = typeId;
        this.value = value;
    }

    @Override
    public final void invoke(Object event) {
        ((AnalyticsListener) event).onDroppedVideoFrames(dispatchTarget, typeId, value);
    }
}
