/*
 * ListenerSet event that passes the discontinuity reason stored at construction to the
 * onPositionDiscontinuity callback of each Player.Listener it is invoked with.
 */
package unnamed;

public final class PositionDiscontinuityInvoker
    implements androidx.media3.common.util.ListenerSet.Event
{

    public final int reason;

    public PositionDiscontinuityInvoker(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, int discontinuityReason, androidx.media3.common.Player.PositionInfo oldPosition, androidx.media3.common.Player.PositionInfo newPosition)
    {
        reason = discontinuityReason;
    }

    @Override
    public final void invoke(Object listener)
    {
        ((androidx.media3.common.Player.Listener)listener).onPositionDiscontinuity(reason);
    }
}
