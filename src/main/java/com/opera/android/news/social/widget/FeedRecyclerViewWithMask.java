package com.opera.android.news.social.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A feed list that dims every row but the active one, so the playing clip stands out.
 */
public class FeedRecyclerViewWithMask extends FeedRecyclerView {

    /** A row that can be dimmed. */
    public interface MaskedItem {
        void setMaskShown(boolean shown);
    }

    public FeedRecyclerViewWithMask(@NonNull Context context) {
        super(context);
    }

    public FeedRecyclerViewWithMask(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Dims every row on screen but the active one; with no active row nothing is dimmed. */
    public final void updateMask() {
        ViewHolder active = getLastActiveItemViewHolder();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewHolder holder = getChildViewHolder(child);
            if (holder instanceof MaskedItem) {
                ((MaskedItem) holder).setMaskShown(active != null && holder != active);
            }
        }
    }

    /** Updates the dimming once the rows are laid out again, as when the page comes back. */
    public final void refreshMask() {
        post(this::updateMask);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            updateMask();
        }
    }
}
