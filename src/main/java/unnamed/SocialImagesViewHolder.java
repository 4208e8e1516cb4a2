/*
 * View holder for a social post with an image grid. bind runs the base binding first; for IMAGES
 * posts it then collects each image URL in order and hands the list to GridImagesView. Clicking an
 * image stores its index in the item view's tag and reports detail_images_Click to the listener.
 * Long clicks do nothing. Both factories pass 0 as the padding resource.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.social.widget.GridImagesView;

import java.util.ArrayList;

public final class SocialImagesViewHolder extends SocialPostViewHolder<FeedItem3<?>> {
    @NonNull
    public final GridImagesView imagesView;

    /** The post detail page's pictures row; the new detail layout uses the feed's post row without the avatar's follow badge. */
    public static final ActionTarget.ViewHolderFactory FACTORY =
            (inflater, parent) -> new SocialImagesViewHolder(inflater.inflate(LayoutIds.post_detail_holder_for_pics, parent, false), 0, false);
    public static final ActionTarget.ViewHolderFactory NEW_LAYOUT_FACTORY =
            (inflater, parent) -> new SocialImagesViewHolder(inflater.inflate(LayoutIds.post_holder_for_pics, parent, false), 0, true);

    public SocialImagesViewHolder(View view, int paddingDimenRes, boolean hideFollowButton) {
        super(view, paddingDimenRes, hideFollowButton);
        this.imagesView = view.findViewById(ViewIds.grid_images);
    }

    @Override
    public final void bind(@NonNull ListItem2<FeedItem3<?>> item, boolean full) {
        super.bind(item, full);
        FeedItem3 feedItem = item.data;
        // Other post types get only the base binding. An IMAGES post with null media returns
        // before the grid is touched, so the grid keeps whatever images it showed before.
        if (feedItem.type == FeedItem3.Type.IMAGES) {
            ArrayList<String> urls;
            ImageList<AuthorInfo> images = (ImageList<AuthorInfo>) feedItem.media;
            if (images == null) {
                return;
            }
            ArrayList<AuthorInfo> srcList = images.images;
            urls = new ArrayList<>(srcList.size());
            // URLs keep the item order, so a click index matches the position in images.images.
            for (int i = 0; i < srcList.size(); i++) {
                urls.add(srcList.get(i).url);
            }
            GridImagesView gridImagesView = this.imagesView;
            // When full is false the grid is cleared before the new images are set.
            if (!full) {
                gridImagesView.clear();
            }
            gridImagesView.setImages(urls);
        }
    }

    @Override
    public final void bindClickListeners(@NonNull ActionTarget.ActionTargetListener<ListItem2<FeedItem3<?>>> listener) {
        super.bindClickListeners(listener);
        GridImagesView.OnImagesOperatedListener imagesListener = new GridImagesView.OnImagesOperatedListener() {
            @Override
            public final void onImageClick(int index) {
                SocialImagesViewHolder holder = SocialImagesViewHolder.this;
                // The index goes into the tag before the callback because onItemAction receives
                // only the holder, view and item, so the listener reads the tag to learn which
                // image was pressed.
                holder.itemView.setTag(index);
                View itemView = holder.itemView;
                ListItem2 boundItem = (ListItem2) holder.item;
                listener.onItemAction(holder, itemView, boundItem, "detail_images_Click");
            }

            @Override
            public final void onImageLongClick(int index) {

            }
        };
        this.imagesView.setOnImagesOperatedListener(imagesListener);
    }
}
