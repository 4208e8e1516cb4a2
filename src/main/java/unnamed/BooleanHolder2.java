/*
 * Mutable boolean flag that starts false and is changed in place.
 */
package unnamed;

public final class BooleanHolder2 {
    public boolean enabled = false;
}
