package com.opera.android.custom_views;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

/** Tells the extra click listener of an ad view about each tap anywhere on the view. */
final class ExtraClickHelper {
    private final View view;
    @Nullable
    View.OnClickListener listener;
    private float downX;
    private float downY;
    private boolean tracking;

    ExtraClickHelper(View view) {
        this.view = view;
    }

    void onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tracking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY)
                        > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    tracking = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tracking && listener != null) {
                    listener.onClick(view);
                }
                tracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
        }
    }
}
