/*
 * Draws a drag-and-drop shadow with a Compose draw block. onDrawShadow wraps the platform canvas
 * and points a fresh CanvasDrawScope at it, using the stored density, left-to-right direction and
 * packed size. It then runs the block and puts the scope's earlier draw parameters back.
 * onProvideShadowMetrics turns the packed size, through the density, into whole pixel dimensions
 * and puts the touch point at the centre.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

import androidx.compose.ui.unit.LayoutDirection;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ComposeDragShadowBuilder extends View.DragShadowBuilder {
    @NotNull
    public final DensityImpl density;
    /**
     * Packed width and height, read back with PackedSize.width and PackedSize.height.
     */
    public final long size;
    @NotNull
    public final Function1<DrawScope, Unit> drawBlock;

    public ComposeDragShadowBuilder(DensityImpl densityImpl, long size, Function1 drawBlock) {
        this.density = densityImpl;
        this.size = size;
        this.drawBlock = drawBlock;
    }

    @Override
    public final void onDrawShadow(@NotNull Canvas canvas) {
        Canvas canvas2;
        CanvasDrawScope drawScope = new CanvasDrawScope();
        canvas2 = CanvasHolder.emptyCanvas;
        CanvasWrapper canvasWrapper = new CanvasWrapper();
        canvasWrapper.nativeCanvas = canvas;
        LayoutDirection layoutDirection = LayoutDirection.Ltr;
        // temporarily point the scope at the shadow canvas, then restore its previous state
        CanvasDrawScope.DrawParams drawParams = drawScope.drawParams;
        Density savedDensity = drawParams.density;
        LayoutDirection savedLayoutDirection = drawParams.layoutDirection;
        DrawCommands savedCanvas = drawParams.canvas;
        long savedSize = drawParams.size;
        drawParams.density = this.density;
        drawParams.layoutDirection = layoutDirection;
        drawParams.canvas = canvasWrapper;
        drawParams.size = this.size;
        canvasWrapper.save();
        this.drawBlock.invoke(drawScope);
        canvasWrapper.restore();
        // Puts back all four saved parameters in the same set that was replaced, so the scope ends
        // as it started.
        drawParams.density = savedDensity;
        drawParams.layoutDirection = savedLayoutDirection;
        drawParams.canvas = savedCanvas;
        drawParams.size = savedSize;
    }

    @Override
    public final void onProvideShadowMetrics(@NotNull Point outShadowSize, @NotNull Point outShadowTouchPoint) {
        long shadowSize = this.size;
        float width = PackedSize.width(shadowSize);
        DensityImpl densityImpl = this.density;
        // Width and height are each divided by the density and then passed with it to
        // afterRoundtrip, which gives the int size Point needs.
        outShadowSize.set(AndroidDensity_androidKt.afterRoundtrip(densityImpl, width / densityImpl.getDensity()), AndroidDensity_androidKt.afterRoundtrip(densityImpl, PackedSize.height(shadowSize) / densityImpl.getDensity()));
        // Integer halves: a 101 by 50 shadow is touched at (50, 25).
        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2);
    }
}
