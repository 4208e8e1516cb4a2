package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class RepeatModeListener
        implements ListenerSet.Event {

    public final int repeatMode;

    public RepeatModeListener(int repeatMode)
    {
        this.repeatMode = repeatMode;
    }

    /**
     * Forwards the stored mode, so each listener must be a Player.Listener.
     */
    @Override
    public final void invoke(Object listener)
    {
        ((Player.Listener) listener).onRepeatModeChanged(repeatMode);
    }
}
