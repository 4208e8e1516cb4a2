package unnamed;

import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.unit.Density;

import androidx.compose.ui.unit.LayoutDirection;

import org.jetbrains.annotations.NotNull;

/**
 * Builds an Outline from a size, a layout direction and a density.
 */
public interface FlowFactory {
  @NotNull
  Outline newFlow(
          long size,
          @NotNull LayoutDirection layoutDirection,
          @NotNull Density density);
}
