package unnamed;

/** A feed item whose exposure on screen is tracked (see {@link FeedExposureListener}). */
public interface ExposedItem {
}
