/*
 * A list section that holds at most one item: a share and reaction bar shown on an article detail
 * page. setArticle keeps one ShareBarItem pointed at the current article. updateVisibility inserts
 * that item as the list's only element, or removes it, and reports the change through
 * diffDispatcher. The factory inflates the bar's layout for the item's view type. The view holder
 * wires the like and dislike buttons and shows share buttons that depend on installed apps and the
 * feed locale. On click it shares the bound article and posts a feedback payload. It listens for
 * reaction updates only between onBound and onUnbound.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.ExplodeWidget;
import com.opera.android.custom_views.StylingImageButton;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.startpage.framework.ItemViewHolder;

import j$.util.Objects;

import java.util.ArrayList;

public
final class ArticleShareBar
        extends ObservableItemList2 {

    /**
     * This one factory instance is returned by every getViewHolderFactory call.
     */
    @NonNull
    public final ArticleShareBar.ShareBarViewFactory shareBarFactory = new ArticleShareBar.ShareBarViewFactory();
    /**
     * Holds the last article passed to setArticle, compared with Objects.equals, so setting an
     * equal article again changes nothing.
     */
    @Nullable
    public com.opera.android.news.newsfeed.NewsArticle article;
    /**
     * Created on the first non-null article and dropped when the article becomes null;
     * updateVisibility inserts this exact object.
     */
    @Nullable
    public ArticleShareBar.ShareBarItem shareItem;

    public ArticleShareBar() {
        // The list starts empty; the bar appears only after setArticle has created the item and
        // updateVisibility(true) inserts it.
        super(java.util.Collections.emptyList(), null, null);
    }

    public static final class ShareBarViewFactory
            implements ItemViewFactory {

        @Override
        @Nullable
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
           // Any view type other than the share bar's yields null, so this factory only builds
           // share bar holders.
           if (viewType != ArticleShareBar.ShareBarItem.viewType) return null;

           // Inflated with attachToRoot false, which leaves adding the view to the parent to the
           // list machinery.
           View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.article_detail_share_bar, parent, false);
           return new ArticleShareBar.ShareBarViewHolder(view);
        }
    }

    public void setArticle(@Nullable com.opera.android.news.newsfeed.NewsArticle article) {
        // An equal article returns here, before the network refresh and before any item
        // notification.
        if (Objects.equals(this.article, article)) return;

        this.article = article;
        // A null article hides the bar while shareItem still exists, then drops the item, so the
        // next article gets a fresh one.
        if (article == null) {
            updateVisibility(false);
            shareItem = null;
            return;
        }

        // A newly created item already holds the article, so the equality check below passes and
        // no change notification is sent for it.
        if (shareItem == null) {
            App.networkMonitor().refreshNetworkStatus();
            shareItem = new ArticleShareBar.ShareBarItem();
            shareItem.article = article;
        }

        // Only an existing item switching to a different article is updated in place and notified,
        // so its bound holder can rebind.
        if (! shareItem.article.equals(article)) {
            shareItem.article = article;
            shareItem.notifyChanged();
        }
    }

    /**
     * Acts only while the list holds zero or one item. Showing inserts shareItem at index 0, and
     * only into an empty list with an existing item, so repeated calls insert it once. Hiding
     * clears a non-empty list and reports the removal of all sz items from index 0. For example,
     * one item with showShareBar false gives clear() and notifyRemoved(0, 1).
     */
    public void updateVisibility(boolean showShareBar) {
        int sz = items.size();
        if (sz == 0 || sz == 1) {
            if (showShareBar) {
                if (sz <= 0 && shareItem != null) {
                    items.add(shareItem);
                    diffDispatcher.notifyInserted(0, items);
                }
            } else {
                if (sz == 0) return;

                items.clear();
                diffDispatcher.notifyRemoved(0, sz);
            }
        }
    }

    @NonNull
    @Override
    public ItemViewFactory getViewHolderFactory() {
        return shareBarFactory;
    }

    public final static class ShareBarItem
        extends FeedItem2 {

        /**
         * Drawn once, at class load, from RequestCodes2.nextRequestCode; both the factory check
         * and getViewType compare against this single value.
         */
        public static final int viewType = RequestCodes2.nextRequestCode(null);

        /**
         * Set by ArticleShareBar.setArticle; onBound copies it into the reaction buttons.
         */
        @NonNull
        public com.opera.android.news.newsfeed.NewsArticle article;

        @Override
        public int getViewType() {
            return viewType;
        }

    }

    public static final class ShareBarViewHolder
            extends ItemViewHolder
            implements View.OnClickListener {

        @NonNull
        public final ReactionButtons shareButtons;

        /**
         * Registered in onBound and unregistered in onUnbound, so reaction events arrive only
         * while the holder is bound.
         */
        @NonNull
        public final ArticleShareBar.ShareBarViewHolder.FeedbackEventListener eventSubscriber = new ArticleShareBar.ShareBarViewHolder.FeedbackEventListener();
        /**
         * The last ShareBarItem bound here; it is null before the first bind, and shareTo and the
         * event listener then do nothing.
         */
        @Nullable
        public ArticleShareBar.ShareBarItem item;

        public ShareBarViewHolder(@NonNull View itemView) {
            super(itemView);

            StylingImageButton dislike = itemView.findViewById(ViewIds.dislike_button);
            StylingImageButton like = itemView.findViewById(ViewIds.like_button);
            ExplodeWidget dislikeWidget = itemView.findViewById(ViewIds.dislike_button_effect);
            ExplodeWidget likeWidget = itemView.findViewById(ViewIds.like_button_effect);
            TextView dislikeLabel = itemView.findViewById(ViewIds.dislike_count);
            TextView likeLabel = itemView.findViewById(ViewIds.like_count);
            View dislikeContainer = itemView.findViewById(ViewIds.dislike_button_container);
            View likeContainer = itemView.findViewById(ViewIds.like_button_container);
            shareButtons = new ReactionButtons(dislike, like,
                    dislikeWidget, likeWidget,
                    dislikeLabel, likeLabel,
                    dislikeContainer, likeContainer,
                    ReactionButtons.Style.DETAIL_PAGE,
                    NewsUiElement.ARTICLE_DETAIL_SHARE_BAR);

            View faceBook = itemView.findViewById(ViewIds.facebook_button_container);
            View extra = itemView.findViewById(ViewIds.extra_button_container);

            StylingImageView extraShareButton = itemView.findViewById(ViewIds.extra_button);
            // The extra button shows a Messenger icon when the feed backend locale equals
            // MESSENGER_LOCALE, otherwise a WhatsApp icon; the same locale test decides its
            // visibility below.
            extraShareButton.setImageResource(AuthorizedDomainsConfig.MESSENGER_LOCALE.equals(App.appState().getNewsFeedBackend().getLocale()) ?
                    DrawableResources.ic_article_detail_bottom_bar_messenger :
                    DrawableResources.ic_article_detail_bottom_bar_whatsapp);

            // Visibility is fixed at construction from whether the Facebook package is installed,
            // which is why onClick checks again.
            faceBook.setVisibility(DeviceInfo.isPackageInstalled(
                    "com.facebook.katana") ? View.VISIBLE :
                    View.GONE);

            boolean h = AuthorizedDomainsConfig.MESSENGER_LOCALE.equals(App.appState().getNewsFeedBackend().getLocale());

            // && binds tighter than ||: visible for the Messenger locale with Messenger installed,
            // or for any other locale with WhatsApp installed.
            extra.setVisibility(h && DeviceInfo.isPackageInstalled(
                    "com.facebook.orca") || ! h &&
                    DeviceInfo.isPackageInstalled(
                    "com.whatsapp") ? View.VISIBLE :View.GONE);

            // Both containers use this holder as their click listener, wrapped by semiBlock;
            // onClick tells them apart by view id.
            faceBook.setOnClickListener(semiBlock(this));
            extra.setOnClickListener(semiBlock(this));
            // Dark mode changes reach onDarkModeChanged, which restyles the reaction buttons.
            registerOnDarkModeChanged();
        }

        /**
         * Returns early before any bind. Each branch shares shareUri when present, else the
         * article url. Facebook builds its text with ShareManager.buildShareText and hands url and
         * text to ShareMessageBuilder. WhatsApp and Messenger go through ShareManager.shareText
         * with the context and their own share target. Any other package name matches no case and
         * does nothing.
         */
        public void shareTo(@NonNull Context context, @NonNull  String socialApplicationPackage) {
            if (item == null) return;
            com.opera.android.news.newsfeed.NewsArticle article = item.article;
            Uri uri;
            String url;

            switch (socialApplicationPackage) {
                case "com.facebook.katana":
                    uri = article.shareUri;
                    // shareUri is preferred; the article url is the fallback when it is null.
                    url =  uri != null ?
                            uri.toString() : article.url.toString();
                    // Supervised keywords are passed only when extendedFields exists, otherwise
                    // null; the other two branches do the same inline.
                    ArrayList<String> supKeyWords = article.extendedFields != null ? article.extendedFields.supervisedKeywords : null;
                    String shareText = ShareManager.buildShareText(url, article.kind, article.sourceName,
                            ArticleInfo.ShareTarget.SHARE_FACEBOOK, supKeyWords);
                    ShareMessageBuilder.share(url, shareText);
                    break;

                case "com.whatsapp":
                    uri = article.shareUri;
                    url =  uri != null ?
                            uri.toString() : article.url.toString();

                    ShareManager.shareText(context, url,
                            article.kind, article.sourceName, ArticleInfo.ShareTarget.SHARE_WHATSAPP,
                            article.extendedFields != null ?
                                    article.extendedFields.supervisedKeywords : null, true);
                    break;

                case "com.facebook.orca":
                    uri = article.shareUri;
                    url =  uri != null ?
                            uri.toString() : article.url.toString();

                    ShareManager.shareText(context, url, article.kind,
                            article.sourceName, ArticleInfo.ShareTarget.SHARE_MESSENGER,
                            article.extendedFields != null ?
                                    article.extendedFields.supervisedKeywords : null, true);
                    break;

            }
        }

        @Override
        public void onClick(View view) {
            // Reads the item through getItem() rather than the field set in onBound, and ignores
            // clicks on an unbound holder.
            if (getItem() == null) return;
            ArticleShareBar.ShareBarItem item = (ArticleShareBar.ShareBarItem) getItem();
            Context context = view.getContext();
            int id = view.getId();

            // Every feedback payload uses this origin; only the third value differs by button: 1
            // for Facebook, 5 for Messenger and 3 for WhatsApp.
            FeedbackOrigin origin = FeedbackOrigin.BOTTOM_OF_BODY;
            if (id == ViewIds.facebook_button_container) {
                // Installation is checked again at click time; when the app is missing, a toast
                // with duration 5000 names it, and feedback is posted either way.
                if (DeviceInfo.isPackageInstalled("com.facebook.katana")) {
                    shareTo(context, "com.facebook.katana");
                } else {
                    Toast2.make(context, context.getString(StringIds.app_not_installed,
                            context.getString(StringIds.app_facebook)),
                            5000).show(false);
                }
                String articleId = item.article.meta.id;
                EventDispatcher2.post(new FeedbackPayload(articleId, origin, 1));
            } else if (id == ViewIds.extra_button_container) {
                // This branch uses the item view's context for sharing and toasts, not the clicked
                // view's.
                Context itemContext = itemView.getContext();
                if (AuthorizedDomainsConfig.MESSENGER_LOCALE.equals(App.appState().getNewsFeedBackend().getLocale())) {
                    shareTo(itemContext, "com.facebook.orca");
                    String articleId = item.article.meta.id;
                    EventDispatcher2.post(new FeedbackPayload(articleId, origin, 5));
                } else {
                    // In the non-Messenger locale, WhatsApp is shared only if installed, else the
                    // toast is shown; the payload follows in both cases.
                    if (DeviceInfo.isPackageInstalled("com.whatsapp")) {
                        shareTo(itemContext, "com.whatsapp");
                    } else {
                        Toast2.make(itemContext, itemContext.getString(StringIds.app_not_installed,
                                itemContext.getString(StringIds.app_whatsapp)),
                                5000).show(false);
                    }
                    String articleId = item.article.meta.id;
                    EventDispatcher2.post(new FeedbackPayload(articleId, origin, 3));
                }
            }
        }

        @Override
        public void onBound(@NonNull FeedItem2 item) {
            super.onBound(item);
            // Only a ShareBarItem updates the field and the buttons, while the listener below is
            // registered for any bound item.
            if (item instanceof ArticleShareBar.ShareBarItem) {
                this.item = (ArticleShareBar.ShareBarItem) item;
                shareButtons.article = this.item.article;
                shareButtons.refresh();
            }
            EventDispatcher2.register(eventSubscriber);
        }

        @Override
        public void onDarkModeChanged(boolean enabled) {
            super.onDarkModeChanged(enabled);
            // Refresh lets the reaction buttons restyle for the new mode.
            shareButtons.refresh();
        }

        @Override
        public void onUnbound() {
            // Unregistered before super.onUnbound, pairing with the register call in onBound.
            EventDispatcher2.unregister(eventSubscriber);
            super.onUnbound();
        }

        public final class FeedbackEventListener {

            @Subscribe
            public void onFeedbackEvent(@NonNull ReactionUpdateEvent event) {
                // Only events for the bound article's id update the buttons; events that arrive
                // before the first bind are ignored because item is null.
                if (item != null && Objects.equals(event.article.meta.id, item.article.meta.id)) {
                    shareButtons.onArticleUpdated();
                }
            }
        }

    }

}
