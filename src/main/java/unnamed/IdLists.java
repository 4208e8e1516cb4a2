/*
 * Record of four id lists in slots 0 to 3, built on RecordBase's field storage. Each slot starts
 * as an empty list. merge folds another record's lists into this one slot by slot, and the getters
 * hand out read-only views.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.Collections;
import java.util.List;

public final class IdLists extends RecordBase {
    public IdLists() {
        super(1);
        // The start value is the immutable empty list, used the same way for all four slots.
        initField(0, -1, false, Collections.emptyList());
        initField(1, -1, false, Collections.emptyList());
        initField(2, -1, false, Collections.emptyList());
        initField(3, -1, false, Collections.emptyList());
    }

    @Override
    public final void clear() {
        clearField(0);
        clearField(1);
        clearField(2);
        clearField(3);
    }

    @Override
    public final RecordBase merge(RecordBase other) {
        // The argument must be an IdLists; any other RecordBase throws ClassCastException here.
        final IdLists o = (IdLists) other;

        // The other record's list is passed first and this record's second; a null result keeps
        // the slot as it is.
        List<?> mergeResult0 = mergeLists((List<?>) o.getField(0), ((List<?>) this.getField(0)));
        if (mergeResult0 != null) {
            setField(0, -1, mergeResult0);
        }
        //noinspection unchecked
        mergeResult0 = mergeLists((List<Long>) o.getField(1), ((List<Long>) this.getField(1)));
        if (mergeResult0 != null) {
            setField(1, -1, mergeResult0);
        }
        //noinspection unchecked
        mergeResult0 = mergeLists((List<Long>) o.getField(2), ((List<Long>) this.getField(2)));
        if (mergeResult0 != null) {
            setField(2, -1, mergeResult0);
        }
        //noinspection unchecked
        mergeResult0 = mergeLists((List<Long>) o.getField(3), ((List<Long>) this.getField(3)));
        if (mergeResult0 != null) {
            setField(3, -1, mergeResult0);
        }
        // Returns this record, now holding the merged lists, rather than a new one.
        return this;
    }

    @SuppressWarnings("unchecked")
    public final List<Long> getSlot2Ids() {
        final List<Long> field = (List<Long>) getField(2);
        // A null slot gives null; otherwise callers get a view they cannot modify, backed by the
        // stored list.
        return field == null ? null : DesugarCollections.unmodifiableList(field);
    }

    @SuppressWarnings("unchecked")
    public final List<Long> getSlot1Ids() {
        final List<Long> field = (List<Long>) getField(1);
        return field == null ? null : DesugarCollections.unmodifiableList(field);
    }

    @SuppressWarnings("unchecked")
    public final List<Long> getSlot3Ids() {
        final List<Long> field = (List<Long>) getField(3);
        return field == null ? null : DesugarCollections.unmodifiableList(field);
    }

    @SuppressWarnings("unchecked")
    public final List<Long> getSlot0Ids() {
        final List<Long> field = (List<Long>) getField(0);
        return field == null ? null : DesugarCollections.unmodifiableList(field);
    }
}
