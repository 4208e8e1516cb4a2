package unnamed;

/** Event: the bookmarks were opened. */
public final class BookmarksOpened {
}
