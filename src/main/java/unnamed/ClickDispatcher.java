/*
 * Routes view clicks to one of several actions, picked by an integer kind fixed at construction
 * and by which constructor ran. onClick checks that flag first: instances built with a handler act
 * on target and handler directly, and the rest fall through to onTargetClick. onTargetClick covers
 * dismissing a clip fragment, a local-news source item, offline tip bar and article card taps, a
 * login prompt, and the search toolbar buttons told apart by view id. Each branch casts target to
 * the type its kind expects, so a mismatched kind fails with ClassCastException at click time, and
 * kinds above 4 in onTargetClick do nothing. Several branches read and bump counters in shared
 * preferences or report UI elements to the news feed backend.
 */
package unnamed;

import com.opera.android.EventDispatcher2;

import android.content.Context;
import android.app.Activity;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.hints.DynamicEntryHintController;
import com.opera.android.news.newsfeed.CityPicker;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.FeedConstants;
import com.opera.android.news.newsfeed.LocalNews;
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
    /**
     * The meaning of a kind depends on withHandler: kind 0 with a handler is an item action, and
     * kind 0 without one dismisses a clip fragment.
     */
    public final int kind;
    public final Object target;
    public final Object handler;
    /**
     * True only for the three-argument constructor; onClick uses it to choose between the handler
     * branches and onTargetClick.
     */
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
                // For kind 0 the target must be an ActionTarget whose item is a ListItem2, and the
                // handler its listener.
                ActionTarget target = (ActionTarget) this.target;
                ListItem2 item = (ListItem2) target.item;
                ((ActionTarget.ActionTargetListener) handler)
                        .onItemAction(target, view, item, "deeplink_download");
                return;
            }
            default:
                // Here the handler must be the UserInfo to follow and the target the follow
                // button.
                UserInfo userInfo = (UserInfo) handler;
                SocialFollowButton.onFollowClicked((SocialFollowButton) target, userInfo);
                return;
        }
    }

    public final void onTargetClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((FullscreenClipFragment) target).dismiss();
                return;
            case 1:
                // Only NewsSourceItem entries react; any other item type returns without effect.
                LocalNews.NewsFeedViewHolder cityHolder = (LocalNews.NewsFeedViewHolder) target;
                FeedItem2 cityItem = cityHolder.getItem();
                if (cityItem instanceof LocalNews.NewsSourceItem) {
                    LocalNews.NewsSourceItem sourceItem = (LocalNews.NewsSourceItem) cityItem;
                    // The posted event carries CHANGE when the holder already has a default city
                    // and SET_AS_DEFAULT_CITY otherwise.
                    EventDispatcher2.post(new LocalNews.FeedbackHeaderListener(sourceItem, cityHolder.hasDefaultCity ? LocalNews.LocalFailedItemClickEvent.CHANGE : LocalNews.LocalFailedItemClickEvent.SET_AS_DEFAULT_CITY));
                    return;
                }

                return;
            // Kind 2 closes the offline tip bar, or handles an article card tap; nothing happens
            // when the card has no article.
            case 2:
                // The tip bar test comes first because kind 2 is shared by two unrelated target
                // types.
                if (target instanceof OfflineTipBar) {
                    ((OfflineTipBar) target).onCloseClicked();
                    return;
                }
                ArticleCardViewHolder holder = (ArticleCardViewHolder) target;
                NewsFeedItem article = holder.cardItem;
                if (article != null) {
                    // The article is marked opened before ad tracking and the listener run.
                    article.onOpened();
                    AdRequestTracker adTracker = holder.adRequestTracker;
                    if (adTracker != null) {
                        adTracker.onTrackingStart();
                    }

                    ArticleCardViewHolder.OnCardActionListener listener = holder.listener;
                    // The card listener is called only when both the listener and the parent
                    // RecyclerView are set.
                    if (listener != null) {
                        RecyclerView recyclerView = holder.parentRecyclerView;
                        if (recyclerView != null) {
                            listener.onCardAction(recyclerView, article);
                        }
                    }

                    holder.updateTitleColor(Boolean.TRUE);
                    // The city follow-up runs only in NewsFeed mode, for an item that has a city
                    // id equal to the backend's current city.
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
                                // The city confirm popup needs fewer shows than the configured
                                // maximum and more than 24 hours (86,400,000 ms) since the last
                                // show; e.g. count 1, maximum 3, last shown 25 hours ago passes,
                                // and the count becomes 2 with the time set to now.
                                if (popupCount < maxPopups.get(FeedConfig.PREFS) && now - prefs.getLong("city_confirm_popup_time", 0L) > TimeUnit.HOURS.toMillis(24L)) {
                                    // The popup is posted to the main thread after 1000 ms, but
                                    // the counters below are written at once, before it shows.
                                    ThreadUtils.postToMainThreadDelayed(new DispatchRunnable(4, holder, context), 1000L);
                                    PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
                                    editor.putInt("city_confirm_popup_count", popupCount + 1);
                                    editor.putLong("city_confirm_popup_time", now);
                                    editor.commitChanges(true);
                                } else {
                                    // When the city popup is not due, the GPS popup counter is
                                    // checked against its own maximum; this branch only reads the
                                    // counter and hands it to the delayed task.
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
                // A placeholder without an item ignores the click.
                FeedItem2 placeholderItem = ((PlaceholderViewHolder) target).getItem();
                if (placeholderItem != null) {
                    Context context = view.getContext();
                    FeedHost socialManager = com.opera.android.App.appState().getNewsFeedBackend().feedHost;
                    if (!socialManager.isLoggedIn()) {
                        // Login starts with no callback and the source tag "sliding".
                        socialManager.login(null, context, "sliding");
                    }
                }

                return;
            case 4:
                int id = SearchToolbarFragment.CENTERED_TEXT_MAX_WIDTH;
                SearchToolbarFragment toolbar = (SearchToolbarFragment) target;
                id = view.getId();
                // Toolbar buttons share this kind and are told apart by the clicked view's id.
                if (id == ViewIds.local_news_city_container) {
                    CityPicker.open(toolbar.getContext(), FeedConstants.CityChangeSource.MAIN_TAB_BAR, null);
                } else if (id == ViewIds.post_icon) {
                    // With squad enabled a post-type sheet opens, sourced from the current tab;
                    // otherwise the media account flow starts.
                    boolean squadEnabled = FeedConfig.FeedConfigFlag.ENABLE_SQUAD.get(FeedConfig.PREFS);
                    FeedHost socialManager = toolbar.feedComponent;
                    if (squadEnabled) {
                        Point offset = ViewUtils.toastOffset;
                        Activity activity = ViewUtils.unwrapActivity(view.getContext());
                        FeedTab.Section tab;
                        if (activity instanceof MainTabHost) {
                            tab = ((MainTabHost) activity).getCurrentTab();
                        } else {
                            tab = null;
                        }

                        if (tab != null) {
                            // Tab ordinal 0 gives "news_main" and 1 gives "social_videos"; any
                            // other ordinal, or an activity that is not a MainTabHost, opens no
                            // sheet.
                            int ordinal = tab.ordinal();
                            String source;
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    source = null;
                                } else {
                                    source = "social_videos";
                                }
                            } else {
                                source = "news_main";
                            }

                            if (source != null) {
                                PostTypeDialogs.showPostTypeSheet(null, socialManager, toolbar.getContext(), source, null);
                            }
                        }
                    } else {
                        PostTypeDialogs.startMediaAccountFlow(toolbar.getContext(), socialManager);
                    }
                } else if (id == ViewIds.app_icon) {
                    SearchToolbarFragment.getNewsFeedBackend();
                    NewsFeedBackend.showNewsOptions();
                    NewsFeedBackend backend = SearchToolbarFragment.getNewsFeedBackend();
                    NewsUiElement element = NewsUiElement.NEWS_OPTION_ICON;
                    backend.reportUiElement(element, null, false);
                } else if (id != ViewIds.search_icon && id != ViewIds.search_hint) {
                    if (id == ViewIds.offline_reading_icon) {
                        FragmentNavigator.show(new OfflineCategoryFragment());
                        NewsFeedBackend backend = SearchToolbarFragment.getNewsFeedBackend();
                        NewsUiElement element = NewsUiElement.OFFLINE_READING;
                        backend.reportUiElement(element, "main_tab_bar_icon_enter", false);
                    } else if (id == ViewIds.podcast_icon) {
                        PodcastDeepLinks.INSTANCE.getActionHandler().openCategory("voice_news");
                        NewsFeedBackend backend = SearchToolbarFragment.getNewsFeedBackend();
                        NewsUiElement element = NewsUiElement.TOP_TOOLBAR_PODCAST;
                        backend.reportUiElement(element, null, false);
                    } else if (id == ViewIds.crime_icon) {
                        String crimeUrl = FeedConfig.StringOption.CRIME_URL.get(FeedConfig.PREFS);
                        // A null or empty crime URL makes the button do nothing.
                        if (!TextUtils.isEmpty(crimeUrl)) {
                            Uri.Builder builder = Uri.parse(crimeUrl).buildUpon();
                            String cityId = SearchToolbarFragment.getNewsFeedBackend().getCurrentCityId();
                            // The city id is appended as a query parameter only when the backend
                            // has one; e.g. city 42 adds cityId=42 to the configured URL.
                            if (cityId != null) {
                                builder.appendQueryParameter("cityId", cityId);
                            }

                            // The URL is wrapped by buildTrackingUrl before the browser opens it
                            // with origin CRIME.
                            BrowserNavigation.Builder request = BrowserNavigation.forUrl(UrlTracking.buildTrackingUrl(builder.toString(), null, null));
                            request.origin = Browser.UrlOrigin.CRIME;
                            request.open();
                        }
                    } else if (id == ViewIds.dynamic_entry_icon) {
                        NewsFeedBackend backend = SearchToolbarFragment.getNewsFeedBackend();
                        NewsUiElement element = NewsUiElement.TOP_TOOLBAR_DYNAMIC_ENTRY;
                        backend.reportUiElement(element, null, false);
                        // With a dynamic entry, the hint is reset, the click is saved in the hint
                        // preferences, the hint is cancelled and the entry's URL opens; without
                        // one, the entry is just hidden.
                        if (toolbar.dynamicEntry != null) {
                            DynamicEntryHintController hint = App.entryPoint().hintController();
                            hint.resetState();
                            PrefFile.MmkvPreferences prefs = hint.getPrefs();
                            PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
                            editor.putBoolean("dynamic_entry_clicked", true);
                            editor.commitChanges(true);
                            hint.cancelHint();
                            BrowserNavigation.Builder request = BrowserNavigation.forUrl(toolbar.dynamicEntry.getUrl());
                            request.origin = Browser.UrlOrigin.DYNAMIC_ENTRY;
                            request.open();
                        } else {
                            toolbar.hideDynamicEntry();
                        }
                    }
                } else {
                    SearchToolbarFragment.getNewsFeedBackend();
                    SearchSuggestionFragment suggestionFragment = new SearchSuggestionFragment();
                    Bundle args = new Bundle();
                    // The flag asks the suggestion fragment to raise the keyboard as soon as it
                    // starts.
                    args.putBoolean("show_ime_on_start", true);
                    suggestionFragment.setArguments(args);
                    FragmentNavigator.show(suggestionFragment);
                }

                return;
        }
    }
}
