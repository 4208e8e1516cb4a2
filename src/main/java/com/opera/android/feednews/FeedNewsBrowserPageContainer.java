package com.opera.android.feednews;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.DragContainer;

/**
 * The draggable parent of a {@link FeedNewsBrowserPage}, inflated from the article page layout.
 * Dragging is set up by the page through setEnableDrag and setDragSlideDelegate.
 */
public class FeedNewsBrowserPageContainer extends DragContainer {
    public FeedNewsBrowserPageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
