package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.ExtraClickable;

/** A text view that also tells its extra click listener about each tap on it (ad click reporting). */
public class ExtraClickTextView extends StylingTextView implements ExtraClickable {
    private final ExtraClickHelper extraClick = new ExtraClickHelper(this);

    public ExtraClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setExtraClickListener(@Nullable View.OnClickListener listener) {
        extraClick.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        extraClick.onTouch(event);
        return super.onTouchEvent(event);
    }
}
