package unnamed;

import androidx.annotation.Nullable;

/**
 * Told when a feed video's playback stops (DispatchTask kind 9): its callback leads to the player
 * whose view may let the screen turn off, and its holder to the player whose clocks stop.
 * The first commit names it PlaybackListener, which is the tree's listener interface.
 */
public final class PlaybackStopListener {
    @Nullable
    public final PlaybackListener.Callback callback;
    @Nullable
    public final PlayerHolder holder;

    public PlaybackStopListener(@Nullable PlaybackListener.Callback callback, @Nullable PlayerHolder holder) {
        this.callback = callback;
        this.holder = holder;
    }
}
