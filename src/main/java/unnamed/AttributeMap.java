/*
 * Stores string attributes in two parallel arrays of keys and values, in insertion order, and size
 * counts the used slots. Lookups scan linearly. Keys starting with '/' are kept but hidden:
 * iteration, html output and addAll all skip them. put replaces the value of an existing key,
 * while add always appends, even a duplicate key. equals and hashCode ignore order, and text
 * output goes through html, with zj0 rendering each pair.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

public final class AttributeMap implements Iterable<zj0>, Cloneable {
    /**
     * Number of used slots. Array entries at or beyond it are unused and may be null.
     */
    public int size = 0;
    public String[] keys = new String[3];
    public String[] values = new String[3];

    // Keys starting with '/' are internal: they are skipped when iterating and rendering.
    public static boolean isInternalKey(String str) {
        // Example: "/x" is internal, but "/" alone is not, because the length must exceed 1.
        return str != null && str.length() > 1 && str.charAt(0) == '/';
    }

    /**
     * Grows both arrays together so they hold at least i entries; i must not be below size. Arrays
     * shorter than 3, as after cloning a small map, grow to 3; others grow to twice the size, or
     * to i if that is larger. Example: length 3, size 3 and i 4 give 6 slots.
     */
    public final void ensureCapacity(int i) {
        ContextResources.checkState(i >= this.size);
        String[] strArr = this.keys;
        int length = strArr.length;
        if (length >= i) {
            return;
        }
        int i2 = 3;
        if (length >= 3) {
            i2 = this.size * 2;
        }
        if (i <= i2) {
            i = i2;
        }
        this.keys = Arrays.copyOf(strArr, i);
        this.values = Arrays.copyOf(this.values, i);
    }

    /**
     * Appends without checking for an existing key; put is the way to avoid duplicates.
     */
    public final void add(String str, String str2) {
        ensureCapacity(this.size + 1);
        String[] strArr = this.keys;
        int i = this.size;
        strArr[i] = str;
        this.values[i] = str2;
        this.size = i + 1;
    }

    /**
     * Copies the non-internal pairs of another map through addAttribute, so existing keys are
     * overwritten and null values are stored as empty strings. Capacity is reserved for every
     * incoming entry, internal ones included.
     */
    public final void addAll(AttributeMap attributes) {
        int i = attributes.size;
        if (i != 0) {
            ensureCapacity(this.size + i);
            int i2 = 0;
            while (i2 < attributes.size) {
                if (!isInternalKey(attributes.keys[i2])) {
                    zj0 attribute = new zj0(attributes.keys[i2], attributes.values[i2], attributes);
                    i2++;
                    addAttribute(attribute);
                } else {
                    i2++;
                }
            }
        }
    }

    @Override
    public final AttributeMap clone() {
        try {
            // super.clone copies fields shallowly, so the arrays are replaced right after it to
            // give the clone its own storage. A clone of an empty map gets zero-length arrays,
            // which the next add grows to 3.
            AttributeMap attributes = (AttributeMap) super.clone();
            attributes.size = this.size;
            // This map keeps its arrays while the clone gets copies trimmed to size, so
            // the two no longer share storage.
            attributes.keys = Arrays.copyOf(this.keys, this.size);
            attributes.values = Arrays.copyOf(this.values, this.size);
            return attributes;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Order-insensitive: each key of this map must appear in the other map with an equal value,
     * and nulls match only nulls. Example: {a=1, b=2} equals {b=2, a=1}.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AttributeMap.class != obj.getClass()) {
            return false;
        }
        AttributeMap attributes = (AttributeMap) obj;
        if (this.size != attributes.size) {
            return false;
        }
        for (int i = 0; i < this.size; i++) {
            int indexOfKey = attributes.indexOfKey(this.keys[i]);
            if (indexOfKey == -1) {
                return false;
            }
            String str = this.values[i];
            String str2 = attributes.values[indexOfKey];
            if (str != null ? !str.equals(str2) : str2 != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the value for an exact key match, or an empty string when the key is absent or its
     * value is null.
     */
    public final String get(String str) {
        int indexOfKey = indexOfKey(str);
        String value = "";
        if (indexOfKey != -1) {
            String stored = this.values[indexOfKey];
            if (stored != null) {
                value = stored;
            }
        }
        return value;
    }

    /**
     * Same as get, except that the first key matching without regard to case wins.
     */
    public final String getIgnoreCase(String str) {
        int indexOfKeyIgnoreCase = indexOfKeyIgnoreCase(str);
        String value = "";
        if (indexOfKeyIgnoreCase != -1) {
            String stored = this.values[indexOfKeyIgnoreCase];
            if (stored != null) {
                value = stored;
            }
        }
        return value;
    }

    /**
     * Adds one term per pair, and a sum does not depend on order, so maps that equals treats as
     * equal also hash alike.
     */
    @Override
    public final int hashCode() {
        int result = this.size * 31;
        for (int i = 0; i < this.size; i++) {
            result += Objects.hashCode(this.keys[i]) ^ Objects.hashCode(this.values[i]);
        }
        return result;
    }

    /**
     * Writes each non-internal pair as a space followed by zj0.b's output. Keys for which zj0.a
     * returns null under the output syntax are left out.
     */
    public final void html(StringBuilder sb, HtmlPrinter.Options options) throws IOException {
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            String str = this.keys[i2];
            if (!isInternalKey(str)) {
                String key = zj0.a(str, options.syntax);
                if (key != null) {
                    zj0.b(key, this.values[i2], sb.append(' '), options);
                }
            }
        }
    }

    /**
     * Returns the index of the first exact match below size, or -1.
     */
    public final int indexOfKey(String str) {
        ContextResources.checkNotNull(str);
        for (int i = 0; i < this.size; i++) {
            if (str.equals(this.keys[i])) {
                return i;
            }
        }
        return -1;
    }

    public final int indexOfKeyIgnoreCase(String str) {
        ContextResources.checkNotNull(str);
        for (int i = 0; i < this.size; i++) {
            if (str.equalsIgnoreCase(this.keys[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator<zj0> iterator() {
        return new Iterator<zj0>() {
            public int position = 0;

            // Advances position past internal keys, so next must be called only after hasNext
            // returns true; next itself neither skips nor checks bounds.
            @Override
            public final boolean hasNext() {
                while (true) {
                    int i = this.position;
                    if (i < AttributeMap.this.size && AttributeMap.isInternalKey(AttributeMap.this.keys[i])) {
                        this.position++;
                    } else {
                        return this.position < AttributeMap.this.size;
                    }
                }
            }

            @Override
            public final zj0 next() {
                AttributeMap attributes = AttributeMap.this;
                int i = this.position;
                zj0 attribute = new zj0(attributes.keys[i], attributes.values[i], attributes);
                this.position++;
                return attribute;
            }

            // Steps back onto the element just returned and deletes it. The following element
            // shifts into that slot, so hasNext sees it next.
            @Override
            public final void remove() {
                int i = this.position - 1;
                this.position = i;
                AttributeMap.this.remove(i);
            }
        };
    }

    /**
     * Replaces the value of an existing key in place, keeping its position; otherwise appends a
     * new pair.
     */
    public final void put(String str, String str2) {
        ContextResources.checkNotNull(str);
        int indexOfKey = indexOfKey(str);
        if (indexOfKey != -1) {
            this.values[indexOfKey] = str2;
        } else {
            add(str, str2);
        }
    }

    /**
     * Shifts later entries left by one and nulls the freed last slot; an index at or beyond size
     * throws. Example: with size 4, remove(1) copies entries 2 and 3 into slots 1 and 2, then
     * clears slot 3.
     */
    public final void remove(int i) {
        int i2 = this.size;
        if (i < i2) {
            int i3 = (i2 - i) - 1;
            if (i3 > 0) {
                String[] strArr = this.keys;
                int i4 = i + 1;
                System.arraycopy(strArr, i4, strArr, i, i3);
                String[] strArr2 = this.values;
                System.arraycopy(strArr2, i4, strArr2, i, i3);
            }
            int i5 = this.size - 1;
            this.size = i5;
            this.keys[i5] = null;
            this.values[i5] = null;
            return;
        }
        throw new IllegalArgumentException("Must be false");
    }

    /**
     * Stores the attribute's key and value through put, storing a null value as an empty string,
     * then sets the attribute's c field to this map.
     */
    public final void addAttribute(zj0 attribute) {
        String value = attribute.b;
        if (value == null) {
            value = "";
        }
        put(attribute.a_4, value);
        attribute.c = this;
    }

    /**
     * Renders through html into a pooled StringBuilder, using the settings of a new HtmlPrinter.
     * An IOException is wrapped as SerializationError.
     */
    @Override
    public final String toString() {
        StringBuilder builder = StringPool.borrow();
        try {
            html(builder, new HtmlPrinter("").settings);
        } catch (IOException e) {
            throw new SerializationError(e);
        }
        return StringPool.release(builder);
    }
}
