/*
 * Record with two string fields, at indexes 0 and 1, whose merge fills each field from another
 * record only where this record lacks a value.
 */
package unnamed;

public final class StringPairMergeState extends RecordBase
{
    public StringPairMergeState()
    {
        super(-1);
        addField(0, 0, false, null);
        addField(1, 0, false, null);
    }

    @Override
    public final RecordBase merge(RecordBase recordBase)
    {
        // The argument must be a StringPairMergeState, or this throws ClassCastException.
        StringPairMergeState stringPairMergeState = (StringPairMergeState) recordBase;
        String otherFirst = (String) stringPairMergeState.getField(0);
        String first = (String) getField(0);
        // This record's value wins when present: if this is null and the other is "a", the result
        // is "a"; if this is "b" and the other is "a", it stays "b"; if both are null, nothing is
        // written.
        if (otherFirst == null || first != null) {
            otherFirst = first;
        }
        if (otherFirst != null) {
            setField(0, 1, otherFirst);
        }
        String otherSecond = (String) stringPairMergeState.getField(1);
        String second = (String) getField(1);
        // Same rule as field 0, applied to field 1.
        if (otherSecond == null || second != null) {
            otherSecond = second;
        }
        if (otherSecond != null) {
            setField(1, 1, otherSecond);
        }
        return this;
    }
}
