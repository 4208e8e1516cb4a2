package unnamed;

/**
 * A topic card in a start page feed, one of the content items the page's presenter scrolls to: the
 * carousel of a hot topic (HotTopicStartPageItem).
 */
public interface TopicItem {
}
