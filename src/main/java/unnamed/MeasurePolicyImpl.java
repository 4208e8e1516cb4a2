/*
 * Measure policy that ignores its children: it takes the minimum width and height allowed by the
 * constraints as its size and places nothing.
 */
package unnamed;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class MeasurePolicyImpl implements MeasurePolicy {
    @NotNull
    public static final MeasurePolicyImpl INSTANCE = new MeasurePolicyImpl();
    @NotNull
    public static final MeasureBlock measureBlock = MeasureBlock.INSTANCE;

    @Override
    @NotNull
    public final MeasureResult measure(@NotNull MeasureScope measureScope, @NotNull List<? extends Measurable> list, long constraints) {
        // With constraints whose minimum is 0 by 0, the layout is zero-sized whatever the children
        // ask for.
        return MultiListener.layout(measureScope, Constraints.minWidth(constraints), Constraints.minHeight(constraints), measureBlock);
    }
}
