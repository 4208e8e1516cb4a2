/*
 * Record with two fields, a PaddingRef in slot 0 and an ItemKind2 in slot 1. Its merge keeps this
 * record's values, fills only the empty ones from the other record, and returns this.
 */
package unnamed;

public final class SlotMerger extends RecordBase {

    public SlotMerger() {
        super(-1);
        declareField(0, 0, false, null);
        declareField(1, 0, false, null);
    }

    @Override
    public final RecordBase merge(RecordBase to) {
        SlotMerger from = (SlotMerger) to;
        PaddingRef field = (PaddingRef) from.getField(0);
        PaddingRef member = (PaddingRef) getField(0);
        // This record wins when both are set. Example: this is null and the other holds P, so P is
        // stored; if neither is set, the slot is not written.
        if (field != null && member == null) {
            member = field;
        }
        if (member != null) {
            setField(0, 1, member);
        }
        ItemKind2 field2 = (ItemKind2) from.getField(1);
        ItemKind2 member2 = (ItemKind2) getField(1);
        if (field2 != null && member2 == null) {
            member2 = field2;
        }
        if (member2 != null) {
            setField(1, 1, member2);
        }
        return this;
    }

}
