package unnamed;

/** Event: a bookmark was opened. */
public final class BookmarkOpened {
}
