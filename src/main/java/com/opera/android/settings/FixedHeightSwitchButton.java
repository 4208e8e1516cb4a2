package com.opera.android.settings;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A switch row whose height is at least a given number of dp, so that rows of a list line up.
 */
public class FixedHeightSwitchButton extends SwitchButton {
    public FixedHeightSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSuggestedMinimumHeight(int heightDp) {
        setMinimumHeight(Math.round(heightDp * getResources().getDisplayMetrics().density));
    }
}
