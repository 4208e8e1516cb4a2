package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/** Insets on each side, in pixels, for a density and layout direction (ZeroInsets). */
public interface InsetsSpec {
    int getMinWidth$ui_release(Density density);

    int getMinWidthFor$ui_release(Density density, LayoutDirection layoutDirection);

    int getMinHeight$ui_release(Density density);

    int getMinHeightFor$ui_release(Density density, LayoutDirection layoutDirection);
}
