/*
 * Record of six nullable Long fields, indexed 0 to 5, whose merge fills gaps in this record from
 * another one. For each field it takes the other's value, replaces it with the current one
 * whenever the current one is non-null, and writes the result back only if non-null. For example,
 * current null and other 7 gives 7, current 3 and other 7 keeps 3, and both null leaves the field
 * unset.
 */
package unnamed;

public final class LongRecordMerger extends RecordBase {
    public LongRecordMerger() {
        super(1);
        defineField(0, 0, false, null);
        defineField(1, 0, false, null);
        defineField(2, 0, false, null);
        defineField(3, 0, false, null);
        defineField(4, 0, false, null);
        defineField(5, 0, false, null);
    }

    @Override
    public final RecordBase merge(RecordBase recordbase){
        // Throws ClassCastException unless the argument is also a LongRecordMerger.
        RecordBase other = (LongRecordMerger)recordbase;
        Long merged = (Long) other.getField(0);
        Long current = (Long) getField(0);
        if(merged == null || current != null)
            merged = current;
        if(merged != null)
            putField(0, 1, merged);
        merged = (Long) other.getField(1);
        current = (Long) getField(1);
        if(merged == null || current != null)
            merged = current;
        if(merged != null)
            putField(1, 1, merged);
        merged = (Long) other.getField(2);
        current = (Long) getField(2);
        if(merged == null || current != null)
            merged = current;
        if(merged != null)
            putField(2, 1, merged);
        merged = (Long) other.getField(3);
        current = (Long) getField(3);
        if(merged == null || current != null)
            merged = current;
        if(merged != null)
            putField(3, 1, merged);
        merged = (Long) other.getField(4);
        current = (Long) getField(4);
        if(merged == null || current != null)
            merged = current;
        if(merged != null)
            putField(4, 1, merged);
        merged = (Long) other.getField(5);
        current = (Long) getField(5);
        if(merged == null || current != null)
            merged = current;
        if(merged != null)
            putField(5, 1, merged);
        // Returns this record, now merged, rather than a new one.
        return this;
    }
}
