/*
 * Shows a news push notification as a small popup window and lets the user page through articles
 * before opening one. onCreate reads the notification's extras and rebuilds its click action,
 * finishing at once if any required piece is missing. It then picks the layout, theme and window
 * gravity, fills the title and image, and routes every button through one throttled listener to
 * onClick. The next button calls showNextArticle, which spins the button icon while articles load
 * in the background; the loaded list reaches showArticles. showArticles swaps the folded view for
 * a list and keeps currentPage and a per-page cache that drive the previous and next buttons.
 * Tapping a listed article goes through openArticleListener, and closeListener closes the popup
 * when its notification is removed elsewhere.
 */
package com.opera.android.gcm;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.TagItem;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;
import com.opera.android.utilities.SimpleAsyncTask;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleListCallback2;
import unnamed.ResultCallback2;
import unnamed.ClickIntentProvider;
import unnamed.DimenUtil;
import unnamed.DimenIds;
import unnamed.ErrorReporter;
import unnamed.FeedEntry;
import unnamed.FeedItem2;
import unnamed.FragmentHostActivity;
import unnamed.ItemAnimator;
import unnamed.LayoutIds;
import unnamed.LazyValueFactory;
import unnamed.LoggedException;
import unnamed.NewsArticleAction;
import unnamed.NewsArticleIntent;
import unnamed.NewsArticleListIntent;
import unnamed.NewsItemAdapter;
import unnamed.NewsListAction;
import unnamed.NewsPushNotification;
import unnamed.NewsUiElement;
import unnamed.NewsFeedSupplier;
import unnamed.NotificationRemovedEvent;
import unnamed.NotificationHelper;
import unnamed.NotificationStore;
import unnamed.PolymorphicHandler;
import unnamed.PushPopupTextCallback;
import unnamed.PushReportRunnable;
import unnamed.ResultCallback6;
import unnamed.ResourceIds3;
import unnamed.SetFactory;
import unnamed.StringIds;
import unnamed.StyleIds;
import unnamed.Subscribe;
import unnamed.TagNewsListAction;
import unnamed.TaskJsonCodec;
import unnamed.ThreadUtils;
import unnamed.ThrottledClickListener;
import unnamed.TrackedNewsNotification;
import unnamed.TrackedPushNotification;
import unnamed.ViewIds;
import unnamed.ViewUtils;
import unnamed.DefaultLayoutProvider;
import unnamed.CollectionUtils2;

public class PushPopupActivity extends FragmentHostActivity implements View.OnClickListener {

    public static final int NO_FLAGS = 0;
    /**
     * Rebuilt in onCreate from the popup_action name and bundle. It picks the list type, the
     * layout and the loader, and its intent is what the view button and folded content open.
     * onCreate finishes unless it is an article or news-list action, so it is non-null whenever
     * any click listener is attached.
     */
    @Nullable
    public ClickIntentProvider action;
    /**
     * Holds -1 when the extra is absent. closeListener matches removal events against it, and it
     * is passed when cancelling the notification.
     */
    public int notificationId;
    @Nullable
    public String notificationGroupId;
    @Nullable
    public String notificationTag;
    @Nullable
    public String ruleId;
    /**
     * When a tag-list article is opened, this id is put at the front of the article id list if
     * that list lacks it.
     */
    @Nullable
    public String articleId;
    /**
     * Only zero versus non-zero matters here: any non-zero value adds notification_type 1 to the
     * article bundle.
     */
    public int notificationType;
    @Nullable
    public String pushTitle;
    @Nullable
    public NewsItemAdapter adapter;
    @Nullable
    public AsyncImageView imageView;
    @Nullable
    public View rootView;
    @Nullable
    public TextView titleView;
    @Nullable
    public TextView nextTitle;
    @Nullable
    public StylingImageView buttonIcon;
    @Nullable
    public TextView buttonLabel;
    /**
     * Non-null only while a next load is spinning. onClick and showNextArticle use it as a busy
     * flag, so next and previous clicks are ignored until the animation ends and its listener
     * clears the field.
     */
    @Nullable
    public ObjectAnimator rotationAnimator;
    @Nullable
    public AnimatorSet animatorSet;

    /**
     * Stored in converted form by SetFactory.fromInt and turned back with SetFactory.toInt. Zero
     * means no origin is passed on.
     */
    public int origin;

    /**
     * Forced true for tag lists. It selects the NewsFeedSupplier loader in showNextArticle instead
     * of the LazyValueFactory one.
     */
    public boolean expandable;
    /**
     * Selects the refreshable layout for non-list actions, and makes onResume send a tracked
     * event.
     */
    public boolean refreshable;

    /**
     * Index of the page on screen. It starts at -1 so the first forward load lands on page 0, and
     * it is never moved below 0.
     */
    public int currentPage;
    @Nullable
    public List<NewsArticle> articles;
    /**
     * Article pages keyed by page index. Entries are added only on forward loads that did not come
     * from this cache, so the previous button and cached next pages reuse lists without reloading.
     */
    @Nullable
    public SparseArray<List<NewsArticle>> cachedArticles;

    @NonNull
    public final PushPopupCloseListener closeListener = new PushPopupCloseListener();

    @Nullable
    public ViewGroup foldedContainer;
    @Nullable
    public StartPageRecyclerView recyclerView;
    @Nullable
    public ViewGroup unfoldedContainer;
    @Nullable
    public ViewGroup unfoldedNextButton;
    @Nullable
    public StylingImageView unfoldedButtonIcon;
    @Nullable
    public TextView unfoldedButtonLabel;
    @Nullable
    public View previousButton;
    @Nullable
    public String imageUrl;
    @Nullable
    public String newsTitle;

    // Opens the clicked article and closes the popup.
    @NonNull
    public final ResultCallback2 openArticleListener = new ResultCallback2() {
        // Ignores anything that is not a NewsArticle. Otherwise it copies the popup's context and
        // the article's tracking fields into a bundle, starts the article screen, cancels the
        // notification and closes the popup.
        @Override
        public final void onResult(@NonNull final FeedEntry item, @Nullable final com.opera.android.browser.Browser.UrlOrigin source) {
            if (!(item instanceof NewsArticle)) {
                return;
            }
            final NewsArticle article = (NewsArticle)item;
            final Bundle bundle = new Bundle();
            final int origin = PushPopupActivity.this.origin;
            // Zero is the no-origin value, so no origin key is written for it.
            if (origin != 0) {
                bundle.putInt("origin", SetFactory.toInt(origin));
            }
            bundle.putInt("news_backend", 2);
            bundle.putBoolean("popup", true);
            bundle.putString("title", article.title);
            bundle.putString("text", article.summary);
            final String pushTitle = PushPopupActivity.this.pushTitle;
            if (pushTitle != null) {
                bundle.putString("news_header_title", pushTitle);
            }
            if (PushPopupActivity.this.notificationType != 0) {
                bundle.putInt("notification_type", 1);
            }
            final String ruleId = PushPopupActivity.this.ruleId;
            if (ruleId != null) {
                bundle.putString("rule_id", ruleId);
            }
            bundle.putBoolean("from_news_popup", true);
            bundle.putString("show_news_backend", "newsfeed");
            bundle.putString("show_news_request_id", article.trackingInfo.requestId);
            bundle.putString("show_article_news_id", article.newsId);
            bundle.putString("tracking_id", article.trackingInfo.articleId);
            bundle.putString("show_article_article_id", article.trackingInfo.articleId);
            bundle.putString("show_article_final_url", article.pageUrl.toString());
            bundle.putString("show_article_reader_mode_url", article.instaUrl.toString());
            bundle.putString("show_article_back_dest", article.categoryId);
            bundle.putString("show_article_open_type", article.openType.name());
            bundle.putString("newsfeed_recommend_type", article.trackingInfo.recommendType);
            bundle.putString("newsfeed_hot_topic", article.trackingInfo.hotTopicId);
            bundle.putString("newsfeed_category", article.trackingInfo.category);
            bundle.putString("newsfeed_type", article.type);
            bundle.putString("newsfeed_infra_feedback", article.trackingInfo.infraFeedback);
            bundle.putString("news_icon_url", article.logoUrl.toString());
            bundle.putString("news_request_id", article.trackingInfo.requestId);
            bundle.putString("news_infra_feedback", article.trackingInfo.infraFeedback);
            PublisherInfo.putIntoBundle(bundle, article.publisherInfo);
            // If building either intent throws IllegalArgumentException, articleIntent stays null
            // and the method returns. Nothing opens and the popup stays on screen.
            NewsArticleIntent articleIntent = null;
            try {
                final Context context = App.appContext;
                final ClickIntentProvider action = PushPopupActivity.this.action;
                ArrayList<String> articleIds;
                // A tag list sends its article ids as one newline-joined string. For example, ids
                // [a, b] with articleId c become "c\na\nb". The add writes into the action's own
                // list, so c stays in it for later taps.
                if (action instanceof TagNewsListAction && (articleIds = ((TagNewsListAction)action).articleIds) != null && !articleIds.isEmpty()) {
                    if (!TextUtils.isEmpty((CharSequence)PushPopupActivity.this.articleId) && !articleIds.contains(PushPopupActivity.this.articleId)) {
                        articleIds.add(0, PushPopupActivity.this.articleId);
                    }
                    bundle.putString("news_articles_ids", TextUtils.join("\n", articleIds));
                    articleIntent = new NewsArticleListIntent(context, bundle);
                }
                else {
                    articleIntent = new NewsArticleIntent(context, bundle);
                }
            }
            catch (IllegalArgumentException ex) {}
            if (articleIntent == null) {
                return;
            }
            final Intent intent = articleIntent.createIntent(App.appContext);
            PushPopupActivity.this.startActivity(intent);
            final PushPopupActivity activity = PushPopupActivity.this;
            // The notification is cancelled before finish so it does not stay in the shade after
            // its article is opened.
            NotificationHelper.cancelNotification(App.appContext, activity.notificationTag, activity.notificationGroupId, activity.notificationId);
            PushPopupActivity.this.finish();
        }
    };

    public PushPopupActivity() {
        // Starts before the first page, so showArticles' first forward step yields page 0.
        this.currentPage = -1;
    }

    @NonNull
    public static NewsFeedBackend getFeedManager() {
        return App.appState().getNewsFeedBackend();
    }

    public static SpannableString makeBoldPrefix(@NonNull final CharSequence sequence, final int boldLength) {
        // Wraps the text and bolds its first boldLength characters. A length past the text's end
        // makes setSpan throw, which is not caught here.
        final SpannableString text = new SpannableString(sequence);
        try {
            // Text inserted at
            // either edge is not bolded. A boldLength of 0 gives an empty span.
            text.setSpan((Object)new StyleSpan(Typeface.BOLD), 0, boldLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        catch (ClassCastException ex) {
            // A ClassCastException from setSpan is reported with the text, and the text is
            // returned without bold.
            ErrorReporter.report(new LoggedException("[PPA]" + ((Throwable)ex).getMessage() + ": " + sequence));
        }
        return text;
    }

    /**
     * `tracked` is the push's `reportStats` and `trackingInfo` its `trackingId` (PushNotification's names).
     */
    public static void reportShown(@NonNull final NewsPushNotification newsPushNotification, @Nullable final Uri uri) {
        // Returns silently unless reporting is allowed, the push asks for stats, has a tracking id
        // and is one of the two tracked types. The report itself is posted to the main thread as a
        // PushReportRunnable with code 4.
        if (!DimenUtil.canReport()) {
            return;
        }
        if (!newsPushNotification.reportStats) {
            return;
        }
        if (newsPushNotification.trackingId == null) {
            return;
        }
        if (newsPushNotification instanceof TrackedPushNotification || newsPushNotification instanceof TrackedNewsNotification) {
            ThreadUtils.postToMainThread(new PushReportRunnable(4, newsPushNotification, uri));
        }
    }

    public final void showArticles(@NonNull final List<NewsArticle> articles, final boolean forward, final boolean fromCache) {
        // Clamps the page step at 0. Forward from -1 gives 0, and backward from 0 stays 0. State
        // is updated before the view checks below, so the page moves even when nothing is drawn.
        this.articles = articles;
        this.currentPage = Math.max(this.currentPage + (forward ? 1 : -1), 0);
        // Only fresh, non-empty forward loads are cached. Replays from the cache and backward
        // moves leave it untouched.
        if (forward && !fromCache && !articles.isEmpty()) {
            if (this.cachedArticles == null) {
                this.cachedArticles = (SparseArray<List<NewsArticle>>)new SparseArray();
            }
            this.cachedArticles.put(this.currentPage, articles);
        }
        // The list view exists only in layouts that have both the folded and unfolded containers.
        // Other layouts keep the data but draw nothing.
        if (this.foldedContainer != null && this.unfoldedContainer != null) {
            if (this.rootView == null) {
                return;
            }
            if (CollectionUtils2.isNullOrEmpty(this.articles)) {
                return;
            }
            final List<FeedItem2> list = new ArrayList<FeedItem2>(this.articles.size());
            for (final NewsArticle newsArticle : this.articles) {
                list.add(new TagItem(TagItem.VIEW_TYPE, getFeedManager(), newsArticle, null, null, this.openArticleListener));
            }
            if (CollectionUtils2.isNullOrEmpty(list)) {
                return;
            }
            // For tag lists the push title becomes the first item's label, which gives the list a
            // heading.
            if (this.action instanceof TagNewsListAction && !TextUtils.isEmpty((CharSequence)this.pushTitle)) {
                final FeedItem2 feedItem = list.get(0);
                if (feedItem instanceof TagItem) {
                    ((TagItem)feedItem).label = this.pushTitle;
                }
            }
            // The recycler and adapter are set up once, on the first page. Later pages reuse the
            // adapter and replace all of its items.
            if (this.adapter == null) {
                final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                layoutManager.setRecycleChildrenOnDetach(true);
                this.recyclerView.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
                final int bottomMargin = (int)DimenUtil.dpToPx(8.0f);
                this.recyclerView.setItemsMargins(new Rect(0, 0, 0, bottomMargin));
                this.recyclerView.setItemAnimator((RecyclerView.ItemAnimator)new ItemAnimator(new ItemAnimator.AnimatorConfig(300, 300), 0));
                this.adapter = new NewsItemAdapter(list, new NewsItemAdapter.NewsItemViewHolderFactory(), null);
                this.recyclerView.setAdapter((RecyclerView.Adapter)new StartPageBaseAdapter(this.adapter, this.adapter.getViewHolderFactory(), new BinderRegistry(new DefaultLayoutProvider(), this.recyclerView.getRegularItemsMarginsController(), null)));
            }
            else {
                // Removing everything and then inserting the new page lets the 300 ms item
                // animator play the swap.
                this.adapter.removeItems(0, this.adapter.items.size());
                this.adapter.insertItems(0, list);
            }
            if (this.foldedContainer != null) {
                this.foldedContainer.setVisibility(View.GONE);
            }
            if (this.unfoldedContainer != null) {
                this.unfoldedContainer.setVisibility(View.VISIBLE);
            }
            // Previous is VISIBLE (0) only past page 0, and GONE (8) on the first page.
            if (this.previousButton != null) {
                int visibility;
                if (this.currentPage > 0) {
                    visibility = 0;
                }
                else {
                    visibility = 8;
                }
                this.previousButton.setVisibility(visibility);
            }
            if (this.unfoldedNextButton != null) {
                // Only zero versus non-zero of hasNext matters. A non-empty cached next page
                // counts as 1; otherwise the count of moreArticleIds is used, and 0 if there are
                // none. For example, on page 0 with page 1 cached (5 articles), next is shown even
                // if moreArticleIds is null.
                if (this.action instanceof TagNewsListAction) {
                    int nextCachedSize;
                    if (((this.cachedArticles == null) ? null : this.cachedArticles.get(this.currentPage + 1)) == null) {
                        nextCachedSize = 0;
                    }
                    else {
                        nextCachedSize = ((this.cachedArticles == null) ? null : this.cachedArticles.get(this.currentPage + 1)).size();
                    }
                    int hasNext;
                    if (nextCachedSize > 0) {
                        hasNext = 1;
                    }
                    else if (((TagNewsListAction)this.action).moreArticleIds != null) {
                        hasNext = ((TagNewsListAction)this.action).moreArticleIds.size();
                    }
                    else {
                        hasNext = 0;
                    }
                    // In RelativeLayout rules, 0 clears a
                    // rule. The previous button sits just before the next button,
                    // or moves to the parent's end when the next button is gone.
                    final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.previousButton.getLayoutParams();
                    if (hasNext != 0) {
                        this.unfoldedNextButton.setVisibility(View.VISIBLE);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
                        layoutParams.addRule(RelativeLayout.START_OF, ViewIds.unfolded_next_button);
                    }
                    else {
                        this.unfoldedNextButton.setVisibility(View.GONE);
                        layoutParams.addRule(RelativeLayout.START_OF, 0);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                    }
                    // The rules are changed on the existing params object, so setting it back is
                    // what makes the layout pass apply them.
                    this.previousButton.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
                }
                else {
                    // Lists that are not tag lists always offer a next page.
                    this.unfoldedNextButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @NonNull
    public final String getListType() {
        // Tag lists are tested before plain news lists, so an action matching both reports
        // tag_news_list.
        if (this.action instanceof TagNewsListAction) {
            return "tag_news_list";
        }
        if (this.action instanceof NewsListAction) {
            return "news_list";
        }
        return "article";
    }

    public final void showNextArticle(final boolean unfolded) {
        // The folded and unfolded layouts have separate button views. Either one missing, or a
        // load already spinning, makes the call a no-op.
        final StylingImageView stylingImageView = unfolded ? this.unfoldedButtonIcon : this.buttonIcon;
        final TextView textView = unfolded ? this.unfoldedButtonLabel : this.buttonLabel;
        if (stylingImageView == null) {
            return;
        }
        if (textView == null) {
            return;
        }
        if (this.rotationAnimator != null) {
            return;
        }
        // In the unfolded view a cached next page is shown at once, with no tracking, spinner or
        // load.
        if (unfolded) {
            List<NewsArticle> list;
            if (this.cachedArticles == null) {
                list = null;
            }
            else {
                list = this.cachedArticles.get(this.currentPage + 1);
            }
            if (list != null) {
                this.showArticles(list, true, true);
                return;
            }
        }
        final NewsFeedBackend feedManager = getFeedManager();
        // Tracking is sent only for real loads, after the cache check above.
        feedManager.feedTracker.sendDownloadResult(NewsUiElement.POPUP_PUSH_NEXT, this.getListType(), false);
        feedManager.feedTracker.startSessionInfo();
        textView.setText(StringIds.next_article);
        stylingImageView.setImageResource(ResourceIds3.glyph_refresh_button_loading_icon);
        (this.rotationAnimator = ObjectAnimator.ofFloat((Object)stylingImageView, "rotation", new float[] { 0.0f, 360.0f })).setRepeatCount(-1);
        this.rotationAnimator.setInterpolator(new LinearInterpolator());
        this.rotationAnimator.setDuration(500L);
        this.rotationAnimator.addListener((Animator.AnimatorListener)new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(final Animator animator) {
                super.onAnimationEnd(animator);
                PushPopupActivity.this.rotationAnimator = null;
                // Only the unfolded button gets its next icon back; the folded one keeps the
                // loading image.
                if (unfolded) {
                    stylingImageView.setImageResource(ResourceIds3.glyph_popup_push_next_icon);
                }
            }
        });
        this.rotationAnimator.start();
        // The result callback gets this activity. The list callback below is told whether this is
        // the first page (currentPage still -1) before the async load runs.
        final ResultCallback6 resultCallback6 = new ResultCallback6(this, 2);
        if (this.expandable) {
            final boolean firstPage = this.currentPage < 0;
            final ArticleListCallback2 articleListCallback = new ArticleListCallback2(this, firstPage, resultCallback6);
            // The first page and later pages ask the supplier with different arguments, 3 and 4.
            SimpleAsyncTask.execute(new NewsFeedSupplier(this, firstPage ? 3 : 4), articleListCallback::onResult);
        }
        else {
            // The stored news feed is shown the same way as the expandable pop-up's pages.
            final ArticleListCallback2 newsLoadCallback = new ArticleListCallback2(this, this.currentPage < 0, resultCallback6);
            SimpleAsyncTask.execute(new LazyValueFactory(1), newsLoadCallback::onResult);
        }
    }

    @Override
    public void onClick(final View view) {
        final NewsFeedBackend feedManager = getFeedManager();
        final String listType = this.getListType();
        final int id = view.getId();
        if (id == ViewIds.cancel_button || id == ViewIds.top_cancel_button) {
            feedManager.feedTracker.sendDownloadResult(NewsUiElement.POPUP_PUSH_CANCEL_BUTTON, listType, false);
            this.finish();
        }
        else if (id == ViewIds.next_button) {
            this.showNextArticle(false);
        }
        else if (id == ViewIds.unfolded_next_button) {
            this.showNextArticle(true);
        }
        else if (id == ViewIds.previous_button) {
            // Previous is ignored while a load spins. It moves back only if the previous page is
            // cached and not empty and the current page is past 0, so page 0 never goes back.
            if (this.rotationAnimator == null) {
                getFeedManager().feedTracker.sendDownloadResult(NewsUiElement.POPUP_PUSH_PREVIOUS, this.getListType(), false);
                final int previousPage = this.currentPage - 1;
                List<NewsArticle> list;
                if (this.cachedArticles == null) {
                    list = null;
                }
                else {
                    list = this.cachedArticles.get(previousPage);
                }
                if (list != null && !list.isEmpty() && this.currentPage > 0) {
                    this.showArticles(list, false, false);
                }
            }
        }
        else {
            // This is reached from the view button and the folded content view. action is non-null
            // here because onCreate finishes before attaching listeners otherwise.
            NotificationHelper.cancelNotification(App.appContext, this.notificationTag, this.notificationGroupId, this.notificationId);
            this.startActivity(this.action.createIntent(this));
            this.finish();
        }
    }

    @Override
    public final void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        final Intent intent = this.getIntent();
        if (intent == null) {
            this.finish();
            return;
        }
        // -1 is passed to findByCode when the popup type extra is absent.
        this.notificationType = PolymorphicHandler.findByCode(intent.getIntExtra("popup_push_notification_type", -1));
        this.notificationTag = intent.getStringExtra("popup_notification_tag");
        this.notificationId = intent.getIntExtra("popup_notification_id", -1);
        this.notificationGroupId = intent.getStringExtra("popup_notification_group_id");
        this.ruleId = intent.getStringExtra("popup_push_rule_id");
        this.articleId = intent.getStringExtra("article_id");
        this.imageUrl = intent.getStringExtra("popup_news_image_url");
        this.newsTitle = intent.getStringExtra("popup_news_title");
        // The image URL and news title are both needed; the popup is never shown without them.
        if (TextUtils.isEmpty((CharSequence)this.imageUrl)) {
            this.finish();
            return;
        }
        if (TextUtils.isEmpty((CharSequence)this.newsTitle)) {
            this.finish();
            return;
        }
        final String actionName = intent.getStringExtra("popup_action");
        final Bundle actionBundle = intent.getBundleExtra("popup_action_bundle");
        if (TextUtils.isEmpty((CharSequence)actionName) || actionBundle == null) {
            this.finish();
            return;
        }
        this.action = NotificationStore.createAction(actionBundle, actionName);
        // Only news article actions (every article push action is one) and news lists can drive
        // the popup; any other action closes it before a layout is inflated.
        if (!(this.action instanceof NewsArticleAction) && !(this.action instanceof NewsListAction)) {
            this.finish();
            return;
        }
        final boolean tagList = this.action instanceof TagNewsListAction;
        final boolean newsList = this.action instanceof NewsListAction;
        // Looks for the entry among TaskJsonCodec.firstOrdinals(3) whose ordinal equals the
        // requested popup_position, and keeps 1 if none matches. The chosen entry sets the window
        // gravity below.
        final int popupPosition = intent.getIntExtra("popup_position", 0);
        int decrement = 1;
        for (final int position : TaskJsonCodec.firstOrdinals(3)) {
            if (TaskJsonCodec.toOrdinal(position) == popupPosition) {
                decrement = position;
                break;
            }
        }
        // close_on_touch_outside picks between the two popup themes. The theme is set before
        // setContentView so the inflated views use it.
        this.setTheme(intent.getBooleanExtra("close_on_touch_outside", false) ? StyleIds.PushPopupActivityTheme2 : StyleIds.PushPopupActivityTheme);
        this.refreshable = intent.getBooleanExtra("refreshable", false);
        this.expandable = (tagList || intent.getBooleanExtra("expandable", false));
        this.origin = SetFactory.fromInt(intent.getIntExtra("origin", 0));
        // Tag lists always use the refreshable layout and news lists use the list layout; other
        // actions use the refreshable or the normal centered layout depending on the refreshable
        // extra.
        this.setContentView(tagList ? LayoutIds.refreshable_push_popup_activity : (newsList ? LayoutIds.list_push_popup_activity_center : (this.refreshable ? LayoutIds.refreshable_push_popup_activity : LayoutIds.normal_push_popup_activity_center)));
        try {
            // 1 requests portrait. If the request throws, the error is dropped and the popup keeps
            // the current orientation.
            this.setRequestedOrientation(1);
        }
        catch (Exception ex) {}
        final Window window = this.getWindow();
        // Full width and only as tall as the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Ordinals 0, 1 and 2 place the window in the center, top and bottom. Any other ordinal
        // leaves the theme's gravity.
        switch (TaskJsonCodec.toOrdinal(decrement)) {
            case 0: {
                window.setGravity(Gravity.CENTER);
                break;
            }
            case 1: {
                window.setGravity(Gravity.TOP);
                break;
            }
            case 2: {
                window.setGravity(Gravity.BOTTOM);
                break;
            }
        }
        this.imageView = (AsyncImageView)this.findViewById(ViewIds.image);
        if (this.imageView != null) {
            // The icon is loaded as a square, with its size taken from the list or normal
            // dimension.
            final int dimensionPixelSize = this.getResources().getDimensionPixelSize(newsList ? DimenIds.list_push_popup_news_icon_size : DimenIds.normal_push_popup_news_icon_size);
            this.imageView.loadImage(this.imageUrl, dimensionPixelSize, dimensionPixelSize, 7168, null);
        }
        this.pushTitle = intent.getStringExtra("popup_push_title");
        final boolean empty = TextUtils.isEmpty((CharSequence)this.pushTitle);
        String newsTitle;
        // With a push title, the heading becomes "Sports: Goal" for push title "Sports" and news
        // title "Goal"; without one it is just the news title.
        if (empty) {
            newsTitle = this.newsTitle;
        }
        else {
            newsTitle = this.pushTitle + ": " + this.newsTitle;
        }
        this.rootView = this.findViewById(ViewIds.root_view);
        if (this.rootView == null) {
            this.finish();
            return;
        }
        this.titleView = (TextView)this.rootView.findViewById(ViewIds.title);
        // Tag lists show the push title and news title in separate views. The footer appears only
        // when the footer extra is non-empty.
        if (tagList) {
            ((TextView)this.findViewById(ViewIds.push_title)).setText((CharSequence)this.pushTitle);
            this.titleView.setText((CharSequence)this.newsTitle);
            final TextView footerView = (TextView)this.findViewById(ViewIds.footer);
            final String footerText = intent.getStringExtra("popup_push_footer");
            if (!TextUtils.isEmpty((CharSequence)footerText)) {
                footerView.setVisibility(View.VISIBLE);
                footerView.setText((CharSequence)footerText);
            }
            else {
                footerView.setVisibility(View.GONE);
            }
        }
        else if (newsList) {
            final TextView firstTitleView = (TextView)this.findViewById(ViewIds.title_part_1);
            final TextView secondTitleView = (TextView)this.findViewById(ViewIds.title_part_2);
            // Splitting the title across the two views is deferred until the first title view has
            // been laid out.
            ViewUtils.runAfterLayout(firstTitleView, new PushPopupTextCallback(this, firstTitleView, newsTitle, !empty, secondTitleView));
        }
        else {
            int length = 0;
            if (!empty) {
                // The extra 2 covers the ": " separator. For push title "Sports" the length is 8,
                // which bolds "Sports: ".
                length = this.pushTitle.length() + 2;
            }
            this.titleView.setText((CharSequence)makeBoldPrefix(newsTitle, length));
        }
        // One throttled wrapper is shared by every button, so all clicks go through onClick at a
        // limited rate.
        final View.OnClickListener throttle = ThrottledClickListener.throttle(this);
        final View cancelButton = this.findViewById(ViewIds.cancel_button);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(throttle);
        }
        final View topCancelButton = this.findViewById(ViewIds.top_cancel_button);
        if (topCancelButton != null) {
            topCancelButton.setOnClickListener(throttle);
        }
        final View viewButton = this.findViewById(ViewIds.view_button);
        if (viewButton != null) {
            viewButton.setOnClickListener(throttle);
        }
        final View nextButton = this.findViewById(ViewIds.next_button);
        if (nextButton != null) {
            nextButton.setOnClickListener(throttle);
        }
        this.nextTitle = (TextView)this.findViewById(ViewIds.next_title);
        this.buttonIcon = (StylingImageView)this.findViewById(ViewIds.button_icon);
        this.buttonLabel = (TextView)this.findViewById(ViewIds.button_label);
        this.unfoldedNextButton = (ViewGroup)this.findViewById(ViewIds.unfolded_next_button);
        if (this.unfoldedNextButton != null) {
            this.unfoldedNextButton.setOnClickListener(throttle);
        }
        this.unfoldedButtonIcon = (StylingImageView)this.findViewById(ViewIds.unfolded_button_icon);
        this.unfoldedButtonLabel = (TextView)this.findViewById(ViewIds.unfolded_button_label);
        this.previousButton = this.findViewById(ViewIds.previous_button);
        if (this.previousButton != null) {
            this.previousButton.setOnClickListener(throttle);
        }
        this.foldedContainer = (ViewGroup)this.findViewById(ViewIds.folded_view_container);
        if (this.foldedContainer != null) {
            // The folded content view has no case of its own in onClick, so tapping it opens the
            // action.
            this.foldedContainer.findViewById(ViewIds.folded_content_view).setOnClickListener(throttle);
        }
        this.unfoldedContainer = (ViewGroup)this.findViewById(ViewIds.unfolded_view_container);
        this.recyclerView = (StartPageRecyclerView)this.findViewById(ViewIds.unfolded_content_view);
        // Registered last and paired with the unregister in onDestroy. It lets another part of the
        // app close this popup by removing its notification.
        EventDispatcher2.register(this.closeListener);
    }

    @Override
    public final void onDestroy() {
        // Releases the image, recycler, adapter and animators so the activity's views are not held
        // after it closes. Ending rotationAnimator also runs its listener, which clears the field.
        EventDispatcher2.unregister(this.closeListener);
        if (this.imageView != null) {
            this.imageView.clearImage();
            this.imageView = null;
        }
        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager((RecyclerView.LayoutManager)null);
            this.recyclerView.setAdapter((RecyclerView.Adapter)null);
            this.recyclerView = null;
        }
        if (this.rotationAnimator != null) {
            this.rotationAnimator.end();
            this.rotationAnimator = null;
        }
        if (this.animatorSet != null) {
            this.animatorSet.end();
            this.animatorSet = null;
        }
        // Behind a feed config flag, closing the popup also removes its notification.
        if (FeedConfig.FeedConfigFlag.CLOSE_CORRESPONDING_NOTIFICATION_OF_ALERT_PUSH.isEnabled(FeedConfig.PREFS)) {
            NotificationHelper.cancelNotification(App.appContext, this.notificationTag, this.notificationGroupId, this.notificationId);
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        // The new intent is not applied to this instance. It is handed to startActivity and this
        // popup closes, so the new push is read by a fresh onCreate.
        super.onNewIntent(intent);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public final void onResume() {
        // An IllegalArgumentException from the base onResume is handled by recreating the
        // activity, and the tracking below is skipped for that pass.
        try {
            super.onResume();
        }
        catch (IllegalArgumentException ex) {
            this.recreate();
            return;
        }
        if (this.refreshable) {
            getFeedManager().sendTrackedEvent(NewsUiElement.POPUP_PUSH_NEXT, this.getListType(), false);
        }
    }

    /**
     * Receives notification removal events from EventDispatcher2 while registered. It finishes the
     * popup only when the removed id equals this popup's notificationId, so other notifications do
     * not close it.
     */
    public final class PushPopupCloseListener
    {
        @Subscribe
        public void onNotificationCleared(@NonNull final NotificationRemovedEvent event) {
            final PushPopupActivity activity = PushPopupActivity.this;
            if (activity.notificationId == event.notificationId) {
                activity.finish();
            }
        }
    }
}
