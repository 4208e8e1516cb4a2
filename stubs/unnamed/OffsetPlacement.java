// Stand-in for the placement block of Compose foundation's alignment-line offset modifier node (OffsetModifier's copy), written from its caller: the child sits after the space before it, or, with no before offset given (NaN), against the space after it.
package unnamed;

import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.HorizontalAlignmentLine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetPlacement extends LambdaBase implements Function1 {
    public final AlignmentLine alignment;
    public final float before;
    public final int spaceBefore;
    public final int width;
    public final int spaceAfter;
    public final Placeable placeable;
    public final int height;

    public OffsetPlacement(AlignmentLine alignment, float before, int spaceBefore, int width, int spaceAfter, Placeable placeable, int height) {
        super(1);
        this.alignment = alignment;
        this.before = before;
        this.spaceBefore = spaceBefore;
        this.width = width;
        this.spaceAfter = spaceAfter;
        this.placeable = placeable;
        this.height = height;
    }

    /** OffsetModifier pads the height for a horizontal line and the width otherwise. */
    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
        boolean horizontal = alignment instanceof HorizontalAlignmentLine;
        int size = horizontal ? height - placeable.height : width - placeable.width;
        int position = Float.isNaN(before) ? size - spaceAfter : spaceBefore;
        if (horizontal) {
            Placeable.PlacementScope.placeRelative(scope, placeable, 0, position);
        } else {
            Placeable.PlacementScope.placeRelative(scope, placeable, position, 0);
        }
        return Unit.INSTANCE;
    }
}
