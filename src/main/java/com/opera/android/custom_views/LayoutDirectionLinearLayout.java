package com.opera.android.custom_views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Locale;

/**
 * A linear layout that orders its children in the direction of the current locale, right to left
 * for languages written that way, whatever direction its parent has.
 */
public class LayoutDirectionLinearLayout extends LinearLayout {
    public LayoutDirectionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
    }
}
