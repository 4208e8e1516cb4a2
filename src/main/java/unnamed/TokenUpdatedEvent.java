package unnamed;

/** Posted when a free browsing token starts to serve the news feed. */
public final class TokenUpdatedEvent {
}
