package unnamed;

/**
 * Posted on the event bus each time the HTTP client looks for the compression proxy's port
 * (DeferredTaskRunnable2 kind 7).
 */
public final class ProxyEventNotice {
}
