/*
 * Watches touches on a PieRecyclerView without consuming them. On down it records the layout
 * manager's rotation and, when the point is inside the inner circle, asks the parent not to
 * intercept, so the drag stays with the list. On up or cancel it lifts that request and posts a
 * task built with this handler to the main thread. Nothing happens when the owner's layout manager
 * is not a CircleLayoutManager.
 */
package com.opera.android.custom_views.piemenu;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.DispatchRunnable10;
import unnamed.ThreadUtils;

public final class PieTouchHandler implements RecyclerView.OnItemTouchListener {

    public final PieRecyclerView owner;

    public PieTouchHandler(PieRecyclerView pieRecyclerView) {
        super();

        owner = pieRecyclerView;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        final CircleLayoutManager circleLayoutManager = PieRecyclerView.findCircleLayoutManager(owner);
        if (circleLayoutManager == null) {
            return false;
        }

        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                owner.lastRotation = circleLayoutManager.rotationOffset;
                final boolean isClicked = owner.isPointInsideCircle (motionEvent.getX(), motionEvent.getY());

                recyclerView.getParent().requestDisallowInterceptTouchEvent(isClicked);

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                ThreadUtils.postToMainThread(new DispatchRunnable10(this, 3));

                break;
        }
        // Returning false for every event means RecyclerView never routes the stream to this
        // listener's onTouchEvent.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {

    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }
}
