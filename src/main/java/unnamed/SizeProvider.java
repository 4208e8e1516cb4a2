/*
 * Supplies minimum height and width as ints for a given density, with variants that also take the
 * layout direction.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

import androidx.compose.ui.unit.LayoutDirection;

import org.jetbrains.annotations.NotNull;

public interface SizeProvider
{
    int getMinHeight(@NotNull Density density);

    int getMinHeightFor(@NotNull Density density, @NotNull LayoutDirection direction);

    int getMinWidth(@NotNull Density density);

    int getMinWidthFor(@NotNull Density density, @NotNull LayoutDirection direction);
}
