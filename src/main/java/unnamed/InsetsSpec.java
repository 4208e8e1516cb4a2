package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/** Insets on each side, in pixels, for a density and layout direction (ZeroInsets), also as a DimensionProvider. */
public interface InsetsSpec extends DimensionProvider {
    int getMinWidth$ui_release(Density density);

    int getMinWidthFor$ui_release(Density density, LayoutDirection layoutDirection);

    int getMinHeight$ui_release(Density density);

    int getMinHeightFor$ui_release(Density density, LayoutDirection layoutDirection);

    @Override
    default int getMinWidth(Density density) {
        return getMinWidth$ui_release(density);
    }

    @Override
    default int getMinWidthFor(Density density, LayoutDirection layoutDirection) {
        return getMinWidthFor$ui_release(density, layoutDirection);
    }

    @Override
    default int getMinHeight(Density density) {
        return getMinHeight$ui_release(density);
    }

    @Override
    default int getMinHeightFor(Density density, LayoutDirection layoutDirection) {
        return getMinHeightFor$ui_release(density, layoutDirection);
    }
}
