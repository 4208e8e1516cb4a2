package unnamed;

/** Posted when the reader picked a news language in the news options page. */
public final class NewsLanguageChangedEvent {
}
