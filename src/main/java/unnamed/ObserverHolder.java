package unnamed;

/**
 * Holds one observer in a final field. Null is not checked.
 */
public final class ObserverHolder {
    public final ObserverCallback observer;

    public ObserverHolder(ObserverCallback observer) {
        this.observer = observer;
    }
}
