package unnamed;

import android.graphics.Matrix;

/**
 * After the base handling, fades the viewer overlay of the owner's listener, if one is set, to the new zoom.
 */
public final class MatrixEventForwarder extends ImageZoomController.MatrixUpdater {
    public MatrixEventForwarder(ImageZoomController that) {
        that.super();
        this.owner = that;
    }

    @Override
    public final void onMatrixUpdate(Matrix matrix) {
        super.onMatrixUpdate(matrix);
        if (owner.listener != null)
            owner.listener.getProgressView().setOverlayAlpha(owner.getEdgeRatio());

    }

    public final ImageZoomController owner;
}
