/*
 * A one-element set: its size is 1, membership and hash defer to the element, and iteration, the
 * list view and array copying each yield only that element.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableSet<E> extends tr5<E> {
  public final transient E element;

  public SingletonImmutableSet(E element) {
    // getClass throws NullPointerException on a null element, so the element is never null and
    // contains and hashCode can call it directly.
    element.getClass();
    this.element = element;
  }

  @Override
  public final int size() {
    return 1;
  }

  @Override
  public final boolean contains(Object target) {
    return element.equals(target);
  }

  @Override
  public final Iterator<E> iterator() {
    return h_3();
  }

  @Override
  public final pfd<E> h_3() {
    return new e36.b<>(element);
  }

  @Override
  public final qr5<E> a() {
    return qr5.p(element);
  }

  /**
   * Writes the element at index i and returns the next free index; for example, i = 3 stores into
   * o[3] and returns 4.
   */
  @Override
  public final int b(int i, Object[] o) {
    o[i] = element;
    return i + 1;
  }

  @Override
  public final boolean g() {
    return false;
  }

  @Override
  public final int hashCode() {
    return element.hashCode();
  }

  @Override
  public final String toString() {
    return "[" + element.toString() + "]";
  }

  @Override
  public Object writeReplace() {
    return super.writeReplace();
  }
}
