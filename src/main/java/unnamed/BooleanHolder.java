/*
 * Immutable holder of one enabled flag, set once in the constructor.
 */
package unnamed;

public final class BooleanHolder {
    public final boolean enabled;

    public BooleanHolder(boolean enabled) {
        super();
        this.enabled = enabled;
    }
}
