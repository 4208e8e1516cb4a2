package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.recommendations.newsfeed_adapter.ClipFeedItem;

/**
 * Kind 2 (AbstractClipCardHolder's like button): the like is made on the card's clip, sent to the
 * server and reported; a failed request takes it back on the card.
 */
public final class LikeClickCallback implements ReactionButton.Callback {
    public final int kind;
    @NonNull
    public final AbstractClipCardHolder holder;
    @NonNull
    public final Context context;

    public LikeClickCallback(int kind, @NonNull AbstractClipCardHolder holder, @NonNull Context context) {
        this.kind = kind;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onPostLiked() {
        ClipFeedItem item = holder.currentItem;
        if (item != null) {
            send(holder, item.entry, holder.likeReaction, item.entry.content.liked ? "remove_like" : "like");
        }
    }

    /** Makes the reaction on the card and sends it (action "like", "remove_like", "dislike" or "remove_dislike"). */
    static void send(@NonNull AbstractClipCardHolder holder, @NonNull KeyedEntry<ClipPost> entry,
            @Nullable ReactionButton button, @NonNull String action) {
        if (button != null) {
            button.toggle();
        }
        holder.updateReactions(entry.content);
        FeedHost host = App.appState().getNewsFeedBackend().feedHost;
        FeedAdapter.ApiCallback<Object> callback = new FeedAdapter.ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                App.appState().getNewsFeedBackend().reportPlayback(holder.getBindingAdapterPosition(), entry, action,
                        "clip_news_card");
            }

            @Override
            public void onError(@NonNull ApiResult error) {
                // The card still shows the same clip: the reaction is taken back.
                if (button != null && holder.currentItem != null && holder.currentItem.entry == entry) {
                    button.toggle();
                }
            }
        };
        if (FeedHost.checkEndpoint(host.endpoint, callback)) {
            SocialApi api = host.apiFactory.create(host.endpoint, host.account);
            if (api.checkReady(callback)) {
                api.sendFeedback(entry.content.id, "clip", "clip_news_card", action, callback);
            }
        }
    }
}
