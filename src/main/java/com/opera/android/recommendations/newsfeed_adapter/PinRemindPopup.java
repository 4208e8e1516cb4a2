/*
 * Slide-in popup whose own code only clears the OK and Cancel click listeners on detach, before
 * the superclass detach runs.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.SlideInPopup;
import unnamed.ViewIds;

public class PinRemindPopup extends SlideInPopup {

    public PinRemindPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        // Used without a null check, so the layout must contain both the ok and the cancel view.
        View ok = findViewById(ViewIds.ok);
        View cancel = findViewById(ViewIds.cancel);
        ok.setOnClickListener(null);
        cancel.setOnClickListener(null);
        super.onDetachedFromWindow();
    }
}
