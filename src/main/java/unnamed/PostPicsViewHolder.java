package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.social.widget.GridImagesView;

import java.util.ArrayList;

/** A squad post row with several pictures, shown as a grid under the post's text. */
public final class PostPicsViewHolder extends PostMediaViewHolder {
    /** The post list categories' pictures row: the feed's pictures post layout (as SocialImagesViewHolder's new layout). */
    public static final ActionTarget.ViewHolderFactory CATEGORY_FACTORY = SocialImagesViewHolder.NEW_LAYOUT_FACTORY;

    @NonNull
    public final GridImagesView imagesView;

    public PostPicsViewHolder(@NonNull View itemView) {
        super(itemView);
        imagesView = itemView.findViewById(ViewIds.grid_images);
    }

    @Override
    public void bindMedia(@NonNull FeedItem3<?> post) {
        if (post.type != FeedItem3.Type.IMAGES || post.media == null) {
            return;
        }
        ArrayList<AuthorInfo> images = ((ImageList<AuthorInfo>) post.media).images;
        // The urls keep the pictures' order, so a clicked index is a position in the post's list.
        ArrayList<String> urls = new ArrayList<>(images.size());
        for (AuthorInfo image : images) {
            urls.add(image.url);
        }
        imagesView.clear();
        imagesView.setImages(urls);
    }

    @Override
    public void onUnbound() {
        // A recycled row does not show the previous post's pictures.
        imagesView.clear();
        super.onUnbound();
    }
}
