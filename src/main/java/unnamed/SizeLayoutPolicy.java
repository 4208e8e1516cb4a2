package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SizeLayoutPolicy implements MeasurePolicy {
    @NotNull
    public static final SizeLayoutPolicy INSTANCE = new SizeLayoutPolicy();

    @Override
    @NotNull
    public final MeasureResult measure(@NotNull MeasureScope $this$Layout, @NotNull List<? extends Measurable> measurables, long constraints) {
        // Children are never measured. Each dimension is 0 unless its constraint check passes, and
        // the placement block places nothing.
        return MultiListener.loadAd($this$Layout, Constraints.f(constraints) ? Constraints.h(constraints) : 0, Constraints.e(constraints) ? Constraints.g(constraints) : 0, NoOpPlacementBlock.INSTANCE);
    }
}
