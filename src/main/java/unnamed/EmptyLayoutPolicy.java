/*
 * Measure policy that never measures or places its children and takes the smallest size the
 * constraints allow. For example, constraints with minimums of 0 by 0 give a layout that takes no
 * space.
 */
package unnamed;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class EmptyLayoutPolicy implements MeasurePolicy {
    public static final EmptyLayoutPolicy INSTANCE = new EmptyLayoutPolicy();

    @Override
    @NotNull
    public final MeasureResult measure(@NotNull MeasureScope measureScope, @NotNull List<? extends Measurable> measurables, long constraints) {
        return MultiListener.layout(measureScope, Constraints.minWidth(constraints), Constraints.minHeight(constraints), EmptyPlacementBlock.INSTANCE);
    }
}
