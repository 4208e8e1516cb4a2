package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class EmptyLayoutPolicy implements LayoutPolicy {
    public static final EmptyLayoutPolicy INSTANCE = new EmptyLayoutPolicy();

    /**
     * Measures no children and takes the smallest size allowed. For example, constraints of 0..300
     * give a layout 0 wide.
     */
    @Override
    @NotNull
    public final LayoutResult measure(@NotNull PolicyMeasureScope measureScope, @NotNull List<? extends MeasurableItem> measurables, long constraints) {
        return MultiListener.layout(measureScope, LayoutConstraints.getMinWidth(constraints), LayoutConstraints.getMinHeight(constraints), EmptyPlacementBlock.INSTANCE);
    }
}
