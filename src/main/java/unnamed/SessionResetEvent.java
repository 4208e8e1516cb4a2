package unnamed;

/** Posted when the news session is reset; the request monitor then stops keeping its failure log. */
public final class SessionResetEvent {
}
