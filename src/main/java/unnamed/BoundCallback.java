package unnamed;

import androidx.media3.common.Timeline;

/**
 * Forwards every event to target with the fixed argument, passing session and timeline through
 * unchanged.
 */
public final class BoundCallback implements EventSource.Observer
{
    public final Receiver target;
    public final Object argument;

    public BoundCallback(Receiver target, Object argument)
    {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onEvent(Session session, Timeline timeline)
    {
        target.dispatch(argument, session, timeline);
    }
}
