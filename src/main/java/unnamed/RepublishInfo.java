package unnamed;

/**
 * The news backend's hosts as a host request is told them (RepublishSource.Callback, RepublishRequest.Receiver, as
 * ListenerDispatcher names them): the FeedEndpoint that NewsHostResolver resolves or NewsHostProvider caches.
 */
public abstract class RepublishInfo {
}
