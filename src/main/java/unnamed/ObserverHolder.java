/*
 * Holds one Runnable, fixed at construction.
 */
package unnamed;

public final class ObserverHolder {
    public final Runnable observer;

    public ObserverHolder(Runnable observer) {
        this.observer = observer;
    }
}
