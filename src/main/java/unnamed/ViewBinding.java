package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** A view binding of an inflated layout (the role of AndroidX ViewBinding): it hands out the layout's root. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
