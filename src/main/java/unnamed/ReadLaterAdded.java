package unnamed;

/** Event: an article was saved to read later. */
public final class ReadLaterAdded {
}
