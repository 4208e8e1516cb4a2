/*
 * InsetsSpec that reports 0 for every minimum width and height regardless of density or layout
 * direction. All instances compare equal and share hash code 0, so any two are interchangeable as
 * map keys.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import org.jetbrains.annotations.NotNull;

public final class ZeroInsets implements InsetsSpec {
    public ZeroInsets() {
    }

    @Override
    public final int getMinWidth$ui_release(@NotNull Density density) {
        return 0;
    }

    @Override
    public final int getMinWidthFor$ui_release(@NotNull Density density, @NotNull LayoutDirection layoutDirection) {
        return 0;
    }

    @Override
    public final int getMinHeight$ui_release(@NotNull Density density) {
        return 0;
    }

    @Override
    public final int getMinHeightFor$ui_release(@NotNull Density density, @NotNull LayoutDirection layoutDirection) {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality depends only on the type, since the object holds no state.
        if (!(other instanceof ZeroInsets)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    @NotNull
    public final String toString() {
        return "Insets(left=0, top=0, right=0, bottom=0)";
    }

    /**
     * The int argument is ignored; this builds the same stateless object as the no-argument
     * constructor.
     */
    public ZeroInsets(int i) {
    }
}
