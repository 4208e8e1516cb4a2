package unnamed;

/**
 * Marks a header pinned in a feed list: items placed into the list by position (ItemVisibilityAdapter) go after it and
 * never take its slot.
 */
public interface PinnedHeaderItem {
}
