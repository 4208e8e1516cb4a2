/*
 * Feed screen listing users ranked by points for one item, with comment or clip rankings chosen by
 * rankType. The fragment lazily creates one RankPointLoader and copies itemId and rankType into it
 * in onCreate. The loader's refresh, loadData and loadMore all lead to requestPoints, which calls
 * the rank-point endpoint and turns each returned user into a numbered list item. Rank numbers
 * continue across pages through the loader's rankCount. Tapping an item can follow the user, open
 * their profile or open their clip posts.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class RankFeedFragment extends FeedItemHolder {

    @NonNull public String itemId;
    @NonNull public String rankType;
    /**
     * Created by the first getItemList call and reused after that.
     */
    @Nullable public RankPointLoader loader;

    public final class RankPointLoader extends BaseListener {
        @Nullable public String itemId;
        @Nullable public String rankType;
        /**
         * Number of ranked users delivered so far, used as the base rank for the next load-more.
         */
        private int rankCount;

        @Override
        public final void loadMore(@NonNull final ListItem2<LoadMoreInfo> item, @Nullable final ItemDataSource.ListResultListener listener) {
            // Requests are skipped while itemId or rankType is null, for example before onCreate
            // copies them in.
            if (rankType != null && itemId != null) requestPoints(rankType, itemId, false, item.data, listener);
        }

        @Override
        public final void refresh(@Nullable final ContentListListener listener) {
            if (rankType != null && itemId != null) requestPoints(rankType, itemId, true, null, listener);
        }

        @Override
        public final void loadData(@Nullable final FeedLoadCallback listener) {
            if (rankType != null && itemId != null) requestPoints(rankType, itemId, false, null, listener);
        }

        public final void requestPoints(@NonNull String rankType, @NonNull final String itemId, boolean refresh, @Nullable LoadMoreInfo loadMore, @Nullable final ItemDataSource.ListResultListener listener) {
            final boolean refresh2 = refresh;
            // A first load or a refresh numbers from 0, and a load-more continues after rankCount.
            // Example: 20 users shown, then 10 more arrive, giving ranks 21 to 30 and rankCount
            // 30.
            final int rankBase = loadMore == null ? 0 : rankCount;
            FeedAdapter.ApiCallback callback = new FeedAdapter.ApiCallback() {
                @Override
                public void onSuccess(@NonNull Object response) {
                    List list = ((HotRepliesResponse) response).items;
                    ArrayList users = new ArrayList<>();
                    for (int i = 0, size = list.size(); i < size; i++) {
                        ExtendedRecord user = new ExtendedRecord((UserInfo) list.get(i));
                        user.label = itemId;
                        // The rank is 1-based and continues from the users of the earlier pages.
                        user.sortOrder = rankBase + i + 1;
                        // comment_rank gives COMMENT_RANKING items and any other type gives
                        // CLIP_RANKING; each item's key is the user id.
                        users.add(new ListItem2("comment_rank".equals(RankPointLoader.this.rankType) ? AdFlags.COMMENT_RANKING : AdFlags.CLIP_RANKING, user.userId, user));
                    }
                    // Updated only on success, so a failed load-more keeps the old count.
                    rankCount = rankBase + users.size();
                    HotRepliesResponse res = (HotRepliesResponse) response;
                    // A load-more row is appended only when the server reports more results and
                    // this is not a refresh. Its random UUID key keeps each such row distinct.
                    if (!refresh2 && res.loadMore.hasMore) getRankFeedFragment().getItemList().appendItem(new ListItem2<>(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), res.loadMore));
                    if (listener != null) listener.onItemsLoaded(users);
                }
                @Override
                public void onError(@NonNull ApiResult apiResult) {
                    if (listener != null) listener.onError(apiResult.code, apiResult.message);
                }
                @Override
                public boolean isCanceled() {
                    // Never reports itself as cancelled.
                    return false;
                }
                @Override
                public final void onStart() {
                }
            };
            // The request is sent only if both the endpoint check and the adapter readiness check
            // pass, and each check is given the callback.
            if (FeedHost.checkEndpoint(socialManager.endpoint, callback)) {
                CachedRequest cachedAccount = socialManager.account;
                SerializedRequest session = socialManager.session;
                FeedAdapter feedAdapter = socialManager.requestFactory.create(cachedAccount, session);
                if (feedAdapter.checkReady(callback)) {
                    // comment_rank uses the social rank path and every other type uses the video
                    // path; the item id is appended to the path without further encoding.
                    String api = "comment_rank".equals(rankType) ? "social/v1/social/rank/point/" : "social/v1/video/rank/point/";
                    FeedAdapter.ResultCallback request = new FeedAdapter.ResultCallback(new Parsers.ListParser(UserInfo.PARSER), callback);
                    FeedAdapter.FeedRequest request2 = feedAdapter.buildRequest(feedAdapter.newUriBuilder().appendEncodedPath(api + itemId), refresh, loadMore, null);
                    feedAdapter.client.execute(request2, request, callback);
                }
            }
        }

        final RankFeedFragment getRankFeedFragment() {
            return RankFeedFragment.this;
        }
    }

    @NonNull
    @Override
    public final RankPointLoader getItemList() {
        // Every caller, onCreate included, shares this one loader.
        if (loader == null) loader = new RankPointLoader();
        return loader;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The fragment's itemId and rankType have to be set by the time onCreate copies them; if
        // either is still null, the loader sends no requests.
        getItemList().itemId = itemId;
        getItemList().rankType = rankType;
    }

    @Override
    public final void onItemAction(@NonNull ActionTarget<ListItem2<?>> target, @NonNull View item, @NonNull ListItem2<?> extra, @NonNull String targetName) {
        if ("follow".equals(targetName)) {
            ExtendedRecord user = (ExtendedRecord) extra.data;
            // The follow is recorded with a source name chosen by rankType.
            BaseListener.follow(item.getContext(), extra, "comment_rank".equals(rankType) ? "comment_rank_fragment" : "post_rank_fragment", this, user, null, getFeedItemCount());
        }
        else if ("holder".equals(targetName)) {
            if (extra.type == AdFlags.COMMENT_RANKING) {
                UserInfo user = (ExtendedRecord) extra.data;
                // Tapping the current user's own entry takes the self-click path instead of
                // opening a profile.
                if (getItemList().socialManager.isCurrentUser(user.userId)) AppEvents.handleSelfClick();
                else showOperation(FragmentOps.Companion.forFragment(new UserProfileFragment(user, 1), true));
            }
            else if (extra.type == AdFlags.CLIP_RANKING) {
                ExtendedRecord user = (ExtendedRecord) extra.data;
                showOperation(FragmentOps.Companion.forFragment(new ClipUserPostsFragment(user), false));
            }
        }
        // The base handler runs for every action after these branches.
        super.onItemAction(target, item, extra, targetName);
    }

    @Override
    public final void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> adapter) {
        super.registerItemTypes(adapter);
        // Both ranking item types share one view holder factory.
        adapter.registerViewFactory(AdFlags.COMMENT_RANKING, RankingItemViewHolder.FACTORY);
        adapter.registerViewFactory(AdFlags.CLIP_RANKING, RankingItemViewHolder.FACTORY);
        adapter.registerViewFactory(AdFlags.LOAD_MORE, LoadMoreViewHolder.FACTORY);
    }

}
