/*
 * Record of nine long fields, indexes 0 to 8, that merges another record of the same type into
 * itself field by field through RecordBase.combine.
 */
package unnamed;

public final class LongSumReducer extends RecordBase {

    public LongSumReducer() {
        super(-1);

        for (int i = 0; i <= 8; i++) {
            defineField(i, 0, false, null);
        }
    }

    @Override
    public final RecordBase merge(RecordBase other) {
        LongSumReducer reducer = (LongSumReducer) other;

       for (int i = 0; i <= 8; i++) {
            Long summ = RecordBase.combine(
                    (Long) reducer.getValue(i),
                    (Long) this.getValue(i)
            );
            // A null result leaves the field's current value in place.
            if (summ != null) {
                setValue(i, 1, summ);
            }
        }

        return this;
    }

}
