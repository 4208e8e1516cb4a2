/*
 * Binds an image post into a holder whose preview has 4dp rounded corners. Binding sizes the view
 * from the picture's dimensions and loads its URL. Unbinding clears the image before the base
 * class unbinds.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.social.widget.AspectRatioSocialImageView;

public final class NewsImageViewHolder extends NewsPostViewHolder {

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
    // feedItem is set by super.onBound. Without it, or without a single picture, nothing is loaded.
    if (this.feedItem == null) return;
    FeedItem3<?> post = (FeedItem3<?>) this.feedItem.entry.content;
    if (post.type != FeedItem3.Type.IMAGE || !(post.media instanceof AuthorInfo)) return;
    AuthorInfo info = (AuthorInfo) post.media;
    if (info.height != 0) {
      // Float division: for example, 1200 by 800 gives 1.5. A height of 0 is skipped, which avoids
      // an infinite or NaN ratio, and requestLayout makes the new ratio take effect.
      image.aspectRatio = (float) info.width / info.height;
      image.requestLayout();
    }
    String url = info.url;
    if (!TextUtils.isEmpty(url)) {
      image.loadImage(url, 4096, null);
    }
  }

  @Override public void onUnbound() {
    previewImage.clearImage();
    super.onUnbound();
  }
}
