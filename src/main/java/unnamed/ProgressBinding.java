/*
 * Bundles the views of one layout: a constraint layout root plus a container, image, overlay and
 * progress bar. They are handed to the constructor and exposed as final fields, and getRoot
 * returns the root to meet the ViewBinding contract.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView image;
    @NonNull
    public final View overlay;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The argument order differs from the field order: container comes last.
     */
    public ProgressBinding(@NonNull ConstraintLayout root, @NonNull ImageView image, @NonNull View overlay, @NonNull ProgressBar progressBar, @NonNull FrameLayout container) {
        this.root = root;
        this.image = image;
        this.overlay = overlay;
        this.progressBar = progressBar;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
