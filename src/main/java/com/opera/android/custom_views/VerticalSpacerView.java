package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/** An empty full-width row, as high as its spacing, in pixels. */
public class VerticalSpacerView extends View {
    private int spacing;

    public VerticalSpacerView(Context context) {
        this(context, null);
    }

    public VerticalSpacerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpacing(int spacing) {
        if (this.spacing != spacing) {
            this.spacing = spacing;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                spacing + getPaddingTop() + getPaddingBottom());
    }
}
