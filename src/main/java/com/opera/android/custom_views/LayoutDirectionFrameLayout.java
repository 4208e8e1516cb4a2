package com.opera.android.custom_views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Locale;

/**
 * A frame that lays out its children in the direction of the current locale, right to left for
 * languages written that way, whatever direction its parent has.
 */
public class LayoutDirectionFrameLayout extends FrameLayout {
    public LayoutDirectionFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayoutDirectionFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
    }
}
