package unnamed;

/** Function holders of the app's Rx classes. */
public final class Functions {
    /** Holds one value, handed out as is (ErrorPublisher's error). */
    public static final class JustValue {
        public final Throwable value;

        public JustValue(Throwable value) {
            this.value = value;
        }
    }
}
