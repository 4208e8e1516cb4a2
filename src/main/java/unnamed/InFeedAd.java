package unnamed;

/** An ad slot that stands among the items of a news feed list (not on an article page). */
public interface InFeedAd {
}
