/*
 * Holder that only forwards an initial object of any type to Holder.
 */
package unnamed;

public final class ObjectHolder extends Holder {
    public ObjectHolder(Object initial) {
        super(initial);
    }
}
