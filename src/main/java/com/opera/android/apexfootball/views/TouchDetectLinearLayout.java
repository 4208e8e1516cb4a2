package com.opera.android.apexfootball.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A LinearLayout that tells a listener when a touch starts anywhere inside it, before its children see it. */
public class TouchDetectLinearLayout extends LinearLayout {

    public interface OnTouchDetectedListener {
        void onTouchDetected();
    }

    @Nullable
    private OnTouchDetectedListener listener;

    public TouchDetectLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchDetectedListener(@Nullable OnTouchDetectedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onTouchDetected();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
