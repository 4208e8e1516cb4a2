/*
 * A record of eleven declared fields whose merge combines another record of the same type into
 * this one, field by field. Field 0 holds a ScalarRecord, the odd fields hold LongListRecords, and
 * the even fields from 2 up hold QuadListRecords. merge pairs each field of the argument with the
 * same field here and stores the result back.
 */
package unnamed;

public final class ShapeMerger extends RecordBase {

    public ShapeMerger() {
        // All eleven fields, 0 through 10, are declared with the same settings; merge relies on
        // indexes 0 to 10 existing.
        super(1);
        declareField(0, 0, false, null);
        declareField(1, 0, false, null);
        declareField(2, 0, false, null);
        declareField(3, 0, false, null);
        declareField(4, 0, false, null);
        declareField(5, 0, false, null);
        declareField(6, 0, false, null);
        declareField(7, 0, false, null);
        declareField(8, 0, false, null);
        declareField(9, 0, false, null);
        declareField(10, 0, false, null);
    }

    @Override
    public final RecordBase merge(RecordBase other) {
        // The cast throws ClassCastException if other is a different record type.
        ShapeMerger shape = (ShapeMerger) other;

        ScalarRecord record0 = (ScalarRecord) shape.getRecord(0);
        // The argument's record is passed first and this record second. Only a non-null result is
        // stored, so a null result leaves this field unchanged.
        record0 = RecordBase.mergeRecord(record0, (ScalarRecord) this.getRecord(0));
        if (record0 != null) {
            this.setField(0, 1, record0);
        }

        // Each later block repeats this step for the next index, with the record type fixed for
        // that index. A new field needs both a declareField call in the constructor and a matching
        // block here.
        LongListRecord record1 = (LongListRecord) shape.getRecord(1);
        record1 = RecordBase.mergeRecord(record1, (LongListRecord) this.getRecord(1));
        if (record1 != null) {
            this.setField(1, 1, record1);
        }

        QuadListRecord record2 = (QuadListRecord) shape.getRecord(2);
        record2 = RecordBase.mergeRecord(record2, (QuadListRecord) this.getRecord(2));
        if (record2 != null) {
            this.setField(2, 1, record2);
        }

        LongListRecord record3 = (LongListRecord) shape.getRecord(3);
        record3 = RecordBase.mergeRecord(record3, (LongListRecord) this.getRecord(3));
        if (record3 != null) {
            this.setField(3, 1, record3);
        }

        QuadListRecord record4 = (QuadListRecord) shape.getRecord(4);
        record4 = RecordBase.mergeRecord(record4, (QuadListRecord) this.getRecord(4));
        if (record4 != null) {
            this.setField(4, 1, record4);
        }

        LongListRecord record5 = (LongListRecord) shape.getRecord(5);
        record5 = RecordBase.mergeRecord(record5, (LongListRecord) this.getRecord(5));
        if (record5 != null) {
            this.setField(5, 1, record5);
        }

        QuadListRecord record6 = (QuadListRecord) shape.getRecord(6);
        record6 = RecordBase.mergeRecord(record6, (QuadListRecord) this.getRecord(6));
        if (record6 != null) {
            this.setField(6, 1, record6);
        }

        LongListRecord record7 = (LongListRecord) shape.getRecord(7);
        record7 = RecordBase.mergeRecord(record7, (LongListRecord) this.getRecord(7));
        if (record7 != null) {
            this.setField(7, 1, record7);
        }

        QuadListRecord record8 = (QuadListRecord) shape.getRecord(8);
        record8 = RecordBase.mergeRecord(record8, (QuadListRecord) this.getRecord(8));
        if (record8 != null) {
            this.setField(8, 1, record8);
        }

        LongListRecord record9 = (LongListRecord) shape.getRecord(9);
        record9 = RecordBase.mergeRecord(record9, (LongListRecord) this.getRecord(9));
        if (record9 != null) {
            this.setField(9, 1, record9);
        }

        QuadListRecord record10 = (QuadListRecord) shape.getRecord(10);
        record10 = RecordBase.mergeRecord(record10, (QuadListRecord) this.getRecord(10));
        if (record10 != null) {
            this.setField(10, 1, record10);
        }

        // Returns this record, changed in place, rather than a new one.
        return this;
    }
}
