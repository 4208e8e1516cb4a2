// Stand-in for Compose UI's ParentDataModifierNode.
package unnamed;

import androidx.compose.ui.unit.Density;

/** A modifier node that gives its layout's parent data: update returns the data, made or changed from the given one. */
public interface ParentDataNode {
    Object update(Density density, Object parentData);
}
