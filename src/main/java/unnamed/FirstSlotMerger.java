/*
 * Single-field record whose merge fills its own slot from another FirstSlotMerger only when that
 * slot is empty.
 */
package unnamed;

public final class FirstSlotMerger extends RecordBase {
    public FirstSlotMerger() {
        super(-1);
        defineField(0, 0, false, null);
    }

    @Override
    public final RecordBase merge(RecordBase recordBase) {
        SlotValue slots = (SlotValue) ((FirstSlotMerger) recordBase).getField(0);
        SlotValue ownSlots = (SlotValue) getField(0);

        // The own value wins: if it is set, it is kept; if it is null, the other record's value is
        // taken; if both are null, the field is left unset.
        if (slots == null || ownSlots != null) slots = ownSlots;
        if (slots != null) setField(0, 1, slots);
        return this;
    }
}
