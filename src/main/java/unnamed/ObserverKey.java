package unnamed;

/** The key under which an ObserverOwner knows a DestroyObserver. */
public class ObserverKey {
}
