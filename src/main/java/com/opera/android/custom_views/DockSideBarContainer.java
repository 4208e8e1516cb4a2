package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container of the dock side bar, whose items select a group of the list beside it. */
public class DockSideBarContainer extends FrameLayout {
    /** Told which item of the side bar is selected (a negative position: none). */
    public interface Listener {
        void setSelectedPosition(int position);
    }

    public DockSideBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
