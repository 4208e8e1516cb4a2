package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.social.widget.GridImagesView;

import java.util.ArrayList;

/** A squad post row of the post lists with several pictures (post_holder_for_pics), shown as a grid. */
public final class PicsPostViewHolder extends SocialFeedViewHolder {
    @NonNull
    public final GridImagesView imagesView;

    public PicsPostViewHolder(View view, int paddingDimenRes, int dividerColor, boolean hideFollowButton,
            boolean option2, boolean option3, boolean option4) {
        super(view, paddingDimenRes, dividerColor, hideFollowButton, option2, option3, option4);
        imagesView = view.findViewById(ViewIds.grid_images);
    }

    @Override
    public void bind(@NonNull ListItem2<FeedItem3<?>> item, boolean cameFromPool) {
        super.bind(item, cameFromPool);
        FeedItem3<?> post = item.data;
        imagesView.clear();
        if (post.type != FeedItem3.Type.IMAGES || post.media == null) {
            return;
        }
        // The urls keep the pictures' order, so a clicked index is a position in the post's list.
        ArrayList<String> urls = new ArrayList<>();
        for (AuthorInfo image : ((ImageList<AuthorInfo>) post.media).images) {
            urls.add(image.url);
        }
        imagesView.setImages(urls);
    }
}
