package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import unnamed.ExtraClickable;

/** A frame that also tells its extra click listener about each tap on it (ad click reporting). */
public class ExtraClickFrameLayout extends FrameLayout implements ExtraClickable {
    private final ExtraClickHelper extraClick = new ExtraClickHelper(this);

    public ExtraClickFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setExtraClickListener(@Nullable View.OnClickListener listener) {
        extraClick.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        extraClick.onTouch(event);
        return super.dispatchTouchEvent(event);
    }
}
