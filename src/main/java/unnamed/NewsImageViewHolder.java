package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.social.widget.AspectRatioSocialImageView;

public final class NewsImageViewHolder extends NewsPostViewHolder {

  /**
   * Computed once, when the class loads.
   */
  public static final int ROUND_CORNER_RADIUS =
      (int) DimenUtil.dpToPx(4.0F);

  @NonNull public final AspectRatioSocialImageView previewImage;

  public NewsImageViewHolder(@NonNull View itemView) {
    super(itemView);
    previewImage = itemView.findViewById(ViewIds.preview_image);
    previewImage.setDrawableFactoryForRoundCorner(ROUND_CORNER_RADIUS);
  }

  @Override public void onBound(@NonNull FeedItem2 feedItem) {
    super.onBound(feedItem);
    AspectRatioSocialImageView image = previewImage;
    // boundItem is set by super.onBound. Without it, or without author info, nothing is loaded.
    if (boundItem == null) return;
    AuthorInfo info = boundItem.entry.data.authorInfo;
    if (info == null) return;
    // A height of 0 is skipped to avoid dividing by zero. For example, 1080 by 720 gives a ratio
    // of 1.5.
    if (info.height != 0) {
      image.aspectRatio = (float) info.width / info.height;
      image.requestLayout();
    }
    String url = info.url;
    if (!TextUtils.isEmpty(url)) {
      image.loadImage(url, 4096, null);
    }
  }

  @Override public void onUnbound() {
    // Clears the image so a recycled holder does not show the previous picture.
    previewImage.clearImage();
    super.onUnbound();
  }
}
