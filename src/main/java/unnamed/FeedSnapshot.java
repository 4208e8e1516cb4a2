/*
 * A record of ten numbered slots: slots 0 to 3 and 5 hold lists, slot 4 a string, slots 6 to 8
 * longs, and slot 9 a map from string to string-to-long maps. The constructor declares every slot,
 * and the getters hand out read-only views of six of them. merge folds another snapshot into this
 * one slot by slot and keeps the result in this instance. Slots 4, 6, 7 and 8 have no getter here
 * and are reached only through getField.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.List;
import java.util.Map;

public final class FeedSnapshot extends RecordBase {

    /**
     * Declares slots 0 through 9 with identical settings. getField and setField below rely on
     * these indices, so a new slot needs its own declareField call here.
     */
    public FeedSnapshot() {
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
    }

    /**
     * Returns null while slot 0 is unset. Otherwise it returns a read-only view of the stored
     * list; if a merge later replaces the slot, an existing view keeps showing the old list.
     */
    public List<ProtoSettings> getProtoSettingsList() {
        List<ProtoSettings> list = (List<ProtoSettings>) getField(0);
        return list != null ? DesugarCollections.unmodifiableList(list) : null;
    }

    public List<FieldEntry> getFieldEntries() {
        List<FieldEntry> list = (List<FieldEntry>) getField(1);
        return list != null ? DesugarCollections.unmodifiableList(list) : null;
    }

    public List<AttributeEntry> getAttributeEntries() {
        List<AttributeEntry> list = (List<AttributeEntry>) getField(2);
        return list != null ? DesugarCollections.unmodifiableList(list) : null;
    }

    public List<MethodEntry> getMethodEntries() {
        List<MethodEntry> list = (List<MethodEntry>) getField(3);
        return list != null ? DesugarCollections.unmodifiableList(list) : null;
    }

    public List<MethodData> getMethodDataList() {
        List<MethodData> list = (List<MethodData>) getField(5);
        return list != null ? DesugarCollections.unmodifiableList(list) : null;
    }

    /**
     * Only the outer map is wrapped read-only; the inner maps come back as stored and can still be
     * written.
     */
    public Map<String, Map<String, Long>> getCountMap() {
        Map<String, Map<String, Long>> map = (Map<String, Map<String, Long>>) getField(9);
        return map != null ? DesugarCollections.unmodifiableMap(map) : null;
    }


    /**
     * Passes the other snapshot's value first to the RecordBase helpers for lists, longs and the
     * map. A slot is written back only when the combined value is non-null, so a slot unset on
     * both sides stays unset. other is cast to FeedSnapshot, so any other RecordBase type throws
     * ClassCastException.
     */
    @Override
    public RecordBase merge(RecordBase other) {
        FeedSnapshot that = (FeedSnapshot) other;
        List<ProtoSettings> list =
                RecordBase.mergeLists((List<ProtoSettings>) that.getField(0), (List<ProtoSettings>) getField(0));
        if (list != null) {
            setField(0, 1, list);
        }
        List<FieldEntry> fieldEntries =
                RecordBase.mergeLists((List<FieldEntry>) that.getField(1), (List<FieldEntry>) getField(1));
        if (fieldEntries != null) {
            setField(1, 1, fieldEntries);
        }
        List<AttributeEntry> attributeEntries =
                RecordBase.mergeLists(
                        (List<AttributeEntry>) that.getField(2), (List<AttributeEntry>) getField(2));
        if (attributeEntries != null) {
            setField(2, 1, attributeEntries);
        }
        List<MethodEntry> methodEntries =
                RecordBase.mergeLists((List<MethodEntry>) that.getField(3), (List<MethodEntry>) getField(3));
        if (methodEntries != null) {
            setField(3, 1, methodEntries);
        }
        // For slot 4 this snapshot's value wins when present, and the other's is used only when
        // ours is null. Example: ours null and theirs "x" gives "x"; ours "a" and theirs "x" keeps
        // "a".
        String value4 = (String) that.getField(4);
        if (value4 == null || getField(4) != null) {
            value4 = (String) getField(4);
        }
        if (value4 != null) {
            setField(4, 1, value4);
        }
        List<MethodData> methodDataList =
                RecordBase.mergeLists((List<MethodData>) that.getField(5), (List<MethodData>) getField(5));
        if (methodDataList != null) {
            setField(5, 1, methodDataList);
        }
        // Uses the same rule as slot 4: our value is kept when set, and otherwise the other
        // snapshot's is taken.
        Long value6 = (Long) that.getField(6);
        if (value6 == null || getField(6) != null) {
            value6 = (Long) getField(6);
        }
        if (value6 != null) {
            setField(6, 1, value6);
        }
        Long value7 = RecordBase.mergeLongs((Long) that.getField(7), (Long) getField(7));
        if (value7 != null) {
            setField(7, 1, value7);
        }
        Long value8 = RecordBase.mergeLongs((Long) that.getField(8), (Long) getField(8));
        if (value8 != null) {
            setField(8, 1, value8);
        }
        Map<String, Map<String, Long>> map =
                RecordBase.mergeMaps(
                        (Map<String, Map<String, Long>>) that.getField(9),
                        (Map<String, Map<String, Long>>) getField(9));
        if (map != null) {
            setField(9, 1, map);
        }
        return this;
    }
}
