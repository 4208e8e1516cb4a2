/*
 * Record of 32 fields, numbered 0 to 31. merge combines each field of a source record with this
 * record's value and writes back any non-null result. The getters wrap a stored list in an
 * unmodifiable view, or return null when the field is unset. The builder methods store a new
 * ArrayList when their field is unset or empty, then hand it out in a FieldHolder. Fields 6 and 23
 * hold single messages rather than lists.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

public final class ProtoMessage extends RecordBase {
    /**
     * Throws ClassCastException unless source is a ProtoMessage. This record is changed in place
     * and returned. Every field passes the source's value first and this record's value second.
     */
    @Override
    public final RecordBase merge(RecordBase source) {
        final ProtoMessage sourceMessage = (ProtoMessage) source;
        {
            List value = mergeList((List) sourceMessage.getField(0), (List) getField(0));
            // A null result leaves field 0 as it was. A non-null result is stored with 1 as
            // setField's second argument, the same as for every field in this method.
            if (value != null) setField(0, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(1), (List) getField(1));
            if (value != null) setField(1, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(2), (List) getField(2));
            if (value != null) setField(2, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(3), (List) getField(3));
            if (value != null) setField(3, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(4), (List) getField(4));
            if (value != null) setField(4, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(5), (List) getField(5));
            if (value != null) setField(5, 1, value);
        }
        {
            // Field 6 holds one ListFieldMessage rather than a list, so it goes through
            // mergeMessage. No method in this class reads it back.
            ListFieldMessage value = mergeMessage((ListFieldMessage) sourceMessage.getField(6), (ListFieldMessage) getField(6));
            if (value != null) setField(6, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(7), (List) getField(7));
            if (value != null) setField(7, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(8), (List) getField(8));
            if (value != null) setField(8, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(9), (List) getField(9));
            if (value != null) setField(9, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(10), (List) getField(10));
            if (value != null) setField(10, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(11), (List) getField(11));
            if (value != null) setField(11, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(12), (List) getField(12));
            if (value != null) setField(12, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(13), (List) getField(13));
            if (value != null) setField(13, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(14), (List) getField(14));
            if (value != null) setField(14, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(15), (List) getField(15));
            if (value != null) setField(15, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(16), (List) getField(16));
            if (value != null) setField(16, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(17), (List) getField(17));
            if (value != null) setField(17, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(18), (List) getField(18));
            if (value != null) setField(18, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(19), (List) getField(19));
            if (value != null) setField(19, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(20), (List) getField(20));
            if (value != null) setField(20, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(21), (List) getField(21));
            if (value != null) setField(21, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(22), (List) getField(22));
            if (value != null) setField(22, 1, value);
        }
        {
            // Field 23 likewise holds a single Field23Entry, is merged with mergeMessage and has
            // no typed getter here.
            Field23Entry value = mergeMessage((Field23Entry) sourceMessage.getField(23), (Field23Entry) getField(23));
            if (value != null) setField(23, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(24), (List) getField(24));
            if (value != null) setField(24, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(25), (List) getField(25));
            if (value != null) setField(25, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(26), (List) getField(26));
            if (value != null) setField(26, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(27), (List) getField(27));
            if (value != null) setField(27, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(28), (List) getField(28));
            if (value != null) setField(28, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(29), (List) getField(29));
            if (value != null) setField(29, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(30), (List) getField(30));
            if (value != null) setField(30, 1, value);
        }
        {
            List value = mergeList((List) sourceMessage.getField(31), (List) getField(31));
            if (value != null) setField(31, 1, value);
        }
        // Returning this lets the merged record be used directly in an expression.
        return this;
    }

    public ProtoMessage() {
        super(1);
        // All 32 fields are registered with identical arguments. Each number here must match the
        // index used by getField and setField in merge and in the getters.
        addField(0, 0, false, null);
        addField(1, 0, false, null);
        addField(2, 0, false, null);
        addField(3, 0, false, null);
        addField(4, 0, false, null);
        addField(5, 0, false, null);
        addField(6, 0, false, null);
        addField(7, 0, false, null);
        addField(8, 0, false, null);
        addField(9, 0, false, null);
        addField(10, 0, false, null);
        addField(11, 0, false, null);
        addField(12, 0, false, null);
        addField(13, 0, false, null);
        addField(14, 0, false, null);
        addField(15, 0, false, null);
        addField(16, 0, false, null);
        addField(17, 0, false, null);
        addField(18, 0, false, null);
        addField(19, 0, false, null);
        addField(20, 0, false, null);
        addField(21, 0, false, null);
        addField(22, 0, false, null);
        addField(23, 0, false, null);
        addField(24, 0, false, null);
        addField(25, 0, false, null);
        addField(26, 0, false, null);
        addField(27, 0, false, null);
        addField(28, 0, false, null);
        addField(29, 0, false, null);
        addField(30, 0, false, null);
        // merge covers exactly the numbers registered here. A new field needs both an addField
        // call and its own block in merge.
        addField(31, 0, false, null);
    }

    /**
     * Returns an unmodifiable view of the stored field 1 list, or null when the field is unset.
     * Adding or removing through the view throws UnsupportedOperationException.
     */
    @Nullable
    public final List<Field1Entry> getRepeatedField1() {
        List<Field1Entry> list = (List<Field1Entry>) getField(1);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 2 holds Field2Boolean values. The view wraps rather than copies, so later changes to
     * the stored list show through it.
     */
    @Nullable
    public final List<Field2Boolean> getRepeatedField2() {
        List<Field2Boolean> list = (List<Field2Boolean>) getField(2);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * For field 4, null means unset, while a set but empty field gives an empty list. Callers must
     * handle both cases.
     */
    @Nullable
    public final List<Field4Entry> getRepeatedField4() {
        List<Field4Entry> list = (List<Field4Entry>) getField(4);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 3's elements are SlotMerger instances. The getters are not in field order, so find
     * them by number.
     */
    @Nullable
    public final List<SlotMerger> getRepeatedField3() {
        List<SlotMerger> list = (List<SlotMerger>) getField(3);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * The cast to List<Field5Entry> is unchecked. An element of another type fails only where it
     * is read, not here.
     */
    @Nullable
    public final List<Field5Entry> getRepeatedField5() {
        List<Field5Entry> list = (List<Field5Entry>) getField(5);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 21 view. merge fills this field through mergeList like the other list fields.
     */
    @Nullable
    public final List<Field21Entry> getRepeatedField21() {
        List<Field21Entry> list = (List<Field21Entry>) getField(21);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * A new unmodifiable wrapper around field 7 is created on every call, and null is returned
     * while the field is unset.
     */
    @Nullable
    public final List<Field7Entry> getRepeatedField7() {
        List<Field7Entry> list = (List<Field7Entry>) getField(7);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 8's elements are SlotNode instances. The view is read-only and null when the field is
     * unset.
     */
    @Nullable
    public final List<SlotNode> getRepeatedField8() {
        List<SlotNode> list = (List<SlotNode>) getField(8);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Read-only view of field 9, or null. It cannot be used to change the record.
     */
    @Nullable
    public final List<Field9Entry> getRepeatedField9() {
        List<Field9Entry> list = (List<Field9Entry>) getField(9);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 10 as an unmodifiable view, or null when unset.
     */
    @Nullable
    public final List<Field10Entry> getRepeatedField10() {
        List<Field10Entry> list = (List<Field10Entry>) getField(10);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 24 view. Field 23 just before it holds a message and has no list getter.
     */
    @Nullable
    public final List<Field24Entry> getRepeatedField24() {
        List<Field24Entry> list = (List<Field24Entry>) getField(24);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Unlike getFieldBuilder27, this never stores anything. It only wraps what field 27 already
     * holds.
     */
    @Nullable
    public final List<Field27Entry> getRepeatedField27() {
        List<Field27Entry> list = (List<Field27Entry>) getField(27);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 11 view. getFieldBuilder11 is the method that fills an unset or empty field 11.
     */
    @Nullable
    public final List<Field11Entry> getRepeatedField11() {
        List<Field11Entry> list = (List<Field11Entry>) getField(11);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 12's elements are Field12Entry values, returned read-only or as null.
     */
    @Nullable
    public final List<Field12Entry> getRepeatedField12() {
        List<Field12Entry> list = (List<Field12Entry>) getField(12);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 13 view, or null while unset.
     */
    @Nullable
    public final List<Field13Entry> getRepeatedField13() {
        List<Field13Entry> list = (List<Field13Entry>) getField(13);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 16 view, or null. It is placed ahead of the getters for 14 and 15.
     */
    @Nullable
    public final List<Field16Entry> getRepeatedField16() {
        List<Field16Entry> list = (List<Field16Entry>) getField(16);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 14 view, or null while unset.
     */
    @Nullable
    public final List<Field14Entry> getRepeatedField14() {
        List<Field14Entry> list = (List<Field14Entry>) getField(14);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 15's elements are StyleMerger instances.
     */
    @Nullable
    public final List<StyleMerger> getRepeatedField15() {
        List<StyleMerger> list = (List<StyleMerger>) getField(15);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 25 view, or null while unset.
     */
    @Nullable
    public final List<Field25Entry> getRepeatedField25() {
        List<Field25Entry> list = (List<Field25Entry>) getField(25);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 30's elements are MergeableRow instances.
     */
    @Nullable
    public final List<MergeableRow> getRepeatedField30() {
        List<MergeableRow> list = (List<MergeableRow>) getField(30);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 17 view, or null while unset.
     */
    @Nullable
    public final List<Field17Entry> getRepeatedField17() {
        List<Field17Entry> list = (List<Field17Entry>) getField(17);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 26 view, or null while unset.
     */
    @Nullable
    public final List<Field26Entry> getRepeatedField26() {
        List<Field26Entry> list = (List<Field26Entry>) getField(26);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 22's elements are SlotStateMerger instances.
     */
    @Nullable
    public final List<SlotStateMerger> getRepeatedField22() {
        List<SlotStateMerger> list = (List<SlotStateMerger>) getField(22);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 29's elements are StateMerger instances.
     */
    @Nullable
    public final List<StateMerger> getRepeatedField29() {
        List<StateMerger> list = (List<StateMerger>) getField(29);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 28 view, or null while unset.
     */
    @Nullable
    public final List<Field28Entry> getRepeatedField28() {
        List<Field28Entry> list = (List<Field28Entry>) getField(28);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 18 view, or null while unset.
     */
    @Nullable
    public final List<Field18Entry> getRepeatedField18() {
        List<Field18Entry> list = (List<Field18Entry>) getField(18);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 19 view, or null while unset.
     */
    @Nullable
    public final List<Field19Entry> getRepeatedField19() {
        List<Field19Entry> list = (List<Field19Entry>) getField(19);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 20's elements are StringPairMergeState instances.
     */
    @Nullable
    public final List<StringPairMergeState> getRepeatedField20() {
        List<StringPairMergeState> list = (List<StringPairMergeState>) getField(20);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * An unset or empty field 31 is replaced by a new ArrayList, which is stored in the record
     * before being wrapped. A non-empty stored list is wrapped as it is. Either way, the
     * FieldHolder gets the list the record holds.
     */
    @NonNull
    public final FieldHolder getFieldBuilder31() {
        List list = (List) getField(31);
        // For example, if field 31 holds an empty list, that list is dropped and a fresh one takes
        // its place. Earlier references to the empty list then no longer follow the field.
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
            setField(31, 1, list);
        }
        return new FieldHolder(31, list);
    }

    /**
     * Field 27 gets the same treatment, and the number passed to FieldHolder matches the field
     * that was read and written.
     */
    @NonNull
    public final FieldHolder getFieldBuilder27() {
        List list = (List) getField(27);
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
            setField(27, 1, list);
        }
        return new FieldHolder(27, list);
    }

    /**
     * Field 11 builder, following the same steps as the one for field 31.
     */
    @NonNull
    public final FieldHolder getFieldBuilder11() {
        List list = (List) getField(11);
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
            setField(11, 1, list);
        }
        return new FieldHolder(11, list);
    }

    /**
     * Read-only view of field 31, or null if it was never set. The builder above is the method
     * that can create it.
     */
    @Nullable
    public final List<Field31Entry> getRepeatedField31() {
        List<Field31Entry> list = (List<Field31Entry>) getField(31);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }

    /**
     * Field 0 view. Field 0 is the first field merged, but its getter comes last.
     */
    @Nullable
    public final List<Field0Entry> getRepeatedField0() {
        List<Field0Entry> list = (List<Field0Entry>) getField(0);
        if (list != null) {
            list = DesugarCollections.unmodifiableList(list);
        }
        return list;
    }
}
