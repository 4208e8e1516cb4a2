package unnamed;

import android.graphics.Matrix;

/**
 * After the base handling, forwards each matrix update to the owner's listener, if one is set.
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
            owner.listener.onMatrixUpdated();

    }

    public final ImageZoomController owner;
}
