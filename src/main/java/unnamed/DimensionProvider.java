package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/** Insets on each side, in pixels, for a density and layout direction (DelegatingMeasurePolicy forwards them). */
public interface DimensionProvider {
    int getMinWidth(Density density);

    int getMinWidthFor(Density density, LayoutDirection layoutDirection);

    int getMinHeight(Density density);

    int getMinHeightFor(Density density, LayoutDirection layoutDirection);
}
