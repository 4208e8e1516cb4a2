package unnamed;

import androidx.annotation.NonNull;

/**
 * Told when the reader's reaction to a publisher changes.
 */
public interface PublisherStateListener {
    void onReactionChanged(@NonNull ReactionType reactionType);
}
