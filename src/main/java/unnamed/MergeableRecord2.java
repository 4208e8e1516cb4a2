/*
 * A record with a ScaleRef in field 0 and a long in field 1. merge keeps this record's scale,
 * falling back to the other record's scale, and combines the ids through mergeLongs. Only non-null
 * results are stored, and the method returns this record.
 */
package unnamed;

public final class MergeableRecord2 extends RecordBase
{

    public MergeableRecord2()
    {
        // 0xFFFFFFFF is -1 as an int.
        super(0xFFFFFFFF);

        addField(0, 0, false, null);
        addField(1, 0, false, null);
    }

    /**
     * Merge record with this one
     */
    @Override
    public final RecordBase merge(final RecordBase theirs)
    {
        final MergeableRecord2 other = (MergeableRecord2) theirs;
        ScaleRef scale = (ScaleRef) other.getField(0);
        final ScaleRef ownScale = (ScaleRef) this.getField(0);
        // This record's value wins, the other one's is only a fallback
        if (scale == null || ownScale != null)
            scale = ownScale;
        if (scale != null)
            setField(0, 1, scale);
        final Long id = mergeLongs((Long) other.getField(1), (Long) this.getField(1));
        // A null merge result leaves field 1 unchanged.
        if (id != null)
            setField(1, 1, id);
        return this;
    }

}
