package com.opera.android.recommendations.newsfeed_adapter;

/**
 * A news feed card list whose item callbacks go through an {@link ItemRemovalListener}, so that
 * removing a news card also removes the keyed item linked to it.
 */
public class CardList extends CardListBase {
    public CardList() {
        changeListener = new ItemRemovalListener(this);
    }
}
