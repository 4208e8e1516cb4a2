/*
 * Record of four fields, merged one by one into this record. The int and the long go through
 * mergeInt and mergeLong. The RangeRef and the String keep this record's value when it is set.
 */
package unnamed;

public final class ProtoSettings extends RecordBase {
    @Override
    public final RecordBase merge(RecordBase source) {
        final ProtoSettings sourceMessage = (ProtoSettings) source;
        {
            // The source value is passed first and this record's value second. A null merge result
            // leaves the field untouched.
            Integer value = mergeInt((Integer) sourceMessage.getField(0), (Integer) getField(0));
            if (value != null) setField(0, 1, value);
        }
        {
            // Keep this record's value when set, otherwise take the source's
            RangeRef value = (RangeRef) sourceMessage.getField(1);
            RangeRef current = (RangeRef) getField(1);
            if (value == null || current != null) {
                value = current;
            }
            if (value != null) setField(1, 1, value);
        }
        {
            Long value = mergeLong((Long) sourceMessage.getField(2), (Long) getField(2));
            if (value != null) setField(2, 1, value);
        }
        {
            // Same rule as for field 1. A source "a" with no current value writes "a". A current
            // "b" is written back as "b". If both are null, nothing is written.
            String value = (String) sourceMessage.getField(3);
            String current = (String) getField(3);
            if (value == null || current != null) {
                value = current;
            }
            if (value != null) setField(3, 1, value);
        }
        return this;
    }

    public ProtoSettings() {
        super(-1);
        addField(0, 0, false, null);
        addField(1, 0, false, null);
        addField(2, 0, false, null);
        addField(3, 0, false, null);
    }
}
