/*
 * View binding whose root is the ConstraintLayout it wraps.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout constraintLayout;

    public ConstraintBinding(@NonNull ConstraintLayout rootView) {
        this.constraintLayout = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return constraintLayout;
    }

}
