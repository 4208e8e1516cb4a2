package unnamed;

/** Event: a bookmark was added. */
public final class BookmarkAdded {
}
