package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;
import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * Makes the holders of a feed's article cards when they are shown inside a carousel (the feed's
 * item view factory): a horizontal article card, whose taps go to the feed's card callbacks.
 */
public final class AuxiliaryFeedAdapter extends ClusterAdapterHelper {
    public AuxiliaryFeedAdapter(@Nullable MultiCallbackListener viewTracker, @Nullable FeedCallbacks itemActions) {
        super(viewTracker, itemActions);
    }

    @Nullable
    @Override
    public ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == NewsCardItem.CARD_TYPE_0) {
            return new HorizontalArticleHolder(new ArticleCardView(parent.getContext()), itemListener, false);
        }
        return null;
    }
}
