/*
 * Static entry point whose run() does nothing when called.
 */
package unnamed;

public final class WarmUp {
    public static void run() {}
}
