package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A record of the usage statistics report. Its fields merge by the values they hold, as RecordBase
 * describes: counts add up, lists and maps join, nested records merge, other values keep ours.
 */
public abstract class StatsRecord extends RecordBase {
    public StatsRecord() {
        super(-1);
    }

    /** Map field index, created empty when missing; changes through the view mark the field set. */
    @SuppressWarnings("unchecked")
    public final RecordBase.MapView<Object> mapField(int index) {
        Map<Object, Object> map = (Map<Object, Object>) getField(index);
        if (map == null) {
            map = new HashMap<>();
            setField(index, 1, map);
        }
        return new MapView<>(index, map);
    }

    /** List field index, created empty when missing; changes through the view mark the field set. */
    @SuppressWarnings("unchecked")
    public final RecordBase.ListView<Object> listField(int index) {
        List<Object> list = (List<Object>) getField(index);
        if (list == null) {
            list = new ArrayList<>();
            setField(index, 1, list);
        }
        return new ListView<>(index, list);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public RecordBase merge(RecordBase other) {
        int n = other.fieldCount();
        for (int i = 0; i < n; i++) {
            Object theirs = other.getField(i);
            if (theirs == null) {
                continue;
            }
            Object ours = getField(i);
            Object merged;
            if (ours == null) {
                merged = theirs;
            } else if (ours instanceof Long && theirs instanceof Long) {
                merged = (Long) ours + (Long) theirs;
            } else if (ours instanceof Integer && theirs instanceof Integer) {
                merged = (Integer) ours + (Integer) theirs;
            } else if (ours instanceof RecordBase && theirs instanceof RecordBase) {
                merged = ((RecordBase) ours).merge((RecordBase) theirs);
            } else if (ours instanceof List && theirs instanceof List) {
                merged = mergeList((List) theirs, (List) ours);
            } else if (ours instanceof Map && theirs instanceof Map) {
                merged = mergeMaps((Map) theirs, (Map) ours);
            } else {
                merged = ours;
            }
            setField(i, 1, merged);
        }
        return this;
    }
}
