package com.opera.android.news.social.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DividerViewHolder;

/**
 * The list of a social feed. It keeps track of which rows are on screen (at least half of a row
 * shows), tells each row when it comes into or leaves view, and in active mode lets one row at a
 * time be the active one (the row whose video plays): the first visible row that can be active,
 * once scrolling stops.
 */
public class FeedRecyclerView extends com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView {

    /** Told when a row comes into view. */
    public interface OnItemVisibilityListener {
        void onItemVisible(@NonNull DividerViewHolder<?> holder);
    }

    private final Rect visibleRect = new Rect();
    @NonNull
    private final List<DividerViewHolder<?>> visibleHolders = new ArrayList<>();
    @Nullable
    private OnItemVisibilityListener visibilityListener;
    @Nullable
    private DividerViewHolder<?> activeHolder;
    private boolean activeEnabled;
    @Nullable
    private OnScrollListener queuedListener;
    /** An adapter position to scroll to once the list has rows, or -1. */
    public int pendingPosition = -1;

    public FeedRecyclerView(@NonNull Context context) {
        super(context);
    }

    public FeedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setOnItemVisibilityListener(@Nullable OnItemVisibilityListener listener) {
        visibilityListener = listener;
    }

    /**
     * Turns active mode on or off; turning it off ends the active row.
     */
    public final void setActiveEnable(boolean enabled) {
        activeEnabled = enabled;
        if (enabled) {
            updateActiveHolder();
        } else {
            deactivate();
        }
    }

    /** The rows at least half on screen, top to bottom. */
    @NonNull
    public final List<DividerViewHolder<?>> getCurrentVisibilityHolders() {
        List<DividerViewHolder<?>> holders = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewHolder holder = getChildViewHolder(child);
            if (holder instanceof DividerViewHolder && isMostlyVisible(child)) {
                holders.add((DividerViewHolder<?>) holder);
            }
        }
        return holders;
    }

    @Nullable
    public final DividerViewHolder<?> getLastActiveItemViewHolder() {
        return activeHolder;
    }

    /** Makes the given row the active one, ending the one active before. */
    public final void activate(@NonNull DividerViewHolder<?> holder) {
        if (holder == activeHolder) {
            return;
        }
        if (holder.tryPauseRecordings()) {
            deactivate();
            activeHolder = holder;
        }
    }

    /**
     * Queues a row to become the active one once scrolling leaves it at least half on screen
     * (FeedItemHolder's "request_action" for a row that is off screen or waits behind the active one).
     */
    public final void enqueue(@NonNull DividerViewHolder<?> holder) {
        if (queuedListener != null) {
            removeOnScrollListener(queuedListener);
        }
        queuedListener = new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView list, int state) {
                if (state == SCROLL_STATE_IDLE && getCurrentVisibilityHolders().contains(holder)) {
                    removeOnScrollListener(this);
                    queuedListener = null;
                    activate(holder);
                }
            }
        };
        addOnScrollListener(queuedListener);
    }

    /** Marks the given rows as on screen, and every other row seen before as gone. */
    public final void onHoldersVisible(@NonNull List<DividerViewHolder<?>> holders) {
        for (DividerViewHolder<?> old : new ArrayList<>(visibleHolders)) {
            if (!holders.contains(old)) {
                old.setRefreshing(false);
                visibleHolders.remove(old);
            }
        }
        for (DividerViewHolder<?> holder : holders) {
            if (holder.setRefreshing(true) && visibilityListener != null) {
                visibilityListener.onItemVisible(holder);
            }
            if (!visibleHolders.contains(holder)) {
                visibleHolders.add(holder);
            }
        }
    }

    /** Marks the given rows as gone, as when the list itself leaves the screen. */
    public final void onHoldersHidden(@NonNull List<DividerViewHolder<?>> holders) {
        for (DividerViewHolder<?> holder : holders) {
            holder.setRefreshing(false);
            visibleHolders.remove(holder);
            if (holder == activeHolder) {
                deactivate();
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            onHoldersVisible(getCurrentVisibilityHolders());
            if (activeEnabled) {
                updateActiveHolder();
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        onHoldersVisible(getCurrentVisibilityHolders());
        if (activeHolder != null && !visibleHolders.contains(activeHolder)) {
            deactivate();
        } else if (activeEnabled && activeHolder == null && getScrollState() == SCROLL_STATE_IDLE) {
            // Rows laid out (the list tells a layout that changes its rows as a scroll of 0) while it rests.
            updateActiveHolder();
        }
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof DividerViewHolder) {
            visibleHolders.remove(holder);
            if (holder == activeHolder) {
                deactivate();
            }
        }
    }

    private void updateActiveHolder() {
        for (DividerViewHolder<?> holder : getCurrentVisibilityHolders()) {
            // activate asks the row itself (tryPauseRecordings, hasRecordings), once.
            activate(holder);
            if (activeHolder == holder) {
                return;
            }
        }
    }

    private void deactivate() {
        DividerViewHolder<?> holder = activeHolder;
        activeHolder = null;
        if (holder != null) {
            holder.tryResumeRecordings();
        }
    }

    private boolean isMostlyVisible(@NonNull View child) {
        int height = child.getHeight();
        return height > 0 && child.getLocalVisibleRect(visibleRect) && visibleRect.height() * 2 >= height;
    }
}
