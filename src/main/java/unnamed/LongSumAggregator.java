/*
 * Record with a single field at index 0. Merging adds another aggregator's long value to its own.
 */
package unnamed;

public final class LongSumAggregator extends RecordBase {
    public LongSumAggregator() {
        super(-1);
        declareField(0, 0, false, null);
    }

    @Override
    public final RecordBase merge(RecordBase r) {
        // A null result from sumValues leaves field 0 unchanged. Either way, merge mutates and
        // returns this.
        Long newData = sumValues((Long) ((LongSumAggregator) r).getValue(0), (Long) getValue(0));
        if (newData != null) {
            setValue(0, 1, newData);
        }
        return this;
    }
}
