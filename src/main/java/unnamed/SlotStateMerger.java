/*
 * Record with three slots, each defined empty at construction, whose merge folds another
 * SlotStateMerger into this one in place and returns this.
 */
package unnamed;

public final class SlotStateMerger extends RecordBase {
    public SlotStateMerger() {
        super(-1);
        this.define(0, 0, false, null);
        this.define(1, 0, false, null);
        this.define(2, 0, false, null);
    }

    @Override // unnamed.RecordBase
    public final RecordBase merge(final RecordBase other) {
        // other must be a SlotStateMerger, or the cast fails.
        final SlotStateMerger slotStateMerger = (SlotStateMerger)other;
        SizeMode sizeMode = (SizeMode)slotStateMerger.get(0);
        final SizeMode ownSizeMode = (SizeMode)this.get(0);
        // Own value wins: own null with other X stores X, own Y keeps Y, and when both are null
        // the slot stays untouched.
        if (sizeMode == null || ownSizeMode != null) {
            sizeMode = ownSizeMode;
        }
        if (sizeMode != null) {
            this.put(0, 1, (Object)sizeMode);
        }
        // Slot 1 is combined by RecordBase.mergePair; a null result leaves it as it was.
        final LongPairRecord mergePair = RecordBase.mergePair((LongPairRecord)slotStateMerger.get(1), (LongPairRecord)this.get(1));
        if (mergePair != null) {
            this.put(1, 1, (Object)mergePair);
        }
        SizeRef sizeRef = (SizeRef)slotStateMerger.get(2);
        final SizeRef ownSizeRef = (SizeRef)this.get(2);
        if (sizeRef == null || ownSizeRef != null) {
            sizeRef = ownSizeRef;
        }
        if (sizeRef != null) {
            this.put(2, 1, (Object)sizeRef);
        }
        return this;
    }
}
