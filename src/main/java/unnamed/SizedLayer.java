/*
 * Measured result holding a fixed width, height and map of alignment lines. place runs the stored
 * placement block with the scope's placement context, and there is no extra block.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class SizedLayer implements SizedResult {
    public final int width;
    public final int height;
    public final Map<CallbackHolder2, Integer> alignmentLines;
    public final LambdaBase placeBlock;
    public final MeasuringScope scope;

    public SizedLayer(int width, int height, Map map, Function1 function1, MeasuringScope scope) {
        this.width = width;
        this.height = height;
        this.alignmentLines = map;
        // The function must be a LambdaBase, or the cast fails at construction.
        this.placeBlock = (LambdaBase) function1;
        this.scope = scope;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final void place() {
        // The context is read from the scope on each call, so placement uses whatever context the
        // scope holds at that moment.
        PlacementContext placementContext = this.scope.placementContext;
        ((Function1) this.placeBlock).invoke(placementContext);
    }

    @Override
    public final Function1<Object, Unit> getExtraBlock() {
        return null;
    }

    @Override
    @NotNull
    public final Map<CallbackHolder2, Integer> getAlignmentLines() {
        return this.alignmentLines;
    }
}
