package unnamed;

/**
 * Receives whether liking (following) a card's publisher went through.
 */
public interface LikeStateCallback extends Consumer2<Boolean> {
    default void onResult(Boolean liked) {
        accept(liked);
    }
}
