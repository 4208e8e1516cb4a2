/*
 * An index-based iterator over an ArrayBackedMap that reads each element from that map's items()
 * array.
 */
package unnamed;

public final class OwnerSlot extends ArrayBackedMap<Object, Object>.IndexIterator<Object> {

    public final ArrayBackedMap owner;

    public OwnerSlot(ArrayBackedMap owner) {
        // owner.super() makes this an inner instance of the same map whose array getItem reads.
        owner.super();
        this.owner = owner;
    }

    @Override
    public Object getItem(int index) {
        return owner.items()[index];
    }
}
