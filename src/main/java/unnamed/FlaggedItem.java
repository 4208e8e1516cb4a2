package unnamed;

import androidx.annotation.NonNull;

/**
 * Item that keeps a set of bit flags.
 */
public abstract class FlaggedItem extends FeedItem2 {

    /**
     * Contains the item's flags
     */
    public int flags;

    /**
     * Returns whether all bits of the mask are set
     */
    public final boolean hasFlag(int mask) {
        // A mask of 0 always returns true.
        return (flags & mask) == mask;
    }

    /**
     * Clear flag
     */
    public final void clearFlag(int mask) {
        // Flags 0b1110 with mask 0b0110 give 0b1000.
        flags = flags & ~mask;
    }

    @NonNull
    public abstract Object createPayload();
}
