/*
 * A record with five fields, indexes 0 to 4, that merges another FieldMerger into itself. Fields 0
 * to 3 hold Long values combined by RecordBase.mergeLong, and field 4 holds a List combined by
 * RecordBase.mergeList.
 */
package unnamed;

import java.util.List;

public final class FieldMerger extends RecordBase {

    public FieldMerger() {
        super(1);

        addField(0, 0, false, null);
        addField(1, 0, false, null);
        addField(2, 0, false, null);
        addField(3, 0, false, null);
        addField(4, 0, false, null);
    }

    @Override
    public final RecordBase merge(RecordBase record) {
        // Throws ClassCastException unless record is a FieldMerger. Each field is merged with the
        // argument's value passed first, and a null result leaves this record's field unchanged.
        FieldMerger other = (FieldMerger) record;

        Long value = RecordBase.mergeLong((Long) other.getValue(0), (Long) getValue(0));
        if (value != null)
            setValue(0, 1, value);

        Long value1 = RecordBase.mergeLong((Long) other.getValue(1), (Long) getValue(1));
        if (value1 != null)
            setValue(1, 1, value1);

        Long value2 = RecordBase.mergeLong((Long) other.getValue(2), (Long) getValue(2));
        if (value2 != null)
            setValue(2, 1, value2);

        Long value3 = RecordBase.mergeLong((Long) other.getValue(3), (Long) getValue(3));
        if (value3 != null)
            setValue(3, 1, value3);

        List value4 = RecordBase.mergeList((List) other.getValue(4), (List) getValue(4));
        if (value4 != null)
            setValue(4, 1, value4);

        // Returns this same instance, changed in place, rather than a new record, so any holder of
        // it sees the merged values.
        return this;
    }
}
