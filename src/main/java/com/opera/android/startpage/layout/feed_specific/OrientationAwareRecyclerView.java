package com.opera.android.startpage.layout.feed_specific;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that remembers its last scroll direction while it scrolls, and while it is scrolling
 * keeps touches for itself, so that a parent scrolling across its orientation does not take them.
 */
public class OrientationAwareRecyclerView extends RecyclerView {
    /** The last nonzero scroll deltas; both 0 while the list is idle. */
    public int scrollX;
    public int scrollY;
    public boolean scrolling;

    public OrientationAwareRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public OrientationAwareRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OrientationAwareRecyclerView$ScrollStateListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (scrolling && e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(e);
    }
}
