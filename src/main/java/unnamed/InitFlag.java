/*
 * Holds one boolean flag, false until a caller sets it.
 */
package unnamed;

public final class InitFlag {
    public boolean initialized;
}
