package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class IntPairCallback implements ListenerSet.Event<Player.Listener> {
    public final int first;
    public final int second;

    public IntPairCallback(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Forwards both stored ints to a player listener as the new surface size (width, height).
     */
    @Override
    public final void invoke(Player.Listener listener) {
        listener.onSurfaceSizeChanged(this.first, this.second);
    }
}
