/*
 * View binding that holds a root FrameLayout, a ProgressContent and a ProgressBar given by the
 * caller; getRoot returns the FrameLayout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

public final class ProgressHolder implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ProgressContent content;
    @NonNull
    public final ProgressBar progressBar;

    public ProgressHolder(@NonNull FrameLayout root, @NonNull ProgressContent content, @NonNull ProgressBar progressBar) {
        this.root = root;
        this.content = content;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
