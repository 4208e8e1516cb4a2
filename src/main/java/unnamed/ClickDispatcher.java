package unnamed;

import com.opera.android.EventDispatcher2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.recommendations.views.ArticleCardViewHolder;

import java.util.concurrent.TimeUnit;

import com.opera.android.custom_views.SocialFollowButton;

/**
 * One click listener for several actions, chosen by kind; the casts assume target (and handler)
 * match the kind. Built with a handler: kind 0 runs the item's action with source
 * "deeplink_download" and any other kind handles a follow click. Built with a target only, the
 * kinds of onTargetClick apply.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object handler;
    public final boolean withHandler;

    public ClickDispatcher(int kind, Object target, Object handler) {
        this.kind = kind;
        this.target = target;
        this.handler = handler;
        this.withHandler = true;
    }

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.handler = null;
        this.withHandler = false;
    }

    @Override
    public void onClick(View view) {
        if (!withHandler) {
            onTargetClick(view);
            return;
        }
        switch (kind) {
            case 0: {
                ActionTarget target = (ActionTarget) this.target;
                ListItem2 item = (ListItem2) target.item;
                ((ActionTarget.ActionTargetListener) handler)
                        .onItemAction(target, view, item, "deeplink_download");
                return;
            }
            default:
                UserInfo userInfo = (UserInfo) handler;
                SocialFollowButton.onFollowClicked((SocialFollowButton) target, userInfo);
                return;
        }
    }

    public final void onTargetClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            // Kind 0 closes a fullscreen clip fragment.
            case 0:
                ((FullscreenClipFragment) target).dismiss();
                return;
            // Kind 2 closes the offline tip bar, or handles an article card tap; nothing happens
            // when the card has no article.
            case 2:
                if (target instanceof OfflineTipBar) {
                    ((OfflineTipBar) target).onCloseClicked();
                    return;
                }
                ArticleCardViewHolder holder = (ArticleCardViewHolder) target;
                NewsFeedItem article = holder.cardItem;
                if (article != null) {
                    article.onOpened();
                    AdRequestTracker adTracker = holder.adRequestTracker;
                    if (adTracker != null) {
                        adTracker.onTrackingStart();
                    }

                    // The card action fires only when both the listener and the RecyclerView are
                    // present.
                    ArticleCardViewHolder.OnCardActionListener listener = holder.listener;
                    if (listener != null) {
                        RecyclerView recyclerView = holder.parentRecyclerView;
                        if (recyclerView != null) {
                            listener.onCardAction(recyclerView, article);
                        }
                    }

                    holder.updateTitleColor(Boolean.TRUE);
                    // The city confirm popup is considered only in feed type 2, and only for items
                    // whose city is the current city.
                    if (ModeController.getMode() == FeedMode.NewsFeed) {
                        String itemCityId = null;
                        if (holder.getNewsItem() != null) {
                            itemCityId = holder.getNewsItem().cityId;
                        }

                        if (itemCityId != null) {
                            String currentItemCityId = null;
                            if (holder.getNewsItem() != null) {
                                currentItemCityId = holder.getNewsItem().cityId;
                            }

                            if (currentItemCityId.equals(holder.getNewsFeedBackend().getCurrentCityId())) {
                                Context context = holder.itemView.getContext();
                                long now = System.currentTimeMillis();
                                PrefFile.MmkvPreferences prefs = ArticleCardViewHolder.localNewsSource;
                                int popupCount = prefs.getInt("city_confirm_popup_count", 0);
                                FeedConfig.IntOption maxPopups = FeedConfig.IntOption.CITY_CONFIRM_POPUP_MAX_COUNT;
                                // At most the configured number of popups, and at least 24 hours apart.
                                // Example: the last popup at time t blocks the next one until t plus
                                // 86,400,000 ms.
                                if (popupCount < maxPopups.get(FeedConfig.PREFS) && now - prefs.getLong("city_confirm_popup_time", 0L) > TimeUnit.HOURS.toMillis(24L)) {
                                    ThreadUtils.postToMainThreadDelayed(new DispatchRunnable(4, holder, context), 1000L);
                                    // The count and time are stored right after posting, so a repeat tap
                                    // within 24 hours cannot post a second popup.
                                    PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
                                    editor.putInt("city_confirm_popup_count", popupCount + 1);
                                    editor.putLong("city_confirm_popup_time", now);
                                    editor.commitChanges(true);
                                } else {
                                    // When the confirm popup is not due, a GPS popup is posted instead
                                    // while its stored count is below the configured maximum.
                                    popupCount = prefs.getInt("gps_popup_count_in_local_detail", 0);
                                    FeedConfig.IntOption maxGpsPopups = FeedConfig.IntOption.GPS_POPUP_MAX_COUNT_IN_LOCAL_DETAIL;
                                    if (popupCount < maxGpsPopups.get(FeedConfig.PREFS)) {
                                        ThreadUtils.postToMainThreadDelayed(new DelayedPopupTask(popupCount, 0, context), 1000L);
                                    }
                                }
                            }
                        }
                    }
                }

                return;
            // Kind 3 asks for login only while nobody is logged in.
            case 3:
                FeedItem2 placeholderItem = ((PlaceholderViewHolder) target).getItem();
                if (placeholderItem != null) {
                    Context context = view.getContext();
                    FeedHost socialManager = com.opera.android.App.appState().getNewsFeedBackend().feedHost;
                    if (!socialManager.isLoggedIn()) {
                        socialManager.login(null, context, "sliding");
                    }
                }

                return;
        }
    }
}
