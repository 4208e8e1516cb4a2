/*
 * Page that lists gallery media in a three-column vertical staggered grid. Its data comes from one
 * lazily made GalleryAdapter, which loads on the app's background executor and never loads more.
 * Tapping a holder whose item is a video attachment opens a video preview on top; the tap is
 * passed to the base in every case. Video gallery items get their own view factory, and dismissing
 * the page finishes the publish timer only when paging is enabled.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.opera.android.App;

public final class UploadGalleryFragment extends FeedItemHolder {

    public final class GalleryAdapter extends ItemDataSource {
        /**
         * Empty, so the listener is never called and the list holds only what loadData gives.
         */
        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ItemDataSource.ListResultListener listResultListener) {
        }

        @Override
        public final void loadData(@Nullable FeedLoadCallback callback) {
            // The work runs off the calling thread in LoadRunnable with code 3, which gets this
            // source and the callback.
            App.backgroundExecutor.execute(new LoadRunnable(3, this, callback));
        }
    }

    @NonNull
    public final Consumer2<IndexedPair<MediaAttachment.VideoAttachment, MediaAttachment.ImageAttachment>> itemsSource;

    public final boolean enablePaging;

    @Nullable
    public GalleryAdapter adapter;

    public UploadGalleryFragment(@NonNull Consumer2<IndexedPair<MediaAttachment.VideoAttachment, MediaAttachment.ImageAttachment>> itemsSource2, boolean enablePaging1) {
        this.itemsSource = itemsSource2;
        this.enablePaging = enablePaging1;
    }

    @Override
    public final void onDismissRequest(boolean arrowEnabled) {
        // The timer is finished only when paging is enabled; the page then closes as any other.
        if (enablePaging) {
          PublishTimer timer = PublishTimer.getInstance();
          timer.finish();
        }
        super.onDismissRequest(arrowEnabled);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taps on the arrow container go to ClickHandler13 with this page and code 9.
        view.findViewById(ViewIds.actionbar_arrow_container).setOnClickListener(new ClickHandler13(this, 9));
        // The next button is hidden.
        view.findViewById(ViewIds.next).setVisibility(View.GONE);
    }

    @Override
    @NonNull
    public final ItemDataSource getItemList() {
        // Made once and reused, so every call returns the same source.
        if (adapter == null) {
            adapter = new GalleryAdapter();
        }
        return adapter;
    }

    @Override
    public final int getLayoutResId() {
        return LayoutIds.layout_upload_gallery;
    }

    @Override
    @NonNull
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Three spans.
        return new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public final void onItemAction(@NonNull ActionTarget<ListItem2<?>> view, @NonNull View target, @NonNull ListItem2<?> item, @NonNull String clickTag) {
        if ("holder".equals(clickTag)) {
            Object clickedObject = item.data;
            if (clickedObject instanceof MediaAttachment.VideoAttachment) {
                MediaAttachment.VideoAttachment videoAttachment = (MediaAttachment.VideoAttachment) clickedObject;
                // The second argument to create is false; VideoPreviewFragment gets the attachment
                // and a FragmentCallback2 for this page.
                openFragment(BaseFragment.FragmentTransaction.create(new VideoPreviewFragment(videoAttachment, new FragmentCallback2(this, 1)), false));
            }
        }
        super.onItemAction(view, target, item, clickTag);
    }

    @Override
    public final void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> feedAdapter) {
        super.registerItemTypes(feedAdapter);
        // Added after the base types so the gallery video type also has a factory.
        feedAdapter.registerViewFactory(AdFlags.CLIP_GALLERY_VIDEO, VideoThumbnailViewHolder.DECODER_POOL);
    }
}
