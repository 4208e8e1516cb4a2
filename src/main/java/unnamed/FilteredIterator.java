/*
 * Lazily yields the source elements that the predicate accepts; Guava's AbstractIterator calls
 * computeNext on demand and caches one element ahead.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredIterator extends com.google.common.collect.AbstractIterator<Object> {
    public final Iterator source;
    public final Predicate3 predicate;

    public FilteredIterator(Iterator unfiltered, Predicate3 predicate) {
        this.source = unfiltered;
        this.predicate = predicate;
    }

    @Override
    public final Object computeNext() {
        while(true) {
            if (this.source.hasNext()) {
                Object element = this.source.next();
                // Rejected elements are consumed and dropped; the loop continues until a match is
                // found or the source ends.
                if (!this.predicate.apply(element)) {
                    continue;
                }

                return element;
            }

            return endOfData();
        }
    }
}
