/*
 * Record with six fields, four Long and two List, that merges another record of the same class
 * into itself field by field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MergeableRecord extends RecordBase {
    public MergeableRecord() {
        super(-1);
        // Declares indexes 0 to 5 with identical arguments. merge and getListEntry refer to the
        // fields only by these indexes.
        declareField(0, 0, false, null);
        declareField(1, 0, false, null);
        declareField(2, 0, false, null);
        declareField(3, 0, false, null);
        declareField(4, 0, false, null);
        declareField(5, 0, false, null);
    }

    @Override
    public RecordBase merge(RecordBase other) {
        // Throws ClassCastException if other is a different RecordBase subclass. For each field,
        // the other record's value and this one's go to mergeValue or mergeList, and only a
        // non-null result is written back, so a null result keeps the current value.
        MergeableRecord r = (MergeableRecord) other;
        Long newValue0 = RecordBase.mergeValue((Long) r.getField(0), (Long) getField(0));
        if (newValue0 != null) {
            setField(0, 1, newValue0);
        }
        Long newValue1 = RecordBase.mergeValue((Long) r.getField(1), (Long) getField(1));
        if (newValue1 != null) {
            setField(1, 1, newValue1);
        }
        Long newValue2 = RecordBase.mergeValue((Long) r.getField(2), (Long) getField(2));
        if (newValue2 != null) {
            setField(2, 1, newValue2);
        }
        Long newValue3 = RecordBase.mergeValue((Long) r.getField(3), (Long) getField(3));
        if (newValue3 != null) {
            setField(3, 1, newValue3);
        }
        List newValue4 = RecordBase.mergeList((List) r.getField(4), (List) getField(4));
        if (newValue4 != null) {
            setField(4, 1, newValue4);
        }
        List newValue5 = RecordBase.mergeList((List) r.getField(5), (List) getField(5));
        if (newValue5 != null) {
            setField(5, 1, newValue5);
        }
        return this;
    }

    public final RecordBase.ListView getListEntry() {
        List value = (List) getField(5);
        // A list at index 5 that is absent or empty is replaced by a new list stored in the
        // record, and the returned view wraps that new list.
        if (value == null || value.isEmpty()) {
            value = new ArrayList();
            setField(5, 1, value);
        }
        return new ListView<>(5, value);
    }
}
