/*
 * View pager that, when a touch callback is set, pauses the callback's auto-scroll controller
 * while a finger is down or moving and resumes it on lift or cancel. It then hands every event to
 * the normal dispatch.
 */
package com.opera.android.operatings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.SafeOnTouchViewPager;

import unnamed.AutoScrollController;
import unnamed.PagerTouchCallback;

public class WrapViewPager extends SafeOnTouchViewPager {
    /**
     * Null leaves touch handling unchanged.
     */
    @Nullable
    public TouchCallback touchCallback;

    public interface TouchCallback {
    }

    public WrapViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        TouchCallback touchCallback = this.touchCallback;
        if (touchCallback != null) {
            // Only a PagerTouchCallback whose target is an AutoScrollController works here; any
            // other TouchCallback makes these casts throw ClassCastException.
            AutoScrollController controller = (AutoScrollController) ((PagerTouchCallback) touchCallback).target;
            int action = motionEvent.getAction();
            // DOWN and MOVE pause, while UP and CANCEL resume. getAction is not
            // masked, so other actions, including pointer-down and pointer-up, change nothing.
            if (action == MotionEvent.ACTION_DOWN) {
                controller.pause();
            } else if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    controller.pause();
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    controller.resume();
                }
            } else {
                controller.resume();
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Overloads View.setOnTouchListener by parameter type; it only stores the callback and
     * registers no View.OnTouchListener.
     */
    public void setOnTouchListener(@NonNull TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }
}
