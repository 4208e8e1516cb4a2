/*
 * Shows a red-packet card in the feed. onBound fills the button, title and message from the
 * PopupInfo that matches the card's action, and loads a background image only for RECEIVE_CARD. A
 * click looks up the bound item again and branches on its action: the first constant records the
 * receive source and sends an action event. The second sends an action event and, if a balance URL
 * exists, opens it either as a browser page or as a pushed fragment, then stores a clicked flag in
 * preferences. Any other action does nothing on click.
 */
package unnamed;

import com.opera.android.EventDispatcher2;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.EventDispatcher;
import com.opera.android.ShowRequest;
import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingButton;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.startpage.framework.ItemViewHolder;

public final class RedPacketCardViewHolder extends ItemViewHolder {
    /** The load priority of the card's background image. */
    @NonNull
    private final ImageLoader3.DynamicPriority priority = new ImageLoader3.DynamicPriority(0);

    public RedPacketCardViewHolder(@NonNull View itemView) {
        super(itemView);

        // The item is read when the click happens, so a recycled holder acts on whatever item is
        // bound at that moment.
        itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                RedPacketItem item = (RedPacketItem) RedPacketCardViewHolder.this.getItem();
                // A holder with no item, or an item without an action, ignores the click.
                if (item == null) return;

                RedPacketCardEvent.Card action = item.action;
                if (action == null) return;

                // Branches on the enum's ordinal, so reordering RedPacketCardEvent.Card constants
                // changes which branch runs.
                switch (action.ordinal()) {
                    case 0: {
                        // The source is stored on the manager singleton before the code-2 event is
                        // dispatched.
                        RedPacketManager.getInstance().receiveSource = ReferralReward.Source.RECEIVE_CARD;
                        EventDispatcher2.dispatch(new ItemActionEvent(2, action));
                        break;
                    }
                    case 1: {
                        // The code-4 event is sent even when no balance URL is available.
                        EventDispatcher2.dispatch(new ItemActionEvent(4, action));

                        String entryUrl = RedPacketManager.getInstance().getBalanceUrl();

                        // Without a URL the click ends here: no card event, no navigation and no
                        // preference write.
                        if (entryUrl != null) {
                            EventDispatcher2.dispatch(new RedPacketCardEvent(false, action));

                            // Chooses between opening the URL as a browser page of type
                            // RedPacketSettingItem and pushing a presenter titled with
                            // my_balance_setting_title.
                            if (JsonSerializer2.isEnabled()) {
                                BrowserNavigation.Builder builder = BrowserNavigation.forUrl(entryUrl);
                                builder.target = Browser.PageType.RedPacketSettingItem;
                                builder.open();
                            } else {
                                RedPacketPresenter presenter = RedPacketPresenter.create(StringIds.my_balance_setting_title, entryUrl);

                                ShowRequest.Mode mode = ShowRequest.Mode.Add;
                                EventDispatcher2.dispatch(new ShowRequest(presenter, mode, -1, AnimationIds.fragment_enter, AnimationIds.fragment_exit, null, null, false, true, false, null));
                            }

                            // The clicked flag is written only after one of the two navigations
                            // has been started.
                            PreferenceUtils.putBoolean(App.cookieManager(PrefFile.RED_PACKET), "balance_clicked_key", true, true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);

        if (!(item instanceof RedPacketItem))
            return;

        RedPacketItem rpItem = (RedPacketItem) item;

        RedPacketCardEvent.Card action = rpItem.action;
        if (action == null) return;

        // RECEIVE_CARD selects the "banner" entry; every other action selects "check_my_balance".
        String key = action == RedPacketCardEvent.Card.RECEIVE_CARD ? "banner" : "check_my_balance";

        PopupInfo popupInfo = RedPacketManager.findPopupInfo(RedPacketManager.getInstance().config, key);
        // Returning here leaves the views untouched, so a reused holder keeps the texts and image
        // of the item it showed before.
        if (popupInfo == null) return;
        final StylingButton btn = itemView.findViewById(ViewIds.red_packet_card_button);
        // A non-clickable button lets taps fall through to the item view's listener instead of
        // being consumed by the button.
        btn.setClickable(false);
        btn.setText(popupInfo.button);
        final StylingTextView titleView = itemView.findViewById(ViewIds.red_packet_card_title);
        titleView.setText(StringResolver.resolve(itemView.getContext(), popupInfo.title));
        final StylingTextView descView = itemView.findViewById(ViewIds.red_packet_card_message);
        descView.setText(StringResolver.resolve(itemView.getContext(), popupInfo.message));

        // Only this card type loads a background; for other types the image view keeps whatever it
        // last loaded.
        if (action == RedPacketCardEvent.Card.RECEIVE_CARD) {
            final AsyncImageView iv = itemView.findViewById(ViewIds.red_packet_card_bg);
            iv.setDynamicPriority(priority);
            iv.load(popupInfo.bgUrl);
        }
    }
}
