/*
 * Binding root that exposes the given card view as the view returned by getRoot.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.opera.android.custom_views.StylingTextView;

public final class CardRootHolder implements BindingRoot {
    /**
     * The same instance is returned by every getRoot call, so callers may compare it by identity.
     */
    @NonNull public final CardView cardView;

    public CardRootHolder(
            @NonNull CardView cardView,
            @NonNull CardView neverShowBtn,
            @NonNull StylingTextView neverShowBtnText) {
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return cardView;
    }
}
