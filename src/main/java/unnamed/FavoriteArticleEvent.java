package unnamed;

/** Posted when an article was added to or removed from the reader's favorites. */
public final class FavoriteArticleEvent {
}
