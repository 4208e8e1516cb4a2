/*
 * A record of seventeen list-valued fields, numbered 0 to 16 and stored through RecordBase. Each
 * getter reads one field number and returns an unmodifiable view of the stored list, or null when
 * the field is unset. merge combines each field of another message with this one's through
 * RecordBase.mergeLists and stores any non-null result back. Field numbers don't follow getter
 * order: getSignatureRecords reads 7 and getMethodRecords reads 5. When adding or moving a field,
 * match the numbers, not the position.
 */
package unnamed;

import java.util.List;

public final class ListFieldMessage extends RecordBase {

    public ListFieldMessage() {
        super(1);
        // Every field uses identical arguments. The numbers must stay in step with the getters and
        // merge.
        defineField(0, 0, false, null);
        defineField(1, 0, false, null);
        defineField(2, 0, false, null);
        defineField(3, 0, false, null);
        defineField(4, 0, false, null);
        defineField(5, 0, false, null);
        defineField(6, 0, false, null);
        defineField(7, 0, false, null);
        defineField(8, 0, false, null);
        defineField(9, 0, false, null);
        defineField(10, 0, false, null);
        defineField(11, 0, false, null);
        defineField(12, 0, false, null);
        defineField(13, 0, false, null);
        defineField(14, 0, false, null);
        defineField(15, 0, false, null);
        defineField(16, 0, false, null);
    }

    public final List<LabelRecord> getLabelRecords() {
        // Field 0. The view blocks writes through the returned list but still shows later changes
        // to the stored list.
        List<LabelRecord> list = (List<LabelRecord>) getField(0);
        return list == null ? null : j$.util.DesugarCollections.unmodifiableList(list);
    }

    public final List<StringRecord> getStringRecords() {
        // Field 1.
        List<StringRecord> list = (List<StringRecord>) getField(1);
        return list == null ? null : j$.util.DesugarCollections.unmodifiableList(list);
    }

    public final List<ArrayRecord> getArrayRecords() {
        // Field 2.
        List<ArrayRecord> list = (List<ArrayRecord>) getField(2);
        return list == null ? null : j$.util.DesugarCollections.unmodifiableList(list);
    }

    public final List<FieldRecord> getFieldRecords() {
        // Field 3.
        List<FieldRecord> list = (List<FieldRecord>) getField(3);
        return list == null ? null : j$.util.DesugarCollections.unmodifiableList(list);
    }

    public final List<AnnotationRecord> getAnnotationRecords() {
        // Field 4.
        List<AnnotationRecord> list = (List<AnnotationRecord>) getField(4);
        return list == null ? null : j$.util.DesugarCollections.unmodifiableList(list);
    }

    public final List<SignatureRecord> getSignatureRecords() {
        // Field 7, although this getter sits before the ones for fields 5 and 6.
        List<SignatureRecord> list = (List<SignatureRecord>) getField(7);
        return list == null ? null : j$.util.DesugarCollections.unmodifiableList(list);
    }

    public final List<PropertyRecord> getPropertyRecords() {
        // Field 6.
        List<PropertyRecord> list = (List<PropertyRecord>) getField(6);
        return list == null ? null : j$.util.DesugarCollections.unmodifiableList(list);
    }

    public final List<MethodRecord> getMethodRecords() {
        // Field 5.
        List<MethodRecord> list = (List<MethodRecord>) getField(5);
        return list == null ? null : j$.util.DesugarCollections.unmodifiableList(list);
    }

    public final List<ClassRecord> getClassRecords() {
        // Field 8.
        List<ClassRecord> list = (List<ClassRecord>) getField(8);
        return list == null ? null : j$.util.DesugarCollections.unmodifiableList(list);
    }

    public final List<EventRecord> getEventRecords() {
        // Field 9.
        List<EventRecord> list = (List<EventRecord>) getField(9);
        return list == null ? null : j$.util.DesugarCollections.unmodifiableList(list);
    }

    public final List<ModuleRecord> getModuleRecords() {
        // Field 10.
        List<ModuleRecord> list = (List<ModuleRecord>) getField(10);
        return list == null ? null : j$.util.DesugarCollections.unmodifiableList(list);
    }

    public final List<ConstantRecord> getConstantRecords() {
        // Field 14; fields 11 to 13 are read by getters further down.
        List<ConstantRecord> list = (List<ConstantRecord>) getField(14);
        return list == null ? null : j$.util.DesugarCollections.unmodifiableList(list);
    }

    public final List<MergeableRecord2> getMergeableRecords() {
        // Field 11.
        List<MergeableRecord2> list = (List<MergeableRecord2>) getField(11);
        return list == null ? null : j$.util.DesugarCollections.unmodifiableList(list);
    }

    public final List<OptionRecord> getOptionRecords() {
        // Field 15.
        List<OptionRecord> list = (List<OptionRecord>) getField(15);
        return list == null ? null : j$.util.DesugarCollections.unmodifiableList(list);
    }

    public final List<ParamRecord> getParamRecords() {
        // Field 16, the highest number defined in the constructor.
        List<ParamRecord> list = (List<ParamRecord>) getField(16);
        return list == null ? null : j$.util.DesugarCollections.unmodifiableList(list);
    }

    public final List<PackageRecord> getPackageRecords() {
        // Field 12.
        List<PackageRecord> list = (List<PackageRecord>) getField(12);
        return list == null ? null : j$.util.DesugarCollections.unmodifiableList(list);
    }

    public final List<ListRecord> getListRecords() {
        // Field 13.
        List<ListRecord> list = (List<ListRecord>) getField(13);
        return list == null ? null : j$.util.DesugarCollections.unmodifiableList(list);
    }

    /**
     * Merges every field of record into this one and returns this. record must be a
     * ListFieldMessage, or the cast throws ClassCastException.
     */
    @Override
    public final RecordBase merge(RecordBase record) {
        ListFieldMessage other = (ListFieldMessage) record;
        // The other message's list is passed first and this one's second. When mergeLists returns
        // null, field 0 keeps its current value instead of being cleared.
        List merged0 = RecordBase.mergeLists((List) other.getField(0), (List) getField(0));
        if (merged0 != null) {
            // Each merged field is stored with 1 as the second setField argument, whereas the
            // constructor passed 0 to defineField.
            setField(0, 1, merged0);
        }
        List merged1 = RecordBase.mergeLists((List) other.getField(1), (List) getField(1));
        if (merged1 != null) {
            setField(1, 1, merged1);
        }
        List merged2 = RecordBase.mergeLists((List) other.getField(2), (List) getField(2));
        if (merged2 != null) {
            setField(2, 1, merged2);
        }
        List merged3 = RecordBase.mergeLists((List) other.getField(3), (List) getField(3));
        if (merged3 != null) {
            setField(3, 1, merged3);
        }
        List merged4 = RecordBase.mergeLists((List) other.getField(4), (List) getField(4));
        if (merged4 != null) {
            setField(4, 1, merged4);
        }
        List merged5 = RecordBase.mergeLists((List) other.getField(5), (List) getField(5));
        if (merged5 != null) {
            setField(5, 1, merged5);
        }
        List merged6 = RecordBase.mergeLists((List) other.getField(6), (List) getField(6));
        if (merged6 != null) {
            setField(6, 1, merged6);
        }
        List merged7 = RecordBase.mergeLists((List) other.getField(7), (List) getField(7));
        if (merged7 != null) {
            setField(7, 1, merged7);
        }
        // Blocks run in field-number order 0 to 16, independent of the getter order above.
        List merged8 = RecordBase.mergeLists((List) other.getField(8), (List) getField(8));
        if (merged8 != null) {
            setField(8, 1, merged8);
        }
        List merged9 = RecordBase.mergeLists((List) other.getField(9), (List) getField(9));
        if (merged9 != null) {
            setField(9, 1, merged9);
        }
        List merged10 = RecordBase.mergeLists((List) other.getField(10), (List) getField(10));
        if (merged10 != null) {
            setField(10, 1, merged10);
        }
        List merged11 = RecordBase.mergeLists((List) other.getField(11), (List) getField(11));
        if (merged11 != null) {
            setField(11, 1, merged11);
        }
        List merged12 = RecordBase.mergeLists((List) other.getField(12), (List) getField(12));
        if (merged12 != null) {
            setField(12, 1, merged12);
        }
        List merged13 = RecordBase.mergeLists((List) other.getField(13), (List) getField(13));
        if (merged13 != null) {
            setField(13, 1, merged13);
        }
        List merged14 = RecordBase.mergeLists((List) other.getField(14), (List) getField(14));
        if (merged14 != null) {
            setField(14, 1, merged14);
        }
        List merged15 = RecordBase.mergeLists((List) other.getField(15), (List) getField(15));
        if (merged15 != null) {
            setField(15, 1, merged15);
        }
        // The last field; a new field number needs its own block here, a defineField call in the
        // constructor and a getter.
        List merged16 = RecordBase.mergeLists((List) other.getField(16), (List) getField(16));
        if (merged16 != null) {
            setField(16, 1, merged16);
        }
        return this;
    }
}
