package unnamed;

/**
 * Holds one object that the component was given, so a graph can hand it on; Delegate hands on
 * what another provider gives.
 */
public final class InstanceHolder {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }

    public Object getValue() {
        return instance;
    }

    /** Asks its provider on every get. */
    public static final class Delegate {
        private final ValueProvider<?> delegate;

        public Delegate(ValueProvider<?> delegate) {
            this.delegate = delegate;
        }

        public Object get() {
            return delegate.get();
        }
    }
}
