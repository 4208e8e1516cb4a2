package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

/** The name the layouts give the round image view; it is an {@link AsyncCircleImageView}. */
public class CircleImageView extends AsyncCircleImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
