/*
 * Mutable box for one float that any holder can read and write.
 */
package unnamed;

public final class FloatState {
    public float value;
}
