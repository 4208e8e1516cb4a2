package unnamed;

/** Event: a news article was shared. */
public final class NewsShared {
}
