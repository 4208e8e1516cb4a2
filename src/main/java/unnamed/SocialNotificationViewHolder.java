/*
 * Binds a social notification row. The row shows sender avatars, a formatted message with its
 * timestamp and, for clip targets, the clip text, a thumbnail and a video icon. The four static
 * factories create the holder variants. Click handling is attached separately.
 * `bindClickListeners` creates the link listener that `bind` then passes to the text formatter, so
 * `bind` uses whatever listener is current when it runs. Dividers are drawn inset by a spacing
 * that is resolved once, in the constructor.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.social.widget.SocialUserNotificationAvatarView;

public final class SocialNotificationViewHolder extends DividerViewHolder {
    public static final HolderFactory FACTORY_I = new HolderFactory(0);
    public static final HolderFactory2 FACTORY_J = new HolderFactory2(0);
    public static final ViewHolderFactory2 FACTORY_K = new ViewHolderFactory2(0);
    public static final SocialHolderFactory FACTORY_L = new SocialHolderFactory(0);
    /** Notification-page rows for clips (page divider; the video icon follows the clip type). */
    public static final ActionTarget.ViewHolderFactory CLIP_FACTORY = FACTORY_L;
    /** Notification-page rows for posts (page divider; the video icon always shows). */
    public static final ActionTarget.ViewHolderFactory POST_FACTORY = FACTORY_K;
    @NonNull
    public final SocialUserNotificationAvatarView avatarView;
    @NonNull
    public final StylingTextView contentText;
    @NonNull
    public final StylingTextView clipText;
    @NonNull
    public final AsyncImageView clipThumbnail;
    public final boolean videoAllowed;
    @NonNull
    public final View videoIcon;
    @Nullable
    public NewsFeedCallbacks2 actionListener;
    public final int spacingPx;

    public SocialNotificationViewHolder(@NonNull View view, boolean videoAllowed, int thinDividerHeight, int spacingRes,
            int pullRefreshHeight) {
        super(view, thinDividerHeight, pullRefreshHeight);
        // A resource id of 0 means no inset. Any other id is resolved to whole pixels once, here.
        spacingPx = spacingRes == 0 ? 0 : view.getResources().getDimensionPixelSize(spacingRes);
        avatarView = view.findViewById(ViewIds.social_user_notification_avatar);
        contentText = view.findViewById(ViewIds.social_content);
        clipText = view.findViewById(ViewIds.clip_content);
        clipThumbnail = view.findViewById(ViewIds.clip_thumbnail);
        videoIcon = view.findViewById(ViewIds.video_icon);
        this.videoAllowed = videoAllowed;
    }

    @Override
    public final void bind(@NonNull Object contentItem, boolean isRefresh /* Unused */) {
        super.bind(contentItem, isRefresh);
        ListItem2 listItem = (ListItem2) contentItem;
        SocialNotification<?> notificationData = (SocialNotification<?>) listItem.data;

        avatarView.updateAvatars(notificationData);

        // `actionListener` stays null until `bindClickListeners` has run. A bind before that
        // formats the message with a null listener.
        SpannableStringBuilder content =
                SocialTextFormatter.format(itemView.getContext(), notificationData.message,
                        StyleIds.Social_TextAppearance_HighLight, false, actionListener);
        SpannableStringBuilder stringBuilder = SocialTextFormatter.appendTimestamp(itemView, content,
                notificationData.timestamp, StyleIds.Social_TextAppearance_Comment_AuthorTimeStamp);
        contentText.setText(stringBuilder);
        // The shared span click listener lets taps on links inside the formatted text reach their
        // spans.
        contentText.setOnTouchListener(ViewUtils.SpanClickListener.getInstance());

        // A clip or post notification's target is the clip. When the item has no clip, the clip
        // text, thumbnail and video icon are not touched by this bind.
        if (notificationData.target instanceof SocialClip) {
            SocialClip clip = (SocialClip) notificationData.target;
            SpannableStringBuilder clipString = SocialTextFormatter.format(itemView.getContext(), clip.text, 0,
                    false, null);

            clipText.setText(clipString);

            boolean isVideo = clip.isVideo();
            // Only a non-video clip shown where video is allowed hides the icon, and its thumbnail
            // then follows `thumbnailHidden`. In every other case, both the icon and the thumbnail
            // are shown.
            if (videoAllowed && !isVideo) {
                videoIcon.setVisibility(View.GONE);
                if (clip.thumbnailHidden) {
                    clipThumbnail.setVisibility(View.GONE);
                } else {
                    clipThumbnail.setVisibility(View.VISIBLE);
                }
            } else {
                videoIcon.setVisibility(View.VISIBLE);
                clipThumbnail.setVisibility(View.VISIBLE);
            }
            String imageUrl = clip.thumbnailUrl;
            // This checks visibility after the branch above. A hidden thumbnail never starts a
            // load, and neither does an empty URL.
            if (!TextUtils.isEmpty(imageUrl) && clipThumbnail.getVisibility() == View.VISIBLE) {
                clipThumbnail.loadImage(imageUrl, 4096, null);
            }
        }
    }

    @Override
    public final void onUnbind() {
        // The avatar images and the thumbnail are cleared before the parent's unbind runs.
        avatarView.clearAvatars();
        clipThumbnail.clearImage();
        super.onUnbind();
    }

    @Override
    public final void bindClickListeners(@NonNull ActionTarget.ActionTargetListener actionTargetListener) {
        super.bindClickListeners(actionTargetListener);
        ActionClickListener11 listener = new ActionClickListener11(2, this, actionTargetListener);
        avatarView.setOnClickListener(listener);
        // The new listener replaces any earlier one and is used only from the next `bind`.
        actionListener = new NewsFeedCallbacks2(this, actionTargetListener);
    }

    @Override
    public final void drawDivider(@NonNull Rect rect, @NonNull Canvas canvas, @NonNull RecyclerView recyclerView,
            int position) {
        // The last item gets no divider. Every other divider is shifted left by `spacingPx` before
        // the parent draws it.
        if (DividerViewHolder.isLastItem(recyclerView, position)) {
            return;
        }
        offsetLeftRect(spacingPx, rect);
        super.drawDivider(rect, canvas, recyclerView, position);
    }
}
