/*
 * Immutable holder for one int, with a shared instance holding 3.
 */
package unnamed;

public final class IntHolder {

    public static final IntHolder DEFAULT = new IntHolder(3);

    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
