/*
 * Frame layout that posts one start page layout event, on its first layout pass; the
 * layoutReported flag keeps later passes from posting again for the life of the view.
 */
package com.opera.android.startpage.layout.multipage;

import android.content.Context;
import android.util.AttributeSet;

import com.opera.android.custom_views.LayoutDirectionFrameLayout;
import com.opera.android.EventDispatcher2;

import unnamed.StartPageLayoutEvent;

public class StartPageFrameLayout extends LayoutDirectionFrameLayout {

    public boolean layoutReported = false;

    public StartPageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are laid out before the event goes out.
        super.onLayout(changed, left, top, right, bottom);
        if (!layoutReported) {
            layoutReported = true;
            EventDispatcher2.post(new StartPageLayoutEvent());
        }
    }
}
