package unnamed;

public final class PositionDiscontinuityInvoker
    implements ListenerNotifier.Event
{

    public final int reason;

    /**
     * Only the reason is kept; the event time and both positions are ignored.
     */
    public PositionDiscontinuityInvoker(AdjustEvent.EventTime eventTime, int i, PlayerInterface.PositionInfo oldPosition, PlayerInterface.PositionInfo newPosition)
    {
        reason = i;
    }

    @Override
    public final void invoke(Object obj)
    {
        ((AdjustEvent)obj).onPositionDiscontinuity(reason);
    }
}
