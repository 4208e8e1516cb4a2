/*
 * Tab layout built the same way as CustomTabLayout, with its own scroll callback and a nested
 * listener type.
 */
package com.opera.android.news.social.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.CustomTabLayout;

import unnamed.ViewUtils;

public class ScrollListenerCustomTabLayout extends CustomTabLayout {

    /**
     * Declares no methods.
     */
    public interface ScrollToEndListener {
    }

    public ScrollListenerCustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollToEndListener(@Nullable ScrollToEndListener listener) {
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass handles the scroll change before anything else runs.
        super.onScrollChanged(l, t, oldl, oldt);
        if (getChildCount() > 0) {
            getChildAt(0).getMeasuredWidth();
            getMeasuredWidth();
            if ((!ViewUtils.isRtl(this) || getScrollX() != 0) && !ViewUtils.isRtl(this)) {
                getScrollX();
            }
        }
    }
}
