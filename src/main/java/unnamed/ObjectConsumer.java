package unnamed;

/**
 * Takes a value. Implementations handle it under one of the two names their callers use, accept or
 * invoke; each name hands on to the other, so an implementation must override one of them.
 */
public interface ObjectConsumer {
    default void accept(Object value) {
        invoke(value);
    }

    default void invoke(Object value) {
        accept(value);
    }
}
