/*
 * Abstract base that declares six listener and observer interfaces together and implements none of
 * their methods itself.
 */
package unnamed;

public abstract class MultiListenerBase
        implements NewsMainListener, EventListener3, SessionMonitor.Listener, ComponentHost.ComponentEntryPoint,
        SyncManager.Observer, EventObserver {
}
