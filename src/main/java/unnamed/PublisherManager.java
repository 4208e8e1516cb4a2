package unnamed;

/**
 * Manages the publishers that a user follows.
 */
public final class PublisherManager {
}
