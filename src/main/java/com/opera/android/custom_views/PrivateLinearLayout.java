package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.PrivateModeAware;

/**
 * A linear layout that follows private mode and hands it on to its children that show it.
 */
public class PrivateLinearLayout extends LinearLayout implements PrivateModeAware {
    public boolean privateMode;

    public PrivateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPrivateMode(boolean privateMode) {
        if (this.privateMode == privateMode) {
            return;
        }
        this.privateMode = privateMode;
        refreshPrivateMode();
        onPrivateModeChanged();
    }

    public final boolean getPrivateMode() {
        return privateMode;
    }

    /** Gives the current mode to every child that shows private mode. */
    public void refreshPrivateMode() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PrivateModeAware) {
                ((PrivateModeAware) child).setPrivateMode(privateMode);
            }
        }
    }

    /** Called after the mode changed; redraws the layout's own states. */
    public void onPrivateModeChanged() {
        refreshDrawableState();
    }
}
