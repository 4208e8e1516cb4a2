/*
 * Dispatches one click handler per actionId over a shared target object, which each branch casts
 * to the type it expects, so the id and target given to the constructor must match. Branches mark
 * a related video explored, advance a view pager, toggle select-all in video history, forward a
 * video control press, open the profile screen, or show a feed's empty state; any other id invokes
 * an ActionHolder callback.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsfeedHolder;
import com.opera.android.news.social.media.widget.VideoControlView;
import com.opera.android.recommendations.newsfeed_adapter.NewsfeedItem;
import com.opera.android.recommendations.newsfeed_adapter.RelatedArticlesAdapter;

import java.util.ArrayList;

public final class ClickActionListener3 implements View.OnClickListener {
    /**
     * Selects the onClick branch; values 0 to 5 have their own cases and every other value goes to
     * the default.
     */
    public final int actionId;
    public final Object target;

    public ClickActionListener3(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                NewsfeedItem item;
                RelatedArticlesAdapter.VideoViewHolder vh = (RelatedArticlesAdapter.VideoViewHolder) target;

                item = (NewsfeedItem) vh.getItem();
                if (item != null)
                    item.markExplored();
                // The title is recoloured even when the item is null, and the explored report then
                // receives a null article.
                vh.titleView.setTextColor(ContextColors.getColor(vh.titleView.getContext(), ColorResources2.black_40));
                RelatedArticlesAdapter.onArticlePageExplored(vh.itemView, (item != null) ? (NewsArticle) item.itemData : null);
                return;
            case 1:
                DayNavigationViews holder = (DayNavigationViews) target;

                // Stops at index 14: from 13 the pager moves to 14, from 14 nothing happens.
                if (holder.viewPager.getCurrentItem() < 14)
                    holder.viewPager.setCurrentItem(holder.viewPager.getCurrentItem() + 1);
                return;
            case 2:
                VideoHistoryFragment fragment = (VideoHistoryFragment) target;

                // When all are selected, flag 32 is cleared on every item and the box is unchecked.
                // Otherwise it is set on CLIP_HISTORY items only and the box is checked.
                if (fragment.areAllSelected()) {
                    for (ListItem2 item1 : (ArrayList<ListItem2>) fragment.createPagingCallbacks().items)
                        item1.clearFlag(32);
                    fragment.createPagingCallbacks().refresh();
                    fragment.selectAllCheckBox.setChecked(false);
                } else {
                    for (ListItem2 item1 : (ArrayList<ListItem2>) fragment.createPagingCallbacks().items) {
                        if (item1.type == AdFlags.CLIP_HISTORY)
                            item1.setFlag(32);
                    }
                    fragment.createPagingCallbacks().refresh();
                    fragment.selectAllCheckBox.setChecked(true);
                }
                // Runs after either branch so the delete button reflects the new selection.
                fragment.updateDeleteButton();
                return;
            case 3:
                VideoControlView mediaCardHolder = (VideoControlView) target;

                if (mediaCardHolder.buttonListener != null)
                    mediaCardHolder.buttonListener.onPressed();
                return;
            case 4:
                // Ignores target; every click opens a fresh profile screen tagged with origin
                // "me_tab".
                ProfileFragment meTabFragment = new ProfileFragment();
                Bundle bundle = new Bundle();
                bundle.putString("origin", "me_tab");
                meTabFragment.setArguments(bundle);
                FragmentNavigator.show(meTabFragment);
                return;
            case 5:
                NewsfeedHolder newFeedHolder = (NewsfeedHolder) target;

                newFeedHolder.loadingView.setVisibility(View.GONE);
                newFeedHolder.emptyView.setVisibility(View.VISIBLE);
                newFeedHolder.errorView.setVisibility(View.GONE);
                // Feed items are cleared only when kind is set; the empty view is shown either
                // way.
                if (newFeedHolder.kind != null)
                    newFeedHolder.feedState.setItems(null);
                return;
            default:
                // Reached by any actionId outside 0 to 5; nothing happens when no callback is set.
                ActionHolder actionHolder = (ActionHolder) target;

                if (actionHolder.callback != null)
                    actionHolder.callback.invoke();
        }
    }
}
