package com.opera.android.custom_views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.Locale;

/**
 * A relative layout that lays out its children in the direction of the current locale, right to left for
 * languages written that way, whatever direction its parent has.
 */
public class LayoutDirectionRelativeLayout extends RelativeLayout {
    public LayoutDirectionRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayoutDirectionRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
    }
}
