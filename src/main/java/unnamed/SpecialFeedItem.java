package unnamed;

/**
 * Marks a feed item that keeps the feedback origin it came with: a carousel holder gives it no
 * fallback origin (FixedSizeCardViewHolder).
 */
public interface SpecialFeedItem {
}
