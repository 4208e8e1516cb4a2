package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A statistics record: numbered fields, each declared with a kind, whether it repeats and a
 * default, and set or cleared one by one. Records of one type merge into each other: numbers add
 * up, lists and maps join, nested records merge, and other values keep this record's value when it
 * has one. A listener hears of every change.
 */
public abstract class RecordBase {
    /** A value of a field that is stored as its number. */
    public interface EnumValue {
        int getValue();
    }

    /** Told the number of each field that changes, or null when the whole record changed. */
    public interface ChangeListener {
        void onChanged(@Nullable String field);
    }

    private Object[] values = new Object[0];
    private Object[] defaults = new Object[0];
    private boolean[] present = new boolean[0];
    /** The record's type id, as given by the schema; -1 for records that have none. */
    public final int typeId;
    @Nullable
    public ChangeListener listener;

    public RecordBase(int typeId) {
        this.typeId = typeId;
    }

    /** Merges other, a record of the same type, into this one and returns this record. */
    public abstract RecordBase merge(RecordBase other);

    private void ensure(int index) {
        if (index >= values.length) {
            int size = Math.max(index + 1, values.length * 2);
            Object[] v = new Object[size];
            Object[] d = new Object[size];
            boolean[] p = new boolean[size];
            System.arraycopy(values, 0, v, 0, values.length);
            System.arraycopy(defaults, 0, d, 0, defaults.length);
            System.arraycopy(present, 0, p, 0, present.length);
            values = v;
            defaults = d;
            present = p;
        }
    }

    /** Declares field index; kind and repeated describe it to the writer, defaultValue is read until it is set. */
    public final void declareField(int index, int kind, boolean repeated, @Nullable Object defaultValue) {
        ensure(index);
        defaults[index] = defaultValue;
    }

    public final void addField(int index, int kind, boolean repeated, @Nullable Object defaultValue) {
        declareField(index, kind, repeated, defaultValue);
    }

    public final void defineField(int index, int kind, boolean repeated, @Nullable Object defaultValue) {
        declareField(index, kind, repeated, defaultValue);
    }

    public final void initField(int index, int kind, boolean repeated, @Nullable Object defaultValue) {
        declareField(index, kind, repeated, defaultValue);
    }

    public final void defineSlot(int index, int kind, boolean repeated, @Nullable Object defaultValue) {
        declareField(index, kind, repeated, defaultValue);
    }

    public final void initialize(int index, int kind, boolean repeated, @Nullable Object defaultValue) {
        declareField(index, kind, repeated, defaultValue);
    }

    public final void define(int index, int kind, boolean repeated, @Nullable Object defaultValue) {
        declareField(index, kind, repeated, defaultValue);
    }

    public final void setDefault(int index, int kind, boolean repeated, @Nullable Object defaultValue) {
        declareField(index, kind, repeated, defaultValue);
    }

    /** The field's value, or its default while it is not set. */
    @Nullable
    public final Object getField(int index) {
        if (index >= values.length) {
            return null;
        }
        return present[index] ? values[index] : defaults[index];
    }

    @Nullable
    public final Object get(int index) {
        return getField(index);
    }

    @Nullable
    public final Object getValue(int index) {
        return getField(index);
    }

    @Nullable
    public final Object getRecord(int index) {
        return getField(index);
    }

    @Nullable
    public final Object getSlot(int index) {
        return getField(index);
    }

    @Nullable
    public final Object valueAt(int index) {
        return getField(index);
    }

    public final boolean isSet(int index) {
        return index < present.length && present[index];
    }

    /** How many field slots the record holds. */
    public final int fieldCount() {
        return values.length;
    }

    /** Sets a text field, or clears it for null. */
    public void setString(int index, @Nullable String value) {
        setNullableString(index, value);
    }

    public final void setText(int index, @Nullable String value) {
        setNullableString(index, value);
    }

    /** Adds delta to a count field; an unset count starts from 0. */
    public final void adjustCounter(int index, int delta) {
        Object value = getField(index);
        setField(index, 1, (value instanceof Long ? (Long) value : 0L) + delta);
    }

    /** Sets the field to value when mode is not 0; mode 0 clears it. */
    public final void setField(int index, int mode, @Nullable Object value) {
        ensure(index);
        if (mode == 0) {
            present[index] = false;
            values[index] = null;
        } else {
            present[index] = true;
            values[index] = value;
        }
        ChangeListener l = listener;
        if (l != null) {
            l.onChanged(Integer.toString(index));
        }
    }

    public final void set(int index, int mode, @Nullable Object value) {
        setField(index, mode, value);
    }

    public final void setValue(int index, int mode, @Nullable Object value) {
        setField(index, mode, value);
    }

    public final void setSlot(int index, int mode, @Nullable Object value) {
        setField(index, mode, value);
    }

    public final void putField(int index, int mode, @Nullable Object value) {
        setField(index, mode, value);
    }

    public final void put(int index, int mode, @Nullable Object value) {
        setField(index, mode, value);
    }

    public final void setLong(int index, int mode, long value) {
        setField(index, mode, value);
    }

    public final void setInt(int index, int mode, int value) {
        setField(index, mode, value);
    }

    public final void setBoolean(int index, int mode, boolean value) {
        setField(index, mode, value);
    }

    /** Counts one more mark in a count field (LongListAppender): the same as increment. */
    public final void mark(int index) {
        increment(index);
    }

    /** Adds one to a count field; an unset count starts from 0. */
    public final void increment(int index) {
        Object value = getField(index);
        setField(index, 1, (value instanceof Long ? (Long) value : 0L) + 1L);
    }

    /** Sets a text field, or clears it for null. */
    public final void setNullableString(int index, @Nullable String value) {
        setField(index, value == null ? 0 : 1, value);
    }

    public final void clearField(int index) {
        setField(index, 0, null);
    }

    /** Sets the fields back to their defaults. */
    public void resetDefaults() {
        clear();
    }

    /** Unsets every field. */
    public void clear() {
        for (int i = 0; i < present.length; i++) {
            if (present[i]) {
                clearField(i);
            }
        }
    }

    /** True while no field is set. */
    public final boolean isEmpty() {
        for (boolean p : present) {
            if (p) {
                return false;
            }
        }
        return true;
    }

    /** Adds two counts; a missing one counts as nothing, and two missing ones give null. */
    @Nullable
    public static Long mergeLong(@Nullable Long theirs, @Nullable Long ours) {
        if (theirs == null) {
            return ours;
        }
        if (ours == null) {
            return theirs;
        }
        return theirs + ours;
    }

    /** Adds two int counts; a missing one counts as nothing, and two missing ones give null. */
    @Nullable
    public static Integer mergeInt(@Nullable Integer theirs, @Nullable Integer ours) {
        if (theirs == null) {
            return ours;
        }
        if (ours == null) {
            return theirs;
        }
        return theirs + ours;
    }

    @Nullable
    public static Long mergeLongs(@Nullable Long theirs, @Nullable Long ours) {
        return mergeLong(theirs, ours);
    }

    @Nullable
    public static Long mergeValue(@Nullable Long theirs, @Nullable Long ours) {
        return mergeLong(theirs, ours);
    }

    @Nullable
    public static Long combine(@Nullable Long theirs, @Nullable Long ours) {
        return mergeLong(theirs, ours);
    }

    @Nullable
    public static Long sumValues(@Nullable Long theirs, @Nullable Long ours) {
        return mergeLong(theirs, ours);
    }

    /** A value that is not merged: ours when present, else theirs. */
    @Nullable
    public static <T> T merge(@Nullable T theirs, @Nullable T ours) {
        return ours != null ? ours : theirs;
    }

    /** Merges their record into ours; a missing one gives the other. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends RecordBase> T mergeRecord(@Nullable T theirs, @Nullable T ours) {
        if (theirs == null) {
            return ours;
        }
        if (ours == null) {
            return theirs;
        }
        return (T) ours.merge(theirs);
    }

    @Nullable
    public static <T extends RecordBase> T mergeRecords(@Nullable T theirs, @Nullable T ours) {
        return mergeRecord(theirs, ours);
    }

    @Nullable
    public static <T extends RecordBase> T mergePair(@Nullable T theirs, @Nullable T ours) {
        return mergeRecord(theirs, ours);
    }

    @Nullable
    public static <T extends RecordBase> T mergeNested(@Nullable T theirs, @Nullable T ours) {
        return mergeRecord(theirs, ours);
    }

    @Nullable
    public static <T extends RecordBase> T mergeMessage(@Nullable T theirs, @Nullable T ours) {
        return mergeRecord(theirs, ours);
    }

    /** Our items followed by theirs; a missing list gives the other. */
    @Nullable
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static List mergeList(@Nullable List theirs, @Nullable List ours) {
        if (theirs == null || theirs.isEmpty()) {
            return ours;
        }
        if (ours == null || ours.isEmpty()) {
            return theirs;
        }
        ArrayList merged = new ArrayList(ours.size() + theirs.size());
        merged.addAll(ours);
        merged.addAll(theirs);
        return merged;
    }

    @Nullable
    @SuppressWarnings("rawtypes")
    public static List mergeLists(@Nullable List theirs, @Nullable List ours) {
        return mergeList(theirs, ours);
    }

    /**
     * Both maps' entries; where both have a key, counts add up, records merge and other values keep
     * ours.
     */
    @Nullable
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static Map mergeMap(@Nullable Map theirs, @Nullable Map ours) {
        return mergeMaps(theirs, ours);
    }

    @Nullable
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static Map mergeMaps(@Nullable Map theirs, @Nullable Map ours) {
        if (theirs == null || theirs.isEmpty()) {
            return ours;
        }
        if (ours == null || ours.isEmpty()) {
            return theirs;
        }
        HashMap merged = new HashMap(ours);
        for (Object o : theirs.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            Object mine = merged.get(e.getKey());
            Object other = e.getValue();
            Object value;
            if (mine == null) {
                value = other;
            } else if (mine instanceof Long && other instanceof Long) {
                value = (Long) mine + (Long) other;
            } else if (mine instanceof RecordBase && other instanceof RecordBase) {
                value = ((RecordBase) mine).merge((RecordBase) other);
            } else {
                value = mine;
            }
            merged.put(e.getKey(), value);
        }
        return merged;
    }

    /** A map field seen as a map; a change through it marks the field as set. */
    public final class MapView<V> extends AbstractMap<Object, V> {
        private final int index;
        @NonNull
        private final Map<Object, V> map;

        public MapView(int index, @NonNull Map<Object, V> map) {
            this.index = index;
            this.map = map;
        }

        @Override
        public V get(Object key) {
            return map.get(key);
        }

        @Override
        public V put(Object key, V value) {
            V old = map.put(key, value);
            setField(index, 1, map);
            return old;
        }

        @NonNull
        @Override
        public Set<Entry<Object, V>> entrySet() {
            return map.entrySet();
        }
    }

    /** A list field seen as a list; a change through it marks the field as set. */
    public final class ListView<E> extends AbstractList<E> {
        private final int index;
        @NonNull
        private final List<E> list;

        public ListView(int index, @NonNull List<E> list) {
            this.index = index;
            this.list = list;
        }

        @Override
        public E get(int i) {
            return list.get(i);
        }

        @Override
        public int size() {
            return list.size();
        }

        @Override
        public void add(int i, E element) {
            list.add(i, element);
            setField(index, 1, list);
        }

        @Override
        public E set(int i, E element) {
            E old = list.set(i, element);
            setField(index, 1, list);
            return old;
        }

        @Override
        public E remove(int i) {
            E old = list.remove(i);
            setField(index, 1, list);
            return old;
        }
    }
}
