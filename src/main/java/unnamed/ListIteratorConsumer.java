/*
 * Callback given a `ListIterator` over `ItemNode` values, so it can walk the list and change it in
 * place.
 */
package unnamed;

import java.util.ListIterator;

public interface ListIteratorConsumer {
    void accept(ListIterator<ItemNode> listIterator);
}
