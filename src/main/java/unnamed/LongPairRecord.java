/*
 * A record with two long fields, 0 and 1, both added in the constructor. merge combines each field
 * with this record's own value through mergeLongs, then stores any non-null result and returns
 * this record.
 */
package unnamed;

public final class LongPairRecord extends RecordBase
{

    public LongPairRecord()
    {
        super(1);

        addField(0, 0, false, null);
        addField(1, 0, false, null);
    }

    @Override
    public final RecordBase merge(final RecordBase theirs)
    {
        // Passing a record of another type throws ClassCastException.
        final LongPairRecord other = (LongPairRecord) theirs;
        final Long number = mergeLongs((Long) other.getField(0), (Long) this.getField(0));
        // A null merge result leaves field 0 unchanged.
        if (number != null)
            setField(0, 1, number);
        final Long other_number = mergeLongs((Long) other.getField(1), (Long) this.getField(1));
        // Field 1 follows the same rule.
        if (other_number != null)
            setField(1, 1, other_number);
        return this;
    }

}
