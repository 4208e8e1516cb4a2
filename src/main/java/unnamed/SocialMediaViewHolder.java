/*
 * View holder for a social video or live post that binds an author avatar, a preview image, a
 * duration label and a live icon, any of which may be absent from the inflated layout. The
 * constructor sizes the preview to screen width at 16:9. bind picks the preview scale by aspect
 * ratio, loads the thumbnail and sets a placeholder color derived from the video id, and shows
 * either the duration or the live icon according to the fixed media type. onUnbind clears loaded
 * images before the superclass unbinds, and bindClickListeners adds comment and avatar handlers on
 * top of the base listeners.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.social.media.widget.VideoControl;
import com.opera.android.news.social.widget.SocialUserAvatarView;

public final class SocialMediaViewHolder extends SocialPostViewHolder {
    public static final DiffCallback DIFF_FACTORY = new DiffCallback(0);
    public static final PayloadMapper PAYLOAD_FACTORY = new PayloadMapper(1);

    @Nullable
    public final SocialUserAvatarView avatarView;
    @Nullable
    public final AsyncImageView previewImage;
    @Nullable
    public final StylingTextView timeText;
    @Nullable
    public final StylingImageView liveIcon;
    @NonNull
    public final VideoControl.MediaType mediaType;

    public SocialMediaViewHolder(int layout, @NonNull View itemView, @NonNull VideoControl.MediaType mediaType) {
        super(itemView, layout, 0);
        // Any of these lookups yields null when the layout lacks that id, which is why every later
        // use is null-checked.
        avatarView = itemView.findViewById(ViewIds.user_head);
        previewImage = itemView.findViewById(ViewIds.preview_image);
        timeText = itemView.findViewById(ViewIds.video_tips_time);
        liveIcon = itemView.findViewById(ViewIds.video_live);
        // Only a visible preview is resized, to full screen width and width*9/16 height with
        // integer division, so a 1080 px width gives 607 px.
        if (previewImage != null && previewImage.getVisibility() == View.VISIBLE) {
            int w = DimenUtil.getScreenWidth();
            ViewGroup.LayoutParams params = previewImage.getLayoutParams();
            params.width = w;
            params.height = (w * 9) / 16;
            previewImage.setLayoutParams(params);
        }
        // The media type is fixed per holder, and bind uses it to choose between the duration
        // label and the live icon.
        this.mediaType = mediaType;
    }

    @Override
    public void bind(@NonNull ListItem2 i, boolean contentUpdate) {
        var item = i;
        // The superclass binds first, then this holder adds its media-specific views.
        super.bind(item, contentUpdate);
        // Assumes the item's data is a ClipPost; any other type throws ClassCastException.
        var clip = (ClipPost) item.data;
        if (avatarView != null) {
            avatarView.setDisplayFollow(false);
            avatarView.bindUser(clip.author);
        }
        if (previewImage != null) {
            ImageView.ScaleType type;
            // Float division: 1920x1080 gives about 1.78 and crops, while 1080x1920 gives 0.56 and
            // fits. A zero height gives infinity, or NaN when both sides are zero, and each fails
            // the <= test and so crops.
            float widthToHeight = (float) clip.video.width / clip.video.height;
            if (widthToHeight <= 1.0f) {
                type = ImageView.ScaleType.FIT_CENTER;
            } else {
                // landscape ratio
                type = ImageView.ScaleType.CENTER_CROP;
            }
            previewImage.setScaleType(type);
            // An empty thumbnail URL skips loading, but the placeholder below is still set.
            if (!TextUtils.isEmpty(clip.video.thumbnail.url)) {
                previewImage.loadImage(clip.video.thumbnail.url, 4096, null);
            }

            // The color depends only on the video id, so a video always gets the same placeholder.
            // For example, a hash of -7 with 5 colors picks index 2.
            int index = Math.abs(clip.video.id.hashCode());
            int color = FeedTypes.colors[index % FeedTypes.colors.length];
            previewImage.setPlaceholderDrawable(new ColorDrawable(color));
        }

        // Live posts hide the duration and show the live icon, and other types do the reverse, so
        // a recycled holder never shows both.
        if (mediaType == VideoControl.MediaType.LIVE) {
            if (timeText != null) {
                timeText.setVisibility(View.GONE);
            }
            if (liveIcon != null) {
                liveIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (timeText != null) {
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(TimeFormatter.format(clip.video.duration));
            }
            if (liveIcon != null) {
                liveIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUnbind() {
        // Images are released before super.onUnbind so a recycled view does not keep showing the
        // previous post.
        if (avatarView != null) {
            avatarView.clearImages();
        }
        if (previewImage != null) {
            previewImage.clearImage();
        }
        super.onUnbind();
    }

    @Override
    public void bindClickListeners(@NonNull ActionTarget.ActionTargetListener listener) {
        super.bindClickListeners(listener);
        // commentLayout comes from the superclass and may be null when the layout has no comment
        // area.
        View view = this.commentLayout;
        if (view != null) {
            view.setOnClickListener(new ItemClickListener(2, this, listener));
        }
        // The avatar listener is built unconditionally but attached only when an avatar view
        // exists.
        var cb = new AvatarClickListener(0, this, listener);
        if (avatarView != null) {
            avatarView.setOnClickListener(cb);
        }
    }
}
