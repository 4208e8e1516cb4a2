/*
 * Compose modifier node that supplies layout parent data carrying a vertical cross-axis alignment
 * built from source.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;

import org.jetbrains.annotations.NotNull;

public final class ProviderNode extends Modifier.Node implements ParentDataNode {
    @NotNull
    public Alignment.Vertical source;

    @Override
    public final Object update(Density density, Object parentData) {
        // Reuses the incoming AlignmentParentData when there is one, keeping its other fields, or
        // else creates one with 0. In both cases its alignment is replaced by one that wraps
        // source.
        AlignmentParentData result;
        if (parentData instanceof AlignmentParentData) {
            result = (AlignmentParentData) parentData;
        } else {
            result = null;
        }

        if (result == null) {
            result = new AlignmentParentData(0);
        }

        int i = CrossAlignment.initFlag;
        Alignment.Vertical source = this.source;
        result.alignment = new CrossAlignment.VerticalAlignment(source);

        return result;
    }
}
