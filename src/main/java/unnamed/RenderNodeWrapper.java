/*
 * Implements the device render-node interface on a platform RenderNode. Property getters read the
 * node directly, while the one-letter methods hand the node to helper classes. record draws a
 * block into the node's display list by pointing the shared canvas holder at the node's recording
 * canvas. drawInto replays that list into another canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.os.Build;

import org.jetbrains.annotations.NotNull;

public final class RenderNodeWrapper implements DeviceRenderNode {
    @NotNull
    public final RenderNode renderNode = bw.b();

    @Override
    public final void A(int i) {
        cw.c(renderNode, i);
    }

    @Override
    public final int getBottom() {
        return renderNode.getBottom();
    }

    @Override
    public final void C(float f) {
        ow.d(renderNode, f);
    }

    @Override
    public final void D(float f) {
        pw.c(renderNode, f);
    }

    @Override
    public final void setOutline(Outline outline) {
        hw.c(renderNode, outline);
    }

    @Override
    public final void F(int i) {
        f31.d(renderNode, i);
    }

    @Override
    public final int getRight() {
        return renderNode.getRight();
    }

    @Override
    public final void H(boolean z) {
        ew.d(renderNode, z);
    }

    @Override
    public final void I(int i) {
        yv2.c(renderNode, i);
    }

    @Override
    public final float getElevation() {
        return renderNode.getElevation();
    }

    @Override
    public final void a(float f) {
        cw.b(renderNode, f);
    }

    @Override
    public final void b(float f) {
        iw.b(renderNode, f);
    }

    @Override
    public final float getAlpha() {
        return renderNode.getAlpha();
    }

    @Override
    public final void d(float f) {
        rw.d(renderNode, f);
    }

    @Override
    public final void e(float f) {
        l4.d(renderNode, f);
    }

    @Override
    public final void f(float f) {
        yu.d(renderNode, f);
    }

    @Override
    public final void g() {
        // Render effects exist only from API 31, so on older versions there is nothing to clear.
        if (Build.VERSION.SDK_INT >= 31) {
            RenderNodeApi29VerificationHelper.INSTANCE.setRenderEffect(renderNode, null);
        }
    }

    @Override
    public final int getHeight() {
        return renderNode.getHeight();
    }

    @Override
    public final int getWidth() {
        return renderNode.getWidth();
    }

    @Override
    public final void h(float f) {
        zu.c(renderNode, f);
    }

    @Override
    public final void i(float f) {
        bw.c(renderNode, f);
    }

    @Override
    public final void j(float f) {
        b4.c(renderNode, f);
    }

    @Override
    public final void k(float f) {
        vz.e(renderNode, f);
    }

    @Override
    public final void discardDisplayList() {
        renderNode.discardDisplayList();
    }

    @Override
    public final void m(int i) {
        RenderNode renderNode = this.renderNode;
        // Picks the compositing-layer and overlapping-rendering flags for the given strategy.
        if (CompositingStrategy.m(i, 1)) {
            kw.b(renderNode);
            mw.d(renderNode);
        } else if (CompositingStrategy.m(i, 2)) {
            nw.c(renderNode);
            k4.c(renderNode);
        } else {
            // Any strategy matching neither 1 nor 2 takes this pair of calls.
            nw.c(renderNode);
            mw.d(renderNode);
        }
    }

    @Override
    public final boolean getHasDisplayList() {
        // True once record has produced a display list, and until discardDisplayList drops it.
        return renderNode.hasDisplayList();
    }

    @Override
    public final void drawInto(@NotNull Canvas canvas) {
        // Replays the node's recorded display list into the canvas; the canvas has to support
        // RenderNode drawing, as hardware-accelerated canvases do.
        canvas.drawRenderNode(this.renderNode);
    }

    @Override
    public final int getLeft() {
        return renderNode.getLeft();
    }

    @Override
    public final void q(boolean z) {
        dw.e(renderNode, z);
    }

    @Override
    public final boolean setPosition(int i, int i2, int i3, int i4) {
        // Returns whether the bounds changed, as reported by RenderNode.setPosition.
        return renderNode.setPosition(i, i2, i3, i4);
    }

    @Override
    public final void s(float f) {
        e31.d(renderNode, f);
    }

    @Override
    public final void t(int i) {
        zv.b(renderNode, i);
    }

    @Override
    public final boolean u() {
        return dw.f(renderNode);
    }

    @Override
    public final boolean getClipToBounds() {
        return renderNode.getClipToBounds();
    }

    @Override
    public final int getTop() {
        return renderNode.getTop();
    }

    @Override
    public final void record(@NotNull CanvasHolder holder, Path clipPath, @NotNull LayerRecorder.DrawBlock drawBlock) {
        // Recording runs between beginRecording and endRecording; everything drawBlock draws lands
        // in the node's new display list.
        RecordingCanvas recordingCanvasBeginRecording = this.renderNode.beginRecording();
        AndroidCanvas state = holder.androidCanvas;
        // The holder's canvas is swapped for the recording canvas, so drawBlock, which draws
        // through the holder's AndroidCanvas, writes into this node.
        Canvas canvas = state.internalCanvas;
        state.internalCanvas = recordingCanvasBeginRecording;
        // With a clip path, save and restore bracket the o call, so its change to the canvas state
        // ends with drawBlock.
        if (clipPath != null) {
            state.save();
            state.o(clipPath, 1);
        }
        drawBlock.invoke(state);
        if (clipPath != null) {
            state.restore();
        }
        // The previous canvas goes back before endRecording, leaving the holder as it was before
        // the call.
        holder.androidCanvas.internalCanvas = canvas;
        this.renderNode.endRecording();
    }

    @Override
    public final boolean getClipToOutline() {
        return renderNode.getClipToOutline();
    }

    @Override
    public final void getMatrix(@NotNull Matrix matrix) {
        renderNode.getMatrix(matrix);
    }
}
