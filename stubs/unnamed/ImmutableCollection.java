package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Stands for Guava's ImmutableCollection (com.google.common.collect), the base of the app's copy
 * of ImmutableList: a read-only collection that can copy itself into an array and may share one
 * backing array with its views. Guava keeps these members package-private, so they are written
 * here in the same form.
 */
public abstract class ImmutableCollection<E> extends AbstractCollection<E> implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /** A list holding the same elements in iteration order. */
    @NonNull
    public ImmutableList<E> asList() {
        return ImmutableList.copyOfArray(toArray());
    }

    /** True when this is a view over part of a larger backing array. */
    public abstract boolean isPartialView();

    @NonNull
    public abstract ReadOnlyIterator<E> unmodifiableIterator();

    @NonNull
    @Override
    public Iterator<E> iterator() {
        return unmodifiableIterator();
    }

    /** Copies the elements into dest from offset on; returns the next free index. */
    public int copyIntoArray(int offset, @NonNull Object[] dest) {
        for (E e : this) {
            dest[offset++] = e;
        }
        return offset;
    }

    /** The backing array, or null when the elements are not held in one array. */
    @Nullable
    public Object[] internalArray() {
        return null;
    }

    /** Start of the elements in {@link #internalArray()}; only valid when that is not null. */
    public int internalArrayStart() {
        throw new UnsupportedOperationException("no internal array");
    }

    /** End (exclusive) of the elements in {@link #internalArray()}. */
    public int internalArrayEnd() {
        throw new UnsupportedOperationException("no internal array");
    }

    @NonNull
    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public final <T> T[] toArray(@NonNull T[] other) {
        int size = size();
        Object[] internal = internalArray();
        if (internal != null) {
            Object[] copy = Arrays.copyOfRange(internal, internalArrayStart(), internalArrayEnd(), other.getClass());
            if (other.length >= size) {
                System.arraycopy(copy, 0, other, 0, size);
                if (other.length > size) {
                    other[size] = null;
                }
                return other;
            }
            return (T[]) copy;
        }
        T[] result = other.length >= size ? other : (T[]) java.lang.reflect.Array.newInstance(other.getClass().getComponentType(), size);
        copyIntoArray(0, result);
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }

    /** Serialized as a list of the elements. */
    public Object writeReplace() {
        return new ImmutableList.SerializedForm(toArray());
    }

    /** Builds an immutable collection element by element. */
    public abstract static class Builder<E> {
        @NonNull
        public abstract Builder<E> add(E element);
    }

    /** A builder collecting into an array that grows as needed. */
    public abstract static class ArrayBasedBuilder<E> extends Builder<E> {
        @NonNull
        public Object[] contents;
        public int size;
        /** Set once the array was handed out; the next add copies it first. */
        public boolean forceCopy;

        public ArrayBasedBuilder(int initialCapacity) {
            contents = new Object[initialCapacity];
        }

        public final void addElement(@NonNull Object element) {
            if (element == null) {
                throw new NullPointerException("at index " + size);
            }
            if (contents.length < size + 1) {
                contents = Arrays.copyOf(contents, Math.max(size + 1, contents.length + (contents.length >> 1) + 1));
                forceCopy = false;
            } else if (forceCopy) {
                contents = contents.clone();
                forceCopy = false;
            }
            contents[size++] = element;
        }
    }
}
