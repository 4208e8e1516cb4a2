package unnamed;

public final class SlotNode extends RecordBase {

    public SlotNode() {
        super(-1);
        this.initialize(0, 0, false, null);
    }

    // Keeps this node's entry and falls back to the other node's entry when it has none.
    @Override
    public final RecordBase merge(final RecordBase update) {
        // Casts update to SlotNode; merging any other RecordBase type throws ClassCastException.
        SlotEntry otherEntry = (SlotEntry) ((SlotNode) update).getValue(0);
        SlotEntry entry = (SlotEntry) this.getValue(0);
        if (otherEntry != null && entry == null) {
            entry = otherEntry;
        }

        if (entry != null) {
            this.setValue(0, 1, entry);
        }

        // Mutates and returns this node; the update is never written.
        return this;
    }
}
