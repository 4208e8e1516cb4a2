package unnamed;

/** Event: the podcast list was opened. */
public final class PodcastListOpened {
}
