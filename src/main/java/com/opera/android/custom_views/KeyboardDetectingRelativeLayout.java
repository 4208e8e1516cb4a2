package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.opera.android.EventDispatcher2;

import unnamed.Keyboard;

/**
 * A layout that tells the app when the soft keyboard comes up or goes away: the keyboard counts as
 * shown while it covers more than a sixth of the window's root view.
 */
public class KeyboardDetectingRelativeLayout extends RelativeLayout {
    private final Rect visibleFrame = new Rect();
    private boolean keyboardShown;

    public KeyboardDetectingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int rootHeight = getRootView().getHeight();
        if (rootHeight <= 0) {
            return;
        }
        getWindowVisibleDisplayFrame(visibleFrame);
        boolean shown = rootHeight - visibleFrame.bottom > rootHeight / 6;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            EventDispatcher2.post(shown ? new Keyboard.ShownEvent() : new Keyboard.HiddenEvent());
        }
    }
}
