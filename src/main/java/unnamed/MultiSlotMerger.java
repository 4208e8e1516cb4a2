/*
 * Record of four slots, 0 to 3, merged slot by slot. merge keeps this record's value where it is
 * set and otherwise takes the other record's, writing the result back through setField with 1. A
 * slot empty in both records stays unset. It changes and returns this record.
 */
package unnamed;

public final class MultiSlotMerger extends RecordBase
{
    public MultiSlotMerger()
    {
        super(-1);
        super.addField(0, 0, false, null);
        super.addField(1, 0, false, null);
        super.addField(2, 0, false, null);
        super.addField(3, 0, false, null);
    }

    @Override
    public final RecordBase merge(RecordBase rbase)
    {
        // The argument must be a MultiSlotMerger, or the cast throws ClassCastException.
        MultiSlotMerger other = (MultiSlotMerger)rbase;
        BoolRef a = (BoolRef)other.getField(0);
        BoolRef b = (BoolRef)super.getField(0);
        if(a != null)
        {
            if(b == null)
                b = a;
        }
        if(b != null)
            setField(0, 1, b);
        a = (BoolRef)other.getField(1);
        b = (BoolRef)super.getField(1);
        if(a != null)
        {
            if(b == null)
                b = a;
        }
        if(b != null)
            setField(1, 1, b);
        a = (BoolRef)other.getField(2);
        b = (BoolRef)super.getField(2);
        if(a != null)
        {
            if(b == null)
                b = a;
        }
        if(b != null)
            setField(2, 1, b);
        a = (BoolRef)other.getField(3);
        b = (BoolRef)super.getField(3);
        if(a != null)
        {
            if(b == null)
                b = a;
        }
        if(b != null)
            setField(3, 1, b);
        return this;
    }
}
