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
import com.opera.android.news.newsfeed.FeedItem;
import com.opera.android.news.social.widget.SocialUserNotificationAvatarView;

/**
 * Row for a social notification: avatars, formatted content with a timestamp, and an optional
 * article headline with a thumbnail. Dividers are indented by the avatar size.
 */
public final class SocialNotificationViewHolder2 extends DividerViewHolder {
    public static final FormatSpec EMPTY_FORMAT;
    public static final LayoutSpec EMPTY_LAYOUT;
    public final int avatarSize;
    @NonNull
    public final SocialUserNotificationAvatarView avatarView;
    @NonNull
    public final AsyncImageView thumbnailView;
    @NonNull
    public final StylingTextView contentText;
    @NonNull
    public final StylingTextView articleText;
    @Nullable
    public ContentLinkHandler clickListenerHolder;

    static {
        EMPTY_FORMAT = new FormatSpec(0);
        EMPTY_LAYOUT = new LayoutSpec(0);
    }

    public SocialNotificationViewHolder2(int dividerColorRes, int avatarSizeRes, int avatarViewId, @NonNull View itemView) {
        super(itemView, dividerColorRes, avatarViewId);
        Resources res = itemView.getResources();
        // A resource id of 0 gives size 0, so the divider is not shifted.
        int size = avatarSizeRes == 0 ? 0 : res.getDimensionPixelSize(avatarSizeRes);
        this.avatarSize = size;
        this.avatarView = (SocialUserNotificationAvatarView) itemView.findViewById(ViewIds.social_user_notification_avatar);
        this.contentText = (StylingTextView) itemView.findViewById(ViewIds.social_content);
        this.articleText = (StylingTextView) itemView.findViewById(ViewIds.article_content);
        this.thumbnailView = (AsyncImageView) itemView.findViewById(ViewIds.article_thumbnail);
    }

    @Override
    public final void bind(@NonNull ContentItem contentItem, boolean forceUpdate) {
        SocialNotification2 notification = (SocialNotification2) contentItem;
        this.currentItem = notification;
        SocialNotificationData notificationItem = (SocialNotificationData) notification.data;
        this.avatarView.updateAvatars(notificationItem);
        Context context = this.itemView.getContext();
        int highlightStyle = StyleIds.Social_TextAppearance_HighLight;
        // Links use the handler created in bindListeners, which is still null if bind runs before
        // it.
        ContentLinkHandler linkHandler = this.clickListenerHolder;
        SpannableStringBuilder content = SocialTextFormatter.format(context, notificationItem.content, highlightStyle, false, linkHandler);
        SpannableStringBuilder text = SocialTextFormatter.appendTimestamp(this.itemView, content, notificationItem.timestamp, StyleIds.Social_TextAppearance_Comment_AuthorTimeStamp);
        this.contentText.setText(text);
        // LinkMovementMethod lets clickable spans in the content respond to taps.
        this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // The headline is set only when there is an article, and the thumbnail only when that
        // article has a non-empty first image URL.
        if (notificationItem.article != null) {
            NewsItem feedItem = (NewsItem) notificationItem.article;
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
        // Avatars and the image are cleared before the base unbind runs.
        this.avatarView.clearAvatars();
        this.thumbnailView.clearImage();
        super.onUnbind();
    }

    @Override
    public final void bindClickListeners(@NonNull ActionTarget.ActionTargetListener listener) {
        super.bindClickListeners(listener);
        // Avatar and content clicks go to the same listener, tagged 0 and 1.
        avatarView.setOnClickListener(new ClickDispatcher5(0, this, listener));
        contentText.setOnClickListener(new IndexedClickListener(1, this, listener));
        // Created again for each listener binding; used the next time bind formats content.
        this.clickListenerHolder = new ContentLinkHandler(this, listener);
    }

    @Override
    public final void drawDivider(@NonNull Rect rect, @NonNull Canvas canvas, @NonNull RecyclerView parent, int itemPosition) {
        // The last item gets no divider. Others are offset by avatarSize before the base drawing.
        if (DividerViewHolder.isLastItem(parent, itemPosition)) {
            return;
        }
        offsetLeftRect(this.avatarSize, rect);
        super.drawDivider(rect, canvas, parent, itemPosition);
    }

    @Override
    public final void openNewsItem() {
        // The base open always runs first. The article is opened only with a current item, a
        // session, an article and a non-null feed item.
        super.openNewsItem();
        if (this.currentItem == null) {
            return;
        }
        SessionInfo session = getNewsFeedBackend().sessionManager.session;
        if (session == null) {
            return;
        }
        ContentItem listItem = this.currentItem;
        if (((SocialNotificationData) ((SocialNotification2) listItem).data).article == null) {
            return;
        }
        FeedItem feedItem = ((NewsItem) ((SocialNotificationData) ((SocialNotification2) listItem).data).article).createFeedItem((Item) ((SocialNotification2) listItem).data, session);
        if (feedItem == null) {
            return;
        }
        getNewsFeedBackend().openItem(feedItem);
    }
}
