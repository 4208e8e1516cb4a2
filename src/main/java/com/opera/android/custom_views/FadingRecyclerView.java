package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose edges fade into fadePaint's colour, and which draws the page indicator
 * under the item at pagePosition, moved toward the next item by pageOffset while a pager swipes.
 * A listener hears scroll state and layout changes.
 */
public class FadingRecyclerView extends RecyclerView {
    /** Heard by the owner of the list. */
    public interface Listener {
        void onScrollStateChanged(int state);

        /** Only owners that place things after layout override this. */
        default void onLayoutChanged() {
        }
    }

    @NonNull
    public final Paint fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** When set, callers keep the fade colour as it is. */
    public boolean fadeColorLocked;
    public int pagePosition = NO_POSITION;
    public float pageOffset;
    @Nullable
    private Listener listener;
    private int indicatorHeight;

    public FadingRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public FadingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        indicatorHeight = Math.round(2 * context.getResources().getDisplayMetrics().density);
        fadePaint.setColor(0xff808080);
        setHorizontalFadingEdgeEnabled(true);
    }

    /** Height in pixels of the page indicator drawn along the bottom edge. */
    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    @Nullable
    private androidx.recyclerview.widget.PagerSnapHelper snapHelper;

    /** 1 snaps the list to whole pages (one item per page), 0 scrolls freely. */
    public void setSnap(int mode) {
        if (mode == 1 && snapHelper == null) {
            snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
            snapHelper.attachToRecyclerView(this);
        } else if (mode != 1 && snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
            snapHelper = null;
        }
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getSolidColor() {
        return fadePaint.getColor();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (listener != null) {
            listener.onScrollStateChanged(state);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (listener != null) {
            listener.onLayoutChanged();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (pagePosition == NO_POSITION) {
            return;
        }
        ViewHolder current = findViewHolderForAdapterPosition(pagePosition);
        if (current == null) {
            return;
        }
        View view = current.itemView;
        float left = view.getLeft();
        float right = view.getRight();
        ViewHolder next = findViewHolderForAdapterPosition(pagePosition + 1);
        if (next != null && pageOffset > 0) {
            left += (next.itemView.getLeft() - left) * pageOffset;
            right += (next.itemView.getRight() - right) * pageOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), fadePaint);
    }
}
