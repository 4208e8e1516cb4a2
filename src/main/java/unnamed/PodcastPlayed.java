package unnamed;

/** Event: a podcast started playing. */
public final class PodcastPlayed {
}
