package unnamed;

/**
 * A reader's reaction to a publisher.
 */
public enum ReactionType {
    NONE,
    LIKE,
    DISLIKE
}
