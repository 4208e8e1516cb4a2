/*
 * Feed section listing the hash tags a user follows. Its data source is created on the first
 * getItemList call, and onItemAction uses that same instance. Loads go through
 * feedHost.loadFollowedTags with a HashTagsResultCallback. A list passed to the constructor is
 * served once, in place of the first refresh or loadData, and then dropped. Tag rows support a
 * follow action, run as a FollowTagTask handed to feedHost.login, and a tap that opens the tag's
 * page.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;

public final class HashTagsSection extends FeedItemHolder {
    @NonNull
    public final UserInfo userInfo;

    @Nullable
    public ArrayList cachedItems;

    @Nullable
    public HashTagsDataSource dataSource;

    public HashTagsSection(@NonNull UserInfo userInfo, @Nullable ArrayList arrayList) {
        this.userInfo = userInfo;
        this.cachedItems = arrayList;
    }

    @Nullable
    public final String getTitle(@NonNull Context context) {
        return context.getString(StringIds.title_for_hash_tags);
    }

    @Override
    @NonNull
    public final ItemDataSource getItemList() {
        // Created on demand and then reused. Until getItemList has run, dataSource is null and
        // onItemAction ignores follow actions.
        if (dataSource == null) {
            dataSource = new HashTagsDataSource();
        }
        return dataSource;
    }

    @Override
    public final void onItemAction(@NonNull ActionTarget<ListItem2<?>> actionTarget, @NonNull View view, @NonNull ListItem2<?> listItem, @NonNull String s) {
        // A follow needs both a data source and a host context. Without either, the action falls
        // through to the base handling only.
        if (s.equals("follow") && listItem.type == AdFlags.HASH_LIST_TAGS && dataSource != null && getHostContext() != null) {
            TagData tagData = (TagData) listItem.data;
            BaseListener listener = dataSource;
            Context context = getHostContext();
            FollowTagTask followTagTask = new FollowTagTask(listener, listItem, context, tagData);
            listener.feedHost.login(followTagTask, context, "other_social_user_following_page");
        } else if (s.equals("holder") && listItem.type == AdFlags.HASH_LIST_TAGS) {
            DeepLinkHandler.openTagPage(((TagData) listItem.data).id);
        }
        // The base handling runs after either branch, so follow and holder actions reach it too.
        super.onItemAction(actionTarget, view, listItem, s);
    }

    @Override
    public final void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> feedAdapter) {
        super.registerItemTypes(feedAdapter);
        // Adds the tag-row view factory on top of whatever types the base class registers.
        feedAdapter.registerViewFactory(AdFlags.HASH_LIST_TAGS, HashTagViewFactory.INSTANCE);
    }

    public final class HashTagsDataSource extends BaseListener {
        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> listItem, @Nullable ItemDataSource.ListResultListener listResultListener) {
            AdFlags type = listItem.type;
            AdFlags flags = AdFlags.LOAD_MORE;
            // Only a load-more row triggers a fetch. Any other row returns without notifying the
            // listener.
            if (type == flags) {
                // The listener must be an ItemDataSource.ListResultListener, or this cast throws.
                feedHost.loadFollowedTags(HashTagsSection.this.userInfo, listItem.data, false, new HashTagsResultCallback(listResultListener));
            }
        }

        @Override
        public final void refresh(@Nullable ContentListListener contentListListener) {
            // Cached items satisfy the first load without a fetch. The cache is then cleared.
            if (HashTagsSection.this.cachedItems != null) {
                contentListListener.onItemsLoaded(HashTagsSection.this.cachedItems);
                // Clearing the cache makes the next refresh fetch from feedHost instead of
                // replaying the same list.
                HashTagsSection.this.cachedItems = null;
                return;
            }
            feedHost.loadFollowedTags(HashTagsSection.this.userInfo, null, true, new HashTagsResultCallback(contentListListener));
        }

        @Override
        public final void loadData(@Nullable FeedLoadCallback feedLoadCallback) {
            if (HashTagsSection.this.cachedItems != null) {
                if (feedLoadCallback != null) {
                    feedLoadCallback.onItemsLoaded(HashTagsSection.this.cachedItems);
                }
                // The cache is consumed even when no callback is given, so those items are then
                // discarded.
                HashTagsSection.this.cachedItems = null;
            } else {
                feedHost.loadFollowedTags(HashTagsSection.this.userInfo, null, false, new HashTagsResultCallback(feedLoadCallback));
            }
        }
    }
}
