package unnamed;

/**
 * Takes a value handed to it, usually the result of an asynchronous call.
 */
public interface Consumer2<T> {
    /** Drops whatever it is handed, for callers that need no result. */
    Consumer2 NO_OP = value -> {
    };
    Consumer2 NOOP = NO_OP;

    void accept(T value);

    /** The same as accept, under the name result callbacks use. */
    default void onResult(T value) {
        accept(value);
    }

    /** The same as accept, under the name value listeners use. */
    default void onValue(T value) {
        accept(value);
    }
}
