package com.opera.android.startpage.layout.feed_specific;

import android.view.View;

import com.opera.android.ThemeManager;
import com.opera.android.custom_views.CardView;

public final class CardViewHolder extends ThemeManager.ThemeListener {
    public final CardView cardView;

    public CardViewHolder(CardView themedView, CardView cardView) {
        super(themedView);
        this.cardView = cardView;
    }

    /**
     * Reapplies the shared card colour on every theme change. The view argument is not used.
     */
    @Override
    public final void onThemeChanged(View view) {
        this.cardView.setCardBackgroundColor(ThemeManager.cardBackgroundColor);
    }
}
