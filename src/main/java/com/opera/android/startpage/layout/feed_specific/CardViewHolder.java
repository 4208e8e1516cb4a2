/*
 * Keeps one card view for theme handling: registered as a theme listener, it repaints that card's
 * background from the theme manager's static card colour each time the theme changes.
 */
package com.opera.android.startpage.layout.feed_specific;

import android.view.View;

import com.opera.android.ThemeManager;
import com.opera.android.custom_views.CardView;

public final class CardViewHolder implements ThemeManager.ThemeListener {
    public final CardView cardView;

    public CardViewHolder(CardView themedView, CardView cardView) {
        this.cardView = cardView;
    }

    /**
     * Reapplies the shared card colour on every theme change.
     */
    @Override
    public final void onThemeChanged() {
        this.cardView.setCardBackgroundColor(ThemeManager.cardBackgroundColor);
    }
}
