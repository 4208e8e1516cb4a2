/*
 * Record with four slots, indexes 0 to 3, all defined with the same settings, whose merge fills
 * only its own empty slots from another QuadSlots.
 */
package unnamed;

public final class QuadSlots extends RecordBase {
    public QuadSlots() {
        super(-1);
        defineSlot(0, 0, false, null);
        defineSlot(1, 0, false, null);
        defineSlot(2, 0, false, null);
        defineSlot(3, 0, false, null);
    }

    // Keeps this record's value for each slot, falling back to the other record's value.
    @Override
    public final RecordBase merge(RecordBase other) {
        // The cast makes merge throw ClassCastException for any other record type.
        QuadSlots o = (QuadSlots) other;
        ValueRef v0 = (ValueRef) o.getSlot(0);
        ValueRef ours0 = (ValueRef) getSlot(0);
        if (v0 != null) {
            if (ours0 == null) {
                ours0 = v0;
            }
        }
        if (ours0 != null) {
            // A non-null result is written back with 1 as setSlot's second argument, and a slot
            // empty in both records is left untouched; for example, ours null and the other's x
            // gives x, while ours y and the other's x keeps y.
            setSlot(0, 1, ours0);
        }
        ValueRef v1 = (ValueRef) o.getSlot(1);
        ValueRef ours1 = (ValueRef) getSlot(1);
        if (v1 != null) {
            if (ours1 == null) {
                ours1 = v1;
            }
        }
        if (ours1 != null) {
            setSlot(1, 1, ours1);
        }
        ValueRef v2 = (ValueRef) o.getSlot(2);
        ValueRef ours2 = (ValueRef) getSlot(2);
        if (v2 != null) {
            if (ours2 == null) {
                ours2 = v2;
            }
        }
        if (ours2 != null) {
            setSlot(2, 1, ours2);
        }
        ValueRef v3 = (ValueRef) o.getSlot(3);
        ValueRef ours3 = (ValueRef) getSlot(3);
        if (v3 != null) {
            if (ours3 == null) {
                ours3 = v3;
            }
        }
        if (ours3 != null) {
            setSlot(3, 1, ours3);
        }
        // The receiver itself is changed and returned.
        return this;
    }
}
