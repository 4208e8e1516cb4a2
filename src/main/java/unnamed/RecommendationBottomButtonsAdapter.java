/*
 * Adapts a recommendation feed into a list of exactly one bottom-buttons item, whose view holder
 * the nested factory inflates. Refresh callbacks go to the feed through a FeedRefreshListener that
 * the item also holds. The Displayable lifecycle methods do nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemViewHolder;

import j$.util.Objects;

import java.util.Collections;

public final class RecommendationBottomButtonsAdapter extends ItemListAdapter implements Displayable {
    @NonNull
    public final FeedRefreshListener adapter;

    public static final class BottomButtonsFactory implements ItemViewFactory {
        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Any other view type yields null.
            if (viewType == BottomButtonsItem.VIEW_TYPE) {
                return new BottomButtonsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.recommendations_bottom_buttons, viewGroup, false));
            }
            return null;
        }
    }

    public RecommendationBottomButtonsAdapter(@NonNull RecommendationFeed feed) {
        // requireNonNull makes a null feed fail here, before any listener is built.
        this(new FeedRefreshListener(Objects.requireNonNull(feed)));
    }

    private RecommendationBottomButtonsAdapter(@NonNull FeedRefreshListener feedRefreshListener) {
        // The same FeedRefreshListener goes to the item and to this adapter, so the item and
        // setRefreshCallback act on one listener and one feed.
        super(Collections.singletonList(new BottomButtonsItem(feedRefreshListener)), new BottomButtonsFactory(), null);
        this.adapter = feedRefreshListener;
    }

    @Override
    public final void setRefreshCallback(@Nullable Consumer2<RefreshResult> callback) {
        CallbackWrapper wrapper;
        FeedRefreshListener feedRefreshListener = this.adapter;
        // A null callback clears the feed's refresh listener; otherwise the callback is wrapped in
        // a CallbackWrapper before being set.
        if (callback == null) {
            wrapper = null;
        } else {
            wrapper = new CallbackWrapper(callback, 1);
        }
        ((RecommendationFeed) feedRefreshListener.target).setRefreshListener(wrapper);
    }

    @Override
    @Nullable
    public final Displayable asDisplayable() {
        return this;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
