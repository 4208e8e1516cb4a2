// Stand-in for Compose UI's androidx.compose.ui.layout.Placeable, for the first commit's Java layout copies: Compose keeps a Placeable's width and height private and its placement members take the value class IntOffset; here the measured size is public fields and a placement takes x and y in pixels.
package unnamed;

import androidx.annotation.NonNull;
import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.unit.LayoutDirection;

public abstract class Placeable {
    public int width;
    public int height;

    /** The position of the line in this child, or Integer.MIN_VALUE where the child gives none. */
    public abstract int get(@NonNull AlignmentLine line);

    /** Puts this child at x, y in its parent. */
    protected abstract void placeAt(int x, int y);

    /** The parent's side of a placement: its width and layout direction. */
    public static final class PlacementScope {
        public final int parentWidth;
        @NonNull
        public final LayoutDirection parentLayoutDirection;

        public PlacementScope(int parentWidth, @NonNull LayoutDirection parentLayoutDirection) {
            this.parentWidth = parentWidth;
            this.parentLayoutDirection = parentLayoutDirection;
        }

        /** Places the child at x, y whatever the layout direction. */
        public static void place(@NonNull PlacementScope scope, @NonNull Placeable placeable, int x, int y) {
            placeable.placeAt(x, y);
        }

        /** Places the child at x, y from the start: in a right-to-left layout x counts from the right. */
        public static void placeRelative(@NonNull PlacementScope scope, @NonNull Placeable placeable, int x, int y) {
            placeable.placeAt(scope.parentLayoutDirection == LayoutDirection.Rtl ? scope.parentWidth - placeable.width - x : x, y);
        }
    }
}
