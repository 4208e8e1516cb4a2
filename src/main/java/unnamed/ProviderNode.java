package unnamed;

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.NotNull;

public final class ProviderNode extends Modifier.Node implements ParentDataNode {
    @NotNull
    public AlignmentSpec.Vertical source;

    /**
     * Reuses the incoming AlignmentParentData or creates one. Only its alignment is overwritten;
     * other fields keep their values.
     */
    @Override
    public final Object update(LayoutDensity density, Object parentData) {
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
        AlignmentSpec.Vertical source = this.source;
        result.alignment = new CrossAlignment.VerticalAlignment(source);

        return result;
    }
}
