/*
 * Handles the subscribe popup of a publisher card. Dismissing it clears the view holder's popup
 * and pending-action flags. Tapping the publisher opens its page except for cricket league and
 * team types, and a subscribe toggle asks the card's subscription manager to change state, with a
 * ToggleCallback4 taking the result.
 */
package unnamed;

import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.PublisherViewHolder;
import com.opera.android.startpage.video.views.SubscribePublisherPopup;

public final class PublisherPopupListener implements SubscribePublisherPopup.Listener {
    public final PublisherViewHolder adapter;
    public final PublisherType type;

    public PublisherPopupListener(PublisherViewHolder adapter, PublisherType type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public final void onDismiss() {
        adapter.setPopupVisible(false);
        adapter.setActionPending(false);
    }

    @Override
    public final void onPublisherClicked() {
        PublisherType t = type;
        if (!t.equals(PublisherType.CRICKET_LEAGUE)
                && !t.equals(PublisherType.CRICKET_TEAM)) {
            adapter.card.openPublisherPage();
        }
    }

    @Override
    public final void onSubscribeToggled(boolean isSubscribe) {
        final PublisherCard s = adapter.card;
        // The requested state goes both to ToggleCallback4 and to setSubscribed.
        s.subscriptionManager.setSubscribed(s.publisher, new ToggleCallback4(s, isSubscribe), isSubscribe);
    }
}
