/*
 * Measure policy that ignores its children: each dimension takes the constraint's maximum when
 * that dimension is fixed, otherwise 0, and nothing is placed.
 */
package unnamed;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SizeLayoutPolicy implements MeasurePolicy {
    @NotNull
    public static final SizeLayoutPolicy INSTANCE = new SizeLayoutPolicy();

    @Override
    @NotNull
    public final MeasureResult measure(@NotNull MeasureScope $this$Layout, @NotNull List<? extends Measurable> measurables, long constraints) {
        // Example: a width fixed at 200 and a height allowed from 0 to 500 give a 200 by 0 layout.
        return MultiListener.layout($this$Layout, Constraints.hasFixedWidth(constraints) ? Constraints.maxWidth(constraints) : 0, Constraints.hasFixedHeight(constraints) ? Constraints.maxHeight(constraints) : 0, NoOpPlacementBlock.INSTANCE);
    }
}
