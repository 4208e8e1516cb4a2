package unnamed;

import androidx.annotation.NonNull;

/**
 * Holds the player that a stop listener stops (a FeedVideoPlayer for feed videos).
 */
public final class PlayerHolder {
    @NonNull
    public final Object player;

    public PlayerHolder(@NonNull Object player) {
        this.player = player;
    }
}
