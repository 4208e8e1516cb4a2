/*
 * Contract for a named node that is given the lists of nodes before and after it.
 */
package unnamed;

import java.util.List;

public interface ItemNode {
    void connect(List<ItemNode> contentsBefore, List<ItemNode> contentsAfter);

    String getName();
}
