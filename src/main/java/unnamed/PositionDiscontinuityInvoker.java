package unnamed;

public final class PositionDiscontinuityInvoker
    implements ListenerNotifier.Event
{

    public final int reason;

    /**
     * Only the reason is kept; the event time and both positions are ignored.
     */
    public PositionDiscontinuityInvoker(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, int i, PlayerInterface.PositionInfo oldPosition, PlayerInterface.PositionInfo newPosition)
    {
        reason = i;
    }

    @Override
    public final void invoke(Object obj)
    {
        ((androidx.media3.exoplayer.analytics.AnalyticsListener)obj).onPositionDiscontinuity(reason);
    }
}
