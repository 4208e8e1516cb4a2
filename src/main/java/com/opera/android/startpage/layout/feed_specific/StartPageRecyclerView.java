/*
 * Recycler view for start page feeds that adds three things to its base. It passes fling
 * notifications to registered listeners, keeps a shared margins controller that pushes margin
 * changes to item decorators, and has a switch that stops touch interception. When nested
 * scrolling is disabled, stopping a nested scroll also zeroes the base class's private scroll
 * offset array, so no offset from an earlier nested scroll stays behind.
 */
package com.opera.android.startpage.layout.feed_specific;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemDecorator;

import java.util.HashSet;
import java.util.Set;

import unnamed.ReflectionUtils;
import unnamed.DimenIds;
import unnamed.DimenUtil;
import unnamed.SetFactory;

public class StartPageRecyclerView extends OrientationAwareRecyclerView {
    /**
     * When true, touches are never intercepted, so children receive the whole gesture.
     */
    public boolean disableInterception;
    public final RegularItemsMarginsController regularItemsMarginsController = new RegularItemsMarginsController();
    /**
     * Raw set that fling reads as FlingListener instances, so every entry must be one.
     * Notification order is unspecified.
     */
    public final HashSet flingListeners = new HashSet<>();
    /**
     * Three density-independent pixels converted to pixels, for example 6 px at a density of 2.
     */
    public static final int VERTICAL_MARGIN = (int) DimenUtil.dpToPx(3.0F);
    /**
     * Read from the application context when the class initializes, so App.appContext must already
     * be set by then.
     */
    public static final int HORIZONTAL_MARGIN = App.appContext.getResources().getDimensionPixelSize(DimenIds.default_side_margin);

    public StartPageRecyclerView(Context context) {

        super(context, null);
    }

    public StartPageRecyclerView(Context context, @Nullable AttributeSet attributeSet) {

        super(context, attributeSet);
    }

    public StartPageRecyclerView(Context context, @Nullable AttributeSet attributeSet, int defStyle) {

        super(context, attributeSet);
    }

    @Override
    public final void stopNestedScroll(int type) {
        super.stopNestedScroll(type);
        // Runs only with nested scrolling off. Both the x and the y entry are reset, and a field
        // that cannot be read leaves everything as it was.
        if(!this.isNestedScrollingEnabled()) {
            // Clear the RecyclerView's private scroll offset via reflection
            int[] mScrollOffset = (int[]) ReflectionUtils.getFieldValue(this, "mScrollOffset", true);
            if(mScrollOffset != null) {
                mScrollOffset[1] = 0;
                mScrollOffset[0] = 0;
            }
        }
    }

    @Override
    public final void stopNestedScroll() {
        super.stopNestedScroll();
        if(!this.isNestedScrollingEnabled()) {
            // Clear the RecyclerView's private scroll offset via reflection
            int[] mScrollOffset = (int[]) ReflectionUtils.getFieldValue(this, "mScrollOffset", true);
            if(mScrollOffset != null) {
                mScrollOffset[1] = 0;
                mScrollOffset[0] = 0;
            }
        }
    }

    @Override
    public final boolean fling(int velocityX, int velocityY) {
        boolean flung = super.fling(velocityX, velocityY);
        // Listeners are told after the base fling, whether or not it started, and they get only
        // the vertical velocity.
        for(FlingListener listener :(HashSet<FlingListener>)  this.flingListeners) {
            listener.onFling(velocityY);
        }
        return flung;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @NonNull
    public RegularItemsMarginsController getRegularItemsMarginsController() {
        return this.regularItemsMarginsController;
    }

    public void setItemsMargins(@NonNull Rect margins) {
        RegularItemsMarginsController controller = this.regularItemsMarginsController;
        // Margins that are equal by Rect.equals notify no one. New margins are stored as the given
        // Rect object itself and then pushed to every listener.
        if (!controller.margins.equals(margins)) {
            controller.margins = margins;
            for (ItemDecorator.Listener listener : controller.listeners) {
                Rect current = controller.margins;
                listener.onMarginsChanged(current.left, current.top, current.right, current.bottom);
            }
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !this.disableInterception && super.onInterceptTouchEvent(ev);
    }


    public static final class RegularItemsMarginsController implements ItemDecorator {
        public Rect margins;
        /**
         * Decorators registered through addListener; each receives the margins on registration and
         * on every change.
         */
        public final Set<ItemDecorator.Listener> listeners = SetFactory.newSet();

        public RegularItemsMarginsController() {
            int horizontal = StartPageRecyclerView.HORIZONTAL_MARGIN;
            int vertical = StartPageRecyclerView.VERTICAL_MARGIN;
            this.margins = new Rect(horizontal, vertical, horizontal, vertical);
        }

        @Override
        public final void addListener(@NonNull ItemDecorator.Listener listener) {
            this.listeners.add(listener);
            Rect current = this.margins;
            // A new listener is sent the current margins at once, so it needs no separate initial
            // read.
            listener.onMarginsChanged(current.left, current.top, current.right, current.bottom);
        }

        @Override
        public final void removeListener(@NonNull ItemDecorator.Listener listener) {
            this.listeners.remove(listener);
        }
    }
    /**
     * Receives the vertical velocity of each fling this view handles.
     */
    public interface FlingListener {
        void onFling(int velocityY);
    }


}
