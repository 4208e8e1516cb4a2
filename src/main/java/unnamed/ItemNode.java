package unnamed;

import java.util.List;

/**
 * A named node that connect links to two lists of other nodes.
 */
public interface ItemNode {
    void connect(List<ItemNode> predecessor, List<ItemNode> predecessor2);

    String getName();
}
