package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding for one item of a football header; getRoot returns the item's view. */
public final class HeaderItemBinding implements BindingRoot {
    @NonNull
    public final View root;

    public HeaderItemBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
