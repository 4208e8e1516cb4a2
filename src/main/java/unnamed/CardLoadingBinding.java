/*
 * Groups a card view, the binding of the content shown inside it, and a progress bar, so callers
 * reach each view as a field; the card view serves as the root.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class CardLoadingBinding implements BindingRoot {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final CardContentBinding contentBinding;
    @NonNull
    public final ProgressBar progressBar;

    public CardLoadingBinding(@NonNull CardView cardView, @NonNull CardContentBinding contentBinding, @NonNull ProgressBar progressBar) {
        this.cardView = cardView;
        this.contentBinding = contentBinding;
        this.progressBar = progressBar;
    }

    /**
     * Returns the card view, which contains the other two views.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return cardView;
    }
}
