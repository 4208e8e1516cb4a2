/*
 * Record of four string fields, indexed 0 to 3, each declared through the base class with the same
 * arguments and a null default. merge combines it field by field with another StringTuple and
 * returns this same object.
 */
package unnamed;

public final class StringTuple extends RecordBase {
    public StringTuple() {
        super(1);
        declareField(0, 0, true, (Object)null);
        declareField(1, 0, true, (Object)null);
        declareField(2, 0, true, (Object)null);
        declareField(3, 0, true, (Object)null);
    }

    @Override
    public final RecordBase merge(RecordBase other) {
        // Throws ClassCastException if other is not a StringTuple.
        StringTuple source = (StringTuple)other;
        String otherValue;
        String value;

        // the own value wins, the other one only fills an empty field
        otherValue = (String)source.getField(0);
        if ((value = (String)this.getField(0)) == null) {
            value = otherValue;
        }
        // When both sides are null, nothing is written. Examples: this null and other "x" sets
        // "x"; this "a" and other "x" writes "a" again.
        if (value != null) {
            this.setField(0, 1, value);
        }

        otherValue = (String)source.getField(1);
        if ((value = (String)this.getField(1)) == null) {
            value = otherValue;
        }
        if (value != null) {
            this.setField(1, 1, value);
        }

        otherValue = (String)source.getField(2);
        if ((value = (String)this.getField(2)) == null) {
            value = otherValue;
        }
        if (value != null) {
            this.setField(2, 1, value);
        }

        otherValue = (String)source.getField(3);
        if ((value = (String)this.getField(3)) == null) {
            value = otherValue;
        }
        if (value != null) {
            this.setField(3, 1, value);
        }

        return this;
    }
}
