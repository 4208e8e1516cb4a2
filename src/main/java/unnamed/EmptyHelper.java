/*
 * Holds a single static method that returns at once and does nothing.
 */
package unnamed;

public final class EmptyHelper {

    public static void noOp() {}
}
