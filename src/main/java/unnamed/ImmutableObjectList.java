/*
 * Immutable list over an array whose first size slots hold the elements. Reads index straight into
 * that array, and the internal-array accessors expose it with start 0 and end size, so callers can
 * copy from it without a wrapper.
 */
package unnamed;

import j$.util.Objects;

public final class ImmutableObjectList<E> extends ImmutableList<E> {
  /**
   * Shared empty instance: a zero-length array with size 0, so get fails the index check for every
   * index.
   */
  public static final ImmutableObjectList<Object> EMPTY = new ImmutableObjectList<>(new Object[0], 0);
  public final transient Object[] elements;
  public final transient int size;

  public ImmutableObjectList(Object[] elements, int size) {
    this.elements = elements;
    this.size = size;
  }

  @Override
  public final int copyIntoArray(int dstOffset, Object[] dst) {
    // Copies exactly size slots, so dst needs room from dstOffset on; the result is where the next
    // copy starts, e.g. offset 3 with size 4 returns 7.
    System.arraycopy(elements, 0, dst, dstOffset, size);
    return dstOffset + size;
  }

  @Override
  public final Object[] internalArray() {
    return elements;
  }

  @Override
  public final int internalArrayEnd() {
    return size;
  }

  @Override
  public final int internalArrayStart() {
    return 0;
  }

  @Override
  public final boolean isPartialView() {
    return false;
  }

  @Override
  public final E get(int index) {
    com.google.common.base.Preconditions.checkElementIndex(index, size);
    Object element = elements[index];
    // A null slot inside the range throws here rather than being returned.
    Objects.requireNonNull(element);
    @SuppressWarnings("unchecked") // all supported methods are covariant
    E result = (E) element;
    return result;
  }

  @Override
  public final int size() {
    return size;
  }

  @Override
  public Object writeReplace() {
    return super.writeReplace();
  }
}
