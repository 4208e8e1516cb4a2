package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCardViewHolder;
import com.opera.android.startpage.video.views.SubscribePublisherPopup;

/**
 * What the subscribe sheet of a publisher card does with the card: a confirmed (un)follow goes the
 * way a follow-button tap goes, a tap on the publisher is the card's own tap (not for cricket
 * leagues and teams), and a dismissed sheet repaints the unchanged follow state.
 */
public final class PopupActionListener implements SubscribePublisherPopup.Listener {
    @NonNull
    public final PublisherCardViewHolder holder;
    @NonNull
    public final PublisherType type;

    public PopupActionListener(@NonNull PublisherCardViewHolder holder, @NonNull PublisherType type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public final void onDismiss() {
        if (holder.item != null) {
            holder.updateFollowState(holder.following, false);
        }
    }

    @Override
    public final void onPublisherClicked() {
        PublisherCard card = holder.item;
        if (card != null && type != PublisherType.CRICKET_LEAGUE && type != PublisherType.CRICKET_TEAM) {
            card.notifyFollow(holder.followReady, true);
        }
    }

    @Override
    public final void onSubscribeToggled(boolean isSubscribe) {
        PublisherCard card = holder.item;
        if (card == null) {
            return;
        }
        if (isSubscribe) {
            card.follow();
            card.backend.feedbackTracker.trackFollow(card.publisherInfo, card.trackingSource);
        } else {
            card.unfollow();
        }
        holder.setFollowing(isSubscribe, false);
        holder.requestFollow(isSubscribe);
    }
}
