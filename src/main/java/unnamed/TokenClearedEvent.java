package unnamed;

/** Posted when the news feed stops using a free browsing token. */
public final class TokenClearedEvent {
}
