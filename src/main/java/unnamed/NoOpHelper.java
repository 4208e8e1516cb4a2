package unnamed;

/**
 * Holds only a method with an empty body.
 */
public final class NoOpHelper {

    /**
     * Do noop operation.
     */
    public static void doNothing() {
    }

}
