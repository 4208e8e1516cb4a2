package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

/** The app's card: a library card view that the card holders recolour with the theme. */
public class CardView extends androidx.cardview.widget.CardView {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
