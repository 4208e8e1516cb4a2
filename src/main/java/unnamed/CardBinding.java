/*
 * Holds the views of a card layout: a ConstraintLayout root, an inner ConstraintLayout content
 * area and four StylingTextView labels, all non-null and fixed once built. Code that only knows
 * BindingRoot reaches the root through getRoot.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opera.android.custom_views.StylingTextView;

public final class CardBinding implements BindingRoot {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final StylingTextView primaryText;

    @NonNull
    public final StylingTextView quaternaryText;

    @NonNull
    public final StylingTextView secondaryText;

    @NonNull
    public final StylingTextView tertiaryText;

    /**
     * The parameters come in a different order from the fields: the four text views first, from
     * primary to quaternary, and the content layout last.
     */
    public CardBinding(@NonNull ConstraintLayout rootView, @NonNull StylingTextView primaryText, @NonNull StylingTextView secondaryText, @NonNull StylingTextView tertiaryText, @NonNull StylingTextView quaternaryText, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.quaternaryText = quaternaryText;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
