/*
 * Provides a read-only, random-access list whose subclasses supply get and size; iteration,
 * search, equality, hashing and copying are derived from those two. The static factories check
 * elements with ArrayChecks and hand the array to fromArray, which wraps it in an
 * ImmutableObjectList or returns the shared EMPTY instance for size zero. SubList and ReverseList
 * are views that read through the list they were made from instead of copying it. Positional add,
 * addAll, remove and set throw UnsupportedOperationException. Java serialization goes through
 * writeReplace and SerializedForm, whose readResolve rebuilds the list with copyOfArray.
 */
package unnamed;

import j$.util.List$_CC;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.function.UnaryOperator;

public abstract class ImmutableList<E> extends ImmutableCollection<E>
        implements List<E>, RandomAccess, j$.util.List {
    /**
     * Shared iterator that listIterator returns for every empty list, built over EMPTY at index 0.
     */
    public static final ArrayIterator EMPTY_ITERATOR =
            new ArrayIterator<>(ImmutableObjectList.EMPTY, 0);

    /**
     * Wraps elements with the given size without copying or checking them, so callers must pass an
     * array they have already checked and will not change afterwards. A size of 0 returns EMPTY
     * whatever the array holds. The size may be smaller than elements.length, as when Builder
     * passes its size and contents.
     */
    public static ImmutableObjectList fromArray(int size, Object[] elements) {
        if (size == 0) {
            return ImmutableObjectList.EMPTY;
        }
        return new ImmutableObjectList(elements, size);
    }

    public static <E> Builder<E> builder() {
        return new Builder<>();
    }

    /**
     * An immutable collection's own list view is returned as is unless it is a partial view such
     * as SubList, which shares a larger backing array. In that case its elements are copied into
     * an array of exactly its size. Any other collection is copied by toArray and checked with
     * ArrayChecks before wrapping, so an empty plain collection yields EMPTY.
     */
    public static <E> ImmutableList<E> copyOf(Collection<? extends E> collection) {
        boolean isImmutableCollection = collection instanceof ImmutableCollection;
        if (isImmutableCollection) {
            ImmutableList list = ((ImmutableCollection) collection).asList();
            if (list.isPartialView()) {
                Object[] array = list.toArray(ImmutableCollection.EMPTY_ARRAY);
                return fromArray(array.length, array);
            } else {
                return list;
            }

        } else {
            Object[] array = collection.toArray();
            ArrayChecks.checkElementsNotNull(array.length, array);
            return fromArray(array.length, array);
        }
    }

    /**
     * Clones the caller's array before checking and wrapping it, so later writes to that array do
     * not reach the list. An empty array returns EMPTY without cloning.
     */
    public static ImmutableObjectList copyOfArray(Object[] elements) {
        if (elements.length == 0) {
            return ImmutableObjectList.EMPTY;
        } else {
            elements = elements.clone();
            ArrayChecks.checkElementsNotNull(elements.length, elements);
            return fromArray(elements.length, elements);
        }
    }

    public static ImmutableObjectList empty() {
        return ImmutableObjectList.EMPTY;
    }

    /**
     * The five values go into a fresh array that nothing else holds, so no clone is needed before
     * the check and wrap.
     */
    public static ImmutableObjectList of(Long e1, Long e2, Long e3, Long e4, Long e5) {
        Object elem0 = e1;
        Object elem1 = e2;
        Object elem2 = e3;
        Object elem3 = e4;
        Object elem4 = e5;
        Object[] elements = new Object[]{elem0, elem1, elem2, elem3, elem4};
        ArrayChecks.checkElementsNotNull(elements.length, elements);
        return fromArray(elements.length, elements);
    }

    @Override
    @Deprecated
    public final ImmutableList<E> asList() {
        return this;
    }

    @Override
    @Deprecated
    public final void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int index, Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Writes every element, read through get, into dest starting at offset and returns the index
     * just past the last one written. For offset 2 and size 3 it fills dest[2] to dest[4] and
     * returns 5. dest must have room for offset plus size entries.
     */
    @Override
    public int copyIntoArray(int offset, Object[] dest) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dest[offset + i] = get(i);
        }
        return offset + size;
    }

    /**
     * Goes through indexOf, so null is never reported as contained and the search is a linear
     * scan.
     */
    @Override
    public boolean contains(Object object) {
        return indexOf(object) >= 0;
    }

    /**
     * Any List with equal elements in the same order is equal, whatever its class. Sizes are
     * compared first. A RandomAccess list is then compared by index and any other by walking both
     * iterators, and the final hasNext check makes a longer other list unequal.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }
        List that = (List) object;
        int size = size();
        if (size != that.size()) {
            return false;
        }
        if (that instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!MathUtil.equal(get(i), that.get(i))) {
                    return false;
                }
            }
            return true;
        }
        Iterator otherItr = that.iterator();
        Iterator itr = iterator();
        while (itr.hasNext()) {
            if (!otherItr.hasNext()) {
                return false;
            }
            Object elem = itr.next();
            Object otherElem = otherItr.next();
            if (!MathUtil.equal(elem, otherElem)) {
                return false;
            }
        }
        return !otherItr.hasNext();
    }

    @Override
    public final ReadOnlyIterator<E> unmodifiableIterator() {
        return listIterator(0);
    }

    /**
     * Follows the java.util.List hashCode formula: start at 1, then for each element take 31 times
     * the running value plus the element's hash, with int overflow wrapping. The double ~ leaves
     * the value unchanged. For elements hashing to 1 and 2: 31*1+1 = 32, then 31*32+2 = 994. Each
     * element's hashCode is called directly, so a null element would throw here.
     */
    @Override
    public final int hashCode() {
        int size = size();
        int res = 1;
        for (int i = 0; i < size; i++) {
            res = ~~(res * 31 + get(i).hashCode());
        }
        return res;
    }

    /**
     * Returns -1 for null without scanning. Otherwise it returns the first index whose element
     * equals object, using object's own equals.
     */
    @Override
    public int indexOf(Object object) {
        int idx;
        if (object == null) {
            idx = -1;
        } else {
            for (int i = 0, n = size(); i < n; i++) {
                if (object.equals(get(i))) {
                    return i;
                }
            }
            idx = -1;
        }
        return idx;
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    /**
     * Mirrors indexOf but scans from the last index down, so it finds the highest matching index;
     * null again gives -1.
     */
    @Override
    public int lastIndexOf(Object object) {
        if (object != null) {
            for (int i = size() - 1; i >= 0; i--) {
                if (object.equals(get(i))) {
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * index must lie in 0..size inclusive, as checked by checkPositionIndex. An empty list can
     * only pass 0 and gets the shared EMPTY_ITERATOR instead of a new one.
     */
    @Override
    public final ArrayIterator listIterator(int index) {
        com.google.common.base.Preconditions.checkPositionIndex(index, size());
        return isEmpty() ? EMPTY_ITERATOR : new ArrayIterator<>(this, index);
    }

    /**
     * Lists of 0 or 1 elements read the same both ways and return this. Longer ones get a
     * ReverseList view that copies nothing.
     */
    public ImmutableList<E> reverse() {
        if (size() <= 1) {
            return this;
        } else {
            return new ReverseList<>(this);
        }
    }

    @Override
    @Deprecated
    public final E remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void replaceAll(UnaryOperator operator) {
        List$_CC.$default$replaceAll(this, operator);
    }

    @Override
    @Deprecated
    public final E set(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void sort(Comparator comparator) {
        List$_CC.$default$sort(this, comparator);
    }

    /**
     * The full range returns this and an empty range returns EMPTY; any other range becomes a
     * SubList view of this list. For a size-5 list, subList(1, 4) gives a SubList with offset 1
     * and length 3.
     */
    @Override
    public ImmutableList<E> subList(int fromIndex, int toIndex) {
        com.google.common.base.Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        return length == size() ? this : length == 0 ? (ImmutableList) ImmutableObjectList.EMPTY : new SubList(fromIndex, length);
    }

    /**
     * Direct deserialization of the list's fields is refused, so only the SerializedForm produced
     * by writeReplace can rebuild a list.
     */
    private void readObject(ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Use SerializedForm");
    }

    @Override
    public Object writeReplace() {
        // Copies this list's own elements into a fresh array, so a view is serialized as just the
        // elements it shows, not its backing list.
        Object[] array = this.toArray(ImmutableCollection.EMPTY_ARRAY);
        return new SerializedForm(array);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    /** A list iterator over positions 0..size, reading elements through get. */
    public abstract static class IndexedIterator<E> extends ReadOnlyIterator<E> implements ListIterator<E> {
        /**
         * size is fixed when the iterator is created, and the constructor checks that the starting
         * position lies in 0..size.
         */
        public final int size;
        public int position;

        public IndexedIterator(int size, int position) {
            com.google.common.base.Preconditions.checkPositionIndex(position, size);
            this.size = size;
            this.position = position;
        }

        public abstract E get(int index);

        @Override
        public final boolean hasNext() {
            return position < size;
        }

        @Override
        public final E next() {
            // next reads the element at position and then advances, while previous steps back
            // first and then reads. From position 2, next returns element 2 and moves to 3, while
            // previous returns element 1 and moves to 1.
            if (!hasNext()) {
                throw new java.util.NoSuchElementException();
            }
            return get(position++);
        }

        @Override
        public final int nextIndex() {
            return position;
        }

        @Override
        public final boolean hasPrevious() {
            return position > 0;
        }

        @Override
        public final E previous() {
            if (!hasPrevious()) {
                throw new java.util.NoSuchElementException();
            }
            return get(--position);
        }

        @Override
        public final int previousIndex() {
            return position - 1;
        }

        @Override
        @Deprecated
        public final void set(E e) {
            throw new UnsupportedOperationException();
        }

        @Override
        @Deprecated
        public final void add(E e) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Reads through the list's own get, so it serves any subclass, views included.
     */
    public static final class ArrayIterator<E> extends IndexedIterator<E> {
        public final ImmutableList<E> list;

        public ArrayIterator(ImmutableList<E> list, int index) {
            super(list.size(), index);
            this.list = list;
        }

        @Override
        public final E get(int index) {
            return list.get(index);
        }
    }

    public static final class Builder<E> extends ImmutableCollection.ArrayBasedBuilder<E> {
        public Builder() {
            // The default initial capacity is 4.
            super(4);
        }

        public Builder(int capacity) {
            super(capacity);
        }

        @Override
        public final ImmutableCollection.Builder add(Object element) {
            addElement(element);
            return this;
        }

        /**
         * Sets forceCopy and then wraps the builder's own contents array and size, without copying
         * them here.
         */
        public final ImmutableList<E> build() {
            this.forceCopy = true;
            return fromArray(size, contents);
        }
    }

    /**
     * An inner class: each SubList reads through the outer ImmutableList instance it was created
     * from, shifted by offset, and covers length elements.
     */
    public final class SubList extends ImmutableList<E> {
        public final transient int length;
        public final transient int offset;

        public SubList(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }

        @Override
        public final Object[] internalArray() {
            return ImmutableList.this.internalArray();
        }

        @Override
        public final int internalArrayEnd() {
            // The view's slice of the shared internal array runs from outer start + offset up to
            // outer start + offset + length. For an outer start of 0, offset 1 and length 3, that
            // is indices 1 up to 4.
            return ImmutableList.this.internalArrayStart() + offset + length;
        }

        @Override
        public final int internalArrayStart() {
            return ImmutableList.this.internalArrayStart() + offset;
        }

        /**
         * Being a partial view makes copyOf copy these elements rather than keep a view of the
         * larger list.
         */
        @Override
        public final boolean isPartialView() {
            return true;
        }

        @Override
        public final E get(int index) {
            // Bounds are checked against length, not the outer size, before shifting by offset.
            com.google.common.base.Preconditions.checkElementIndex(index, length);
            return ImmutableList.this.get(index + offset);
        }

        @Override
        public final Iterator iterator() {
            return listIterator(0);
        }

        @Override
        public final ListIterator listIterator() {
            return listIterator(0);
        }

        @Override
        public final int size() {
            return length;
        }

        /**
         * Offsets are applied to the outer list, so nested sublists never chain views. With offset
         * 2, subList(1, 3) becomes outer.subList(3, 5).
         */
        @Override
        public final ImmutableList<E> subList(int fromIndex, int toIndex) {
            com.google.common.base.Preconditions.checkPositionIndexes(fromIndex, toIndex, length);
            int thisOffset = offset;
            return ImmutableList.this.subList(fromIndex + thisOffset, toIndex + thisOffset);
        }

        @Override
        public Object writeReplace() {
            return super.writeReplace();
        }
    }

    /**
     * A view that reads the wrapped list back to front. Calling reverse on it hands back the
     * wrapped list, so reversing twice creates nothing new.
     */
    public static final class ReverseList<E> extends ImmutableList<E> {

        public final transient ImmutableList<E> list;

        public ReverseList(ImmutableList<E> list) {
            this.list = list;
        }

        /**
         * Order does not affect membership, so contains asks the wrapped list directly.
         */
        @Override
        public final boolean contains(Object object) {
            return this.list.contains(object);
        }

        @Override
        public final boolean isPartialView() {
            return list.isPartialView();
        }

        /**
         * Index i maps to size - 1 - i. In a list of 4, get(0) reads element 3 and get(3) reads
         * element 0.
         */
        @Override
        public final E get(int index) {
            ImmutableList<E> list = this.list;
            com.google.common.base.Preconditions.checkElementIndex(index, list.size());
            return list.get(list.size() - 1 - index);
        }

        /**
         * The first match in reversed order is the wrapped list's last match, mapped back; in size
         * 5, a last index of 3 becomes 1. lastIndexOf below does the opposite using indexOf.
         */
        @Override
        public final int indexOf(Object object) {
            int lastIdx = this.list.lastIndexOf(object);
            if (lastIdx >= 0) {
                return this.list.size() - 1 - lastIdx;
            }
            return -1;
        }

        @Override
        public final Iterator iterator() {
            return listIterator(0);
        }

        @Override
        public final int lastIndexOf(Object object) {
            int firstIdx = this.list.indexOf(object);
            if (firstIdx >= 0) {
                return this.list.size() - 1 - firstIdx;
            }
            return -1;
        }

        @Override
        public final ListIterator listIterator() {
            return listIterator(0);
        }

        @Override
        public final ImmutableList<E> reverse() {
            return this.list;
        }

        @Override
        public final int size() {
            return this.list.size();
        }

        /**
         * The reversed range from..to covers wrapped indices size - to up to size - from. For size
         * 5, subList(1, 3) becomes list.subList(2, 4).reverse(), which yields wrapped elements 3
         * then 2.
         */
        @Override
        public final ImmutableList<E> subList(int fromIndex, int toIndex) {
            ImmutableList<E> list = this.list;
            com.google.common.base.Preconditions.checkPositionIndexes(fromIndex, toIndex, list.size());
            return list.subList(list.size() - toIndex, list.size() - fromIndex).reverse();
        }

        @Override
        public Object writeReplace() {
            return super.writeReplace();
        }
    }

    public static final class SerializedForm implements Serializable {

        public final Object[] elements;

        public SerializedForm(Object[] elements) {
            this.elements = elements;
        }

        /**
         * Rebuilds through copyOfArray, so the array is cloned and checked again and an empty one
         * yields EMPTY.
         */
        public Object readResolve() {
            return ImmutableList.copyOfArray(elements);
        }
    }

    /**
     * Each of the one- and two-element factories puts its arguments in a new array and checks that
     * array before wrapping.
     */
    public static ImmutableObjectList ofSingle(Object element) {
        Object[] array = new Object[]{element};
        ArrayChecks.checkElementsNotNull(array.length, array);
        return fromArray(array.length, array);
    }

    public static ImmutableObjectList ofPair(Object e1, Object e2) {
        Object elem0 = e1;
        Object elem1 = e2;
        Object[] array = new Object[]{elem0, elem1};
        ArrayChecks.checkElementsNotNull(array.length, array);
        return fromArray(array.length, array);
    }

    public static ImmutableObjectList sortedCopyOf(com.google.common.collect.Ordering comparator, List collection) {
        // Calling getClass on a null comparator throws NullPointerException before any work is
        // done.
        comparator.getClass();
        Collection iterable = collection;
        if (!(collection instanceof Collection)) {
            Iterator itr = collection.iterator();
            ArrayList list = new ArrayList();
            itr.getClass();
            while (itr.hasNext()) {
                list.add(itr.next());
            }
            iterable = list;
        }
        // The elements are copied by toArray, checked, and then sorted by Arrays.sort, which is
        // stable for objects, so equal elements keep their input order. Only the copy is sorted;
        // the input list is not reordered.
        Object[] array = iterable.toArray();
        ArrayChecks.checkElementsNotNull(array.length, array);
        Arrays.sort(array, comparator);
        return fromArray(array.length, array);
    }
}
