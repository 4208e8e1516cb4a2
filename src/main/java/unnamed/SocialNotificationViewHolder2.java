/*
 * List view holder for a social notification row. It shows the notification's avatars and its
 * formatted message with a timestamp and tappable links, and, when the target is a NewsItem, a
 * headline and thumbnail. bind passes along whatever clickListenerHolder holds at that moment, so
 * it is null unless bindClickListeners ran first; onUnbind clears the avatars and thumbnail.
 * Dividers are inset by avatarSize and skipped after the last row, and openNewsItem also reports
 * the target article as shown when a news session exists.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.social.widget.SocialUserNotificationAvatarView;

public final class SocialNotificationViewHolder2 extends DividerViewHolder {
    /** Creates this holder (HolderFactory5 kind 0) for NOTIFICATION_ARTICLE rows. */
    public static final ActionTarget.ViewHolderFactory EMPTY_FORMAT = new HolderFactory5(0);
    public static final LayoutSpec EMPTY_LAYOUT;
    /**
     * Pixel size of the avatar dimension, or 0 when no resource was given; drawDivider uses it to
     * adjust the divider's left edge.
     */
    public final int avatarSize;
    @NonNull
    public final SocialUserNotificationAvatarView avatarView;
    @NonNull
    public final AsyncImageView thumbnailView;
    @NonNull
    public final StylingTextView contentText;
    @NonNull
    public final StylingTextView articleText;
    /** Handles taps on links in the content; see SocialTextFormatter.format. */
    @Nullable
    public NewsFeedCallbacks2 clickListenerHolder;

    static {
        EMPTY_LAYOUT = new LayoutSpec(0);
    }

    public SocialNotificationViewHolder2(int dividerColorRes, int avatarSizeRes, int avatarViewId, @NonNull View itemView) {
        super(itemView, dividerColorRes, avatarViewId);
        Resources res = itemView.getResources();
        // A resource id of 0 means none, so getDimensionPixelSize is not called and the size stays
        // 0.
        int size = avatarSizeRes == 0 ? 0 : res.getDimensionPixelSize(avatarSizeRes);
        this.avatarSize = size;
        // These lookups use fixed ids, so the item layout must contain all four views for the
        // casts and later calls to work.
        this.avatarView = (SocialUserNotificationAvatarView) itemView.findViewById(ViewIds.social_user_notification_avatar);
        this.contentText = (StylingTextView) itemView.findViewById(ViewIds.social_content);
        this.articleText = (StylingTextView) itemView.findViewById(ViewIds.article_content);
        this.thumbnailView = (AsyncImageView) itemView.findViewById(ViewIds.article_thumbnail);
    }

    @Override
    public final void bind(@NonNull Object contentItem, boolean forceUpdate) {
        super.bind(contentItem, forceUpdate);
        // contentItem must be a ListItem2 whose data is a SocialNotification; anything else fails
        // with a ClassCastException.
        ListItem2 notification = (ListItem2) contentItem;
        SocialNotification<?> notificationItem = (SocialNotification<?>) notification.data;
        this.avatarView.updateAvatars(notificationItem);
        Context context = this.itemView.getContext();
        int highlightStyle = StyleIds.Social_TextAppearance_HighLight;
        NewsFeedCallbacks2 linkHandler = this.clickListenerHolder;
        // The message is formatted with the highlight style and the link handler, and the
        // timestamp is then appended in the author-timestamp style.
        SpannableStringBuilder content = SocialTextFormatter.format(context, notificationItem.message, highlightStyle, false, linkHandler);
        SpannableStringBuilder text = SocialTextFormatter.appendTimestamp(this.itemView, content, notificationItem.timestamp, StyleIds.Social_TextAppearance_Comment_AuthorTimeStamp);
        this.contentText.setText(text);
        // LinkMovementMethod is what lets the clickable spans in the text receive taps.
        this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // The headline is set only when there is an article, and the thumbnail only when that
        // article has a non-empty first image URL.
        // An article notification's target is the article.
        if (notificationItem.target instanceof NewsItem) {
            NewsItem feedItem = (NewsItem) notificationItem.target;
            String feedItemHeadline = feedItem.headline;
            this.articleText.setText(feedItemHeadline);
            if (!TextUtils.isEmpty(feedItem.getFirstImageUrl())) {
                String imageUrl = feedItem.getFirstImageUrl();
                this.thumbnailView.setImageUrl(imageUrl, 4096, null);
            }
        }
    }

    @Override
    public final void onUnbind() {
        // Avatars and the image are released before the base class cleans up.
        this.avatarView.clearAvatars();
        this.thumbnailView.clearImage();
        super.onUnbind();
    }

    @Override
    public final void bindClickListeners(@NonNull ActionTarget.ActionTargetListener listener) {
        super.bindClickListeners(listener);
        // Avatar and content clicks both report the "holder" action with the clicked view.
        avatarView.setOnClickListener(new ClickDispatcher5(1, this, listener));
        contentText.setOnClickListener(new ClickDispatcher5(1, this, listener));
        // A new handler is built each time listeners are bound, and bind reads it when formatting
        // links.
        this.clickListenerHolder = new NewsFeedCallbacks2(this, listener);
    }

    @Override
    public final void drawDivider(@NonNull Rect rect, @NonNull Canvas canvas, @NonNull RecyclerView parent, int itemPosition) {
        // The last row gets no divider.
        if (DividerViewHolder.isLastItem(parent, itemPosition)) {
            return;
        }
        // The rect is passed through offsetLeftRect with avatarSize before the base class draws
        // it.
        offsetLeftRect(this.avatarSize, rect);
        super.drawDivider(rect, canvas, parent, itemPosition);
    }

    /**
     * Besides the base impression, the notification's article (if any) is reported as shown. That
     * needs the news account's request; without it, or for an item without id, nothing more is
     * reported.
     */
    @Override
    public final void openNewsItem() {
        super.openNewsItem();
        // With nothing bound there is nothing more to report.
        if (this.item == null) {
            return;
        }
        NewsFeedBackend backend = getNewsFeedBackend();
        // A null value means no news session is available, so only the base impression counts.
        CachedRequest session = backend.sourceLoader.value;
        if (session == null) {
            return;
        }
        SocialNotification<?> data = (SocialNotification<?>) ((ListItem2) this.item).data;
        if (!(data.target instanceof NewsItem)) {
            return;
        }
        NewsItem newsItem = (NewsItem) data.target;
        // createFeedItem may return null, in which case the article is not reported.
        NewsArticle article = newsItem.createFeedItem(newsItem, session);
        if (article == null) {
            return;
        }
        backend.onArticleShown(article);
    }
}
