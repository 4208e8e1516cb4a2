package unnamed;

public final class RepeatModeListener
        implements ListenerSet.Event {

    public final int repeatMode;

    public RepeatModeListener(int repeatMode)
    {
        this.repeatMode = repeatMode;
    }

    /**
     * Forwards the stored mode, so each listener must be a PlaybackControl.Listener.
     */
    @Override
    public final void invoke(Object listener)
    {
        ((PlaybackControl.Listener) listener).onRepeatModeChanged(repeatMode);
    }
}
