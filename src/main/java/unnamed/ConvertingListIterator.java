/*
 * Wraps a list iterator so each element read in either direction passes through the superclass's
 * convert; add and set throw UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class ConvertingListIterator<F, T> extends ConvertingIterator<F, T> implements ListIterator<T> {
   /**
    * The iterator must be a ListIterator, because every backward or index method casts backing to
    * one.
    */
   public ConvertingListIterator(Iterator<? extends F> iterator) {
      super(iterator);
   }

   public final void add(T element) {
      throw new UnsupportedOperationException();
   }

   public final boolean hasPrevious() {
      return ((ListIterator)this.backing).hasPrevious();
   }

   public final int nextIndex() {
      return ((ListIterator)this.backing).nextIndex();
   }

   public final T previous() {
      return this.convert((F) ((ListIterator)this.backing).previous());
   }

   public final int previousIndex() {
      return ((ListIterator)this.backing).previousIndex();
   }

   public final void set(T element) {
      throw new UnsupportedOperationException();
   }
}
