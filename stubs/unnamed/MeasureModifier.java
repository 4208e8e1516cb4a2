// Stand-in for Compose UI's androidx.compose.ui.node.LayoutModifierNode, in the form that the first commit's Java layout copies implement: Compose's measure-3p2s80s takes the value class Constraints, which Java can't override; here the constraints are that value's packed long, and scope, child and result are the Java family beside it (MeasureScope, Measurable, MeasureResult).
package unnamed;

import androidx.annotation.NonNull;

public interface MeasureModifier {
    @NonNull
    MeasureResult measure(@NonNull MeasureScope scope, @NonNull Measurable measurable, long constraints);
}
