package unnamed;

/**
 * The info of a republished news item, as a RepublishSource delivers it; no caller reads its
 * fields.
 */
public final class RepublishInfo {
}
