package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Passes its key to the owner once the observed lifecycle is destroyed.
 */
public final class DestroyObserver implements StateChangeListener2 {

  public final ObserverOwner owner;
  public final ObserverKey key;

  public DestroyObserver(ObserverOwner owner, ObserverKey key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public final void onStateChanged(HasLifecycle source, Lifecycle.Event event) {
    // Only ON_DESTROY is forwarded to the owner; every other lifecycle event is ignored.
    if (event == Lifecycle.Event.ON_DESTROY) {
      owner.handleDestroyed(key);
    }
  }
}
