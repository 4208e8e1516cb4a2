package unnamed;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * A view holder that exposes its view typed as T, never null.
 */
public interface HasView<T extends View> extends ViewHolderBase {
    @NotNull
    T getView();
}
