/*
 * A ViewGroup that places a speed icon and an icon side by side, centered horizontally as one row
 * at the top, with a container centered below them. Its measured width is the wider of that row
 * and the container, and its height is the icon's height plus the container's. On theme change the
 * icon is tinted with the accent color.
 */
package com.opera.android;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.StylingImageView;

import unnamed.ViewIds;

public class ReaderModeLoadingViewLayout extends ViewGroup implements ThemeManager.ThemeListener {
    public View speedIcon;
    public StylingImageView iconView;
    public View container;

    public ReaderModeLoadingViewLayout(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    @Override
    public final void onThemeChanged() {
        // Relies on onFinishInflate having found the icon view first.
        iconView.setImageColor(ColorStateList.valueOf(ThemeManager.accentColor));
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Children are found by id once inflation ends; onMeasure and onLayout assume all three
        // exist.
        speedIcon = findViewById(ViewIds.icon_speed);
        iconView = (StylingImageView) findViewById(ViewIds.icon);
        container = findViewById(ViewIds.container);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int measuredWidth = iconView.getMeasuredWidth() + speedIcon.getMeasuredWidth();
        // With a width of 300 and icons 40 and 60 wide, the row starts at x = 100.
        int width = (getWidth() - measuredWidth) / 2;
        View view = speedIcon;
        // The speed icon is centered vertically against the icon: with an icon height of 60 and a
        // speed icon height of 40, its top is 10.
        view.layout(width, (iconView.getMeasuredHeight() - speedIcon.getMeasuredHeight()) / 2, view.getMeasuredWidth() + width, (iconView.getMeasuredHeight() - speedIcon.getMeasuredHeight()) / 2 + speedIcon.getMeasuredHeight());
        iconView.layout(speedIcon.getMeasuredWidth() + width, 0, iconView.getMeasuredWidth() + width + speedIcon.getMeasuredWidth(), iconView.getMeasuredHeight());
        // The container is centered horizontally and starts right under the icon.
        container.layout((getWidth() - container.getMeasuredWidth()) / 2, iconView.getMeasuredHeight(), container.getMeasuredWidth() + ((getWidth() - container.getMeasuredWidth()) / 2), iconView.getMeasuredHeight() + container.getMeasuredHeight());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the parent's specs, and the size is then set straight from
        // the child sizes. For example, icons 40 and 60 wide under a container 160 wide give a
        // width of 160.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = iconView.getMeasuredWidth() + speedIcon.getMeasuredWidth();
        if (measuredWidth < container.getMeasuredWidth()) {
            measuredWidth = container.getMeasuredWidth();
        }
        setMeasuredDimension(measuredWidth, iconView.getMeasuredHeight() + container.getMeasuredHeight());
    }
}
