/*
 * Record of three Long fields at indexes 0 to 2 that merges another record into itself field by
 * field.
 */
package unnamed;

public final class LongTripleSum extends RecordBase {
    public LongTripleSum() {
        super(1);
        addField(0, 0, false, (Object) null);
        addField(1, 0, false, (Object) null);
        addField(2, 0, false, (Object) null);
    }

    @Override
    public final RecordBase merge(RecordBase recordBase) {
        // Throws ClassCastException if the argument is not a LongTripleSum.
        RecordBase aggRecord = (LongTripleSum) recordBase;
        Long first = RecordBase.combine((Long) aggRecord.valueAt(0), (Long) this.valueAt(0));
        // Only non-null results are written, so a field whose combine yields null keeps its
        // current value. Each write passes 1 as the middle argument.
        if (first != null) {
            setValue(0, 1, first);
        }

        Long second = RecordBase.combine((Long) aggRecord.valueAt(1), (Long) this.valueAt(1));
        if (second != null) {
            setValue(1, 1, second);
        }

        Long third = RecordBase.combine((Long) aggRecord.valueAt(2), (Long) this.valueAt(2));
        if (third != null) {
            setValue(2, 1, third);
        }

        // Returns this record, changed in place, not a new one.
        return this;
    }
}
