package unnamed;

/** Event: a news video was played. */
public final class NewsVideoPlayed {
}
