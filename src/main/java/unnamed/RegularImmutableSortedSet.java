/*
 * An immutable sorted set built on a list that is already sorted by the set's comparator.
 * Membership, navigation and range views all binary-search that list with the comparator, and
 * range views wrap sublists in new sets. Bulk comparisons walk both sequences in step when the
 * other set uses the same comparator, and otherwise fall back to containsAll or the base class.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

/** An {@code ImmutableSortedSet} backed by a sorted {@code ImmutableList}. */
public final class RegularImmutableSortedSet<E> extends ImmutableSortedSet<E> {

  /**
   * The shared empty set, ordered naturally.
   */
  public static final RegularImmutableSortedSet<Comparable> EMPTY;

  static {
    ImmutableList.IndexedIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
    EMPTY = new RegularImmutableSortedSet<>(ImmutableObjectList.EMPTY, NaturalOrdering.INSTANCE);
  }

  public final transient ImmutableList<E> elements;

  public RegularImmutableSortedSet(ImmutableList<E> elements, Comparator<? super E> comparator) {
    super(comparator);
    this.elements = elements;
  }

  @Override
  public final ImmutableList<E> getElements() {
    return elements;
  }

  @Override
  public ReadOnlyIterator<E> listIterator2() {
    return elements.listIterator(0);
  }

  @Override
  public Iterator iterator() {
    return listIterator2();
  }

  @Override
  public ImmutableList.IndexedIterator descendingIterator() {
    return elements.reverse().listIterator(0);
  }

  @Override
  public int size() {
    return elements.size();
  }

  @Override
  public boolean contains(Object object) {
    boolean found = false;
    // Null is reported absent without searching. A ClassCastException from comparing an
    // incompatible object also yields false.
    if (object != null) {
      try {
        if (Collections.binarySearch(elements, object, (Comparator) comparator) >= 0) {
          found = true;
        }
      } catch (ClassCastException e) {
      }
    }
    return found;
  }

  @Override
  public boolean containsAll(Collection<?> targets) {
    // A multiset is checked by its distinct elements only.
    if (targets instanceof Multiset) {
      targets = ((Multiset) targets).elementSet();
    }
    Comparator<? super E> comparator = this.comparator;
    // With the same comparator on both sides, walk both sorted sequences in step.
    if (ViewBindings.hasSameComparator(comparator, targets) && targets.size() > 1) {
      ReadOnlyIterator<E> thisElements = listIterator2();
      Iterator<?> otherElements = targets.iterator();
      AbstractIndexedIterator thisIterator = (AbstractIndexedIterator) thisElements;
      if (!thisIterator.hasNext()) {
        return false;
      }
      // Taking the first target is safe here because the size check above guarantees at least two.
      Object target = otherElements.next();
      Object current = thisIterator.next();
      try {
        while (true) {
          // Example: this {1,3,5} and targets {3,5}. 1<3 advances this set, 3==3 advances the
          // targets, and 5==5 exhausts them, giving true. A comparison above zero means the target
          // is missing.
          int cmp = comparator.compare((E) current, (E) target);
          if (cmp < 0) {
            if (!thisIterator.hasNext()) {
              return false;
            }
            current = thisIterator.next();
            continue;
          }
          if (cmp == 0) {
            if (!otherElements.hasNext()) {
              return true;
            }
            target = otherElements.next();
            continue;
          }
          if (cmp > 0) {
            return false;
          }
        }
      } catch (NullPointerException | ClassCastException e) {
      }
      return false;
    }
    // Single-element targets and differing comparators use the base containsAll.
    return super.containsAll(targets);
  }

  @Override
  public E first() {
    if (isEmpty()) {
      throw new NoSuchElementException();
    }
    return elements.get(0);
  }

  @Override
  public E last() {
    if (isEmpty()) {
      throw new NoSuchElementException();
    }
    return elements.get(elements.size() - 1);
  }

  @Override
  public E lower(E element) {
    // indexAtOrBefore counts the elements below the argument, or at or below it when inclusive, so
    // minus one is the last such index and -1 means none. Example: {10,20,30} with lower(20) finds
    // 1, stays 1, so index 0 gives 10. floor(25) gets insertion point 2, so 20.
    int index = indexAtOrBefore(element, false) - 1;
    return index == -1 ? null : elements.get(index);
  }

  @Override
  public E floor(E element) {
    int index = indexAtOrBefore(element, true) - 1;
    return index == -1 ? null : elements.get(index);
  }

  @Override
  public E ceiling(E element) {
    int index = indexAtOrAfter(element, true);
    // Reaching size means no element qualifies. Example: {10,20,30} with higher(20) finds 1 and
    // becomes 2, so 30.
    return index == elements.size() ? null : elements.get(index);
  }

  @Override
  public E higher(E element) {
    int index = indexAtOrAfter(element, false);
    return index == elements.size() ? null : elements.get(index);
  }

  @Override
  public RegularImmutableSortedSet headSetImpl(Object toElement, boolean inclusive) {
    int index = indexAtOrBefore((E) toElement, inclusive);
    // The index is the number of elements kept: all of them returns this set, and none returns an
    // empty set.
    if (index == elements.size()) {
      return this;
    } else if (index > 0) {
      return new RegularImmutableSortedSet(elements.subList(0, index), comparator);
    } else {
      return ImmutableSortedSet.emptySet(comparator);
    }
  }

  public int indexAtOrBefore(E toElement, boolean inclusive) {
    // A null bound throws NullPointerException here, before any search.
    toElement.getClass();

    int index = Collections.binarySearch(elements, toElement, comparator);
    if (index >= 0) {
      return inclusive ? index + 1 : index;
    } else {
      // Bitwise NOT turns binarySearch's negative result into the insertion point. Example: -3
      // becomes 2.
      return ~index;
    }
  }

  @Override
  public ImmutableSortedSet<E> subSetImpl(
      E fromElement, boolean fromInclusive, E toElement, boolean toInclusive) {
    // The head bound is applied to the already trimmed tail set, so its indices are relative to
    // that set.
    return tailSetImpl(fromElement, fromInclusive).headSetImpl(toElement, toInclusive);
  }

  @Override
  public RegularImmutableSortedSet tailSetImpl(Object fromElement, boolean inclusive) {
    int index = indexAtOrAfter((E) fromElement, inclusive);
    int endIndex = elements.size();
    // endIndex always equals size, so this returns this set unchanged whenever nothing is cut from
    // the front.
    if (index == 0 && endIndex == elements.size()) {
      return this;
    } else if (index < endIndex) {
      return new RegularImmutableSortedSet(elements.subList(index, endIndex), comparator);
    } else {
      return ImmutableSortedSet.emptySet(comparator);
    }
  }

  public int indexAtOrAfter(E fromElement, boolean inclusive) {
    fromElement.getClass();

    int index = Collections.binarySearch(elements, fromElement, comparator);
    if (index >= 0) {
      return inclusive ? index : index + 1;
    } else {
      return ~index;
    }
  }

  @Override
  public int copyIntoArray(int offset, Object[] dst) {
    return elements.copyIntoArray(offset, dst);
  }

  @Override
  public boolean isPartialView() {
    return elements.isPartialView();
  }

  @Override
  public Object[] internalArray() {
    return elements.internalArray();
  }

  @Override
  public int getLength() {
    return elements.getLength();
  }

  @Override
  public int getOffset() {
    return elements.getOffset();
  }

  @Override
  public RegularImmutableSortedSet createDescendingSet() {
    Comparator reverseComparator = Collections.reverseOrder(comparator);
    // The list and the comparator are both reversed so the new set stays sorted under its own
    // comparator.
    return isEmpty()
        ? ImmutableSortedSet.emptySet(reverseComparator)
        : new RegularImmutableSortedSet<>(elements.reverse(), reverseComparator);
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof Set)) {
      return false;
    }
    Set<?> that = (Set<?>) object;
    // Equal sizes are required first, so two empty sets are equal without comparing comparators.
    if (elements.size() != that.size()) {
      return false;
    } else if (isEmpty()) {
      return true;
    }

    // With the same comparator on both sides, compare the elements in order;
    // otherwise fall back to containsAll.
    if (ViewBindings.hasSameComparator(comparator, that)) {
      Iterator<?> otherElements = that.iterator();
      try {
        AbstractIndexedIterator thisIterator = (AbstractIndexedIterator) listIterator2();
        while (thisIterator.hasNext()) {
          Object element = thisIterator.next();
          Object otherElement = otherElements.next();
          // A null element or any comparison other than zero means the sets differ. An iterator
          // that runs out early throws NoSuchElementException, which is caught as false.
          if (otherElement == null || comparator.compare((E) element, (E) otherElement) != 0) {
            return false;
          }
        }
        return true;
      } catch (ClassCastException e) {
        return false;
      } catch (NoSuchElementException e) {
        return false;
      }
    }
    return containsAll(that);
  }

  @Override
  public Object writeReplace() {
    return super.writeReplace();
  }
}
