/*
 * Turns a false condition into a checked CheckFailedException that carries the given message; a
 * true condition returns with no effect.
 */
package unnamed;

public final class Preconditions4 {
    public static void checkOrThrow(String msg, boolean condition) throws CheckFailedException {
        if (!condition) {
            throw new CheckFailedException(msg);
        }
    }

    public static final class CheckFailedException extends Exception {
        public CheckFailedException(String msg) {
            super(msg);
        }
    }
}
