package unnamed;

/**
 * Marks a view holder whose item slides in from the side when added, instead of fading and growing in.
 */
public interface SlidingViewHolder {
}
