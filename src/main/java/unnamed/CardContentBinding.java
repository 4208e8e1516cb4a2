package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** The content views of a card layout (shown once its loading is over). */
public final class CardContentBinding implements BindingRoot {
    @NonNull
    public final View root;

    public CardContentBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
