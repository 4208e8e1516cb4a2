package unnamed;

/** Told, with the observer's key, when a lifecycle that it observes is destroyed (DestroyObserver). */
public interface ObserverOwner {
    void handleDestroyed(ObserverKey key);
}
