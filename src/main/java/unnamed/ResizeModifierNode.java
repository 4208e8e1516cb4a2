/*
 * Compose modifier node that writes its corner radius and clip flag into the child's parent data
 * for the parent layout to read.
 */
package unnamed;

import androidx.compose.ui.node.ParentDataModifierNode;
import androidx.compose.ui.unit.Density;

public final class ResizeModifierNode
extends androidx.compose.ui.Modifier.Node
implements ParentDataModifierNode {
    public boolean clipEnabled;
    public float radius;

    @Override
    public final Object modifyParentData(Density density, Object object) {
        // Reuses the incoming ChildLayoutData. When the incoming object is null or of another
        // type, it is dropped and a fresh instance is created. Radius and clip are always
        // overwritten.
        ChildLayoutData data = object instanceof ChildLayoutData ? (ChildLayoutData) object : null;
        if (data == null) {
            data = new ChildLayoutData(0);
        }
        data.radius = this.radius;
        data.clipEnabled = this.clipEnabled;
        return data;
    }
}
