/*
 * A TreeSet ordered by a supplied comparator, which also decides which elements count as
 * duplicates.
 */
package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

/** TreeSet with a custom comparator. */
@SuppressWarnings("serial")
public final class ComparatorTreeSet<E> extends TreeSet<E> {

  public ComparatorTreeSet(Comparator comparator) {
    super(comparator);
  }

}
