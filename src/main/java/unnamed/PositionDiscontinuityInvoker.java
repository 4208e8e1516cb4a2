package unnamed;

public final class PositionDiscontinuityInvoker
    implements androidx.media3.common.util.ListenerSet.Event
{

    public final int reason;

    /**
     * Only the reason is kept; the event time and both positions are ignored.
     */
    public PositionDiscontinuityInvoker(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, int i, androidx.media3.common.Player.PositionInfo oldPosition, androidx.media3.common.Player.PositionInfo newPosition)
    {
        reason = i;
    }

    @Override
    public final void invoke(Object obj)
    {
        ((androidx.media3.common.Player.Listener)obj).onPositionDiscontinuity(reason);
    }
}
