package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** The views of an inflated layout, bound by id; the root is the layout's outermost view. */
public interface BindingRoot {
    @NonNull
    View getRoot();
}
