/*
 * Handles the outcome of loading one clip for a clip detail screen. onSuccess wraps the loaded
 * ClipPost in a KeyedEntry stored on the fragment, marks it seen, gives the data source the clip's
 * author and data, and registers comment view factories for the clip's group id. It then builds
 * the list items and passes them to the listener. onFinished shows or hides the snapshot layout
 * based on whether the clip is downloadable, refreshes the fragment's views and starts playback.
 * Both methods reach the fragment through the data source's fragment field.
 */
package unnamed;

import android.view.View;

import com.opera.android.BaseFragment;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ClipLoadCallback extends BaseFragment.Callback {
    public final ClipDetailFragment.ClipDetailDataSource dataSource;
    public final ItemDataSource.ListResultListener callback;

    public ClipLoadCallback(ClipDetailFragment.ClipDetailDataSource clipDetailDataSource, ItemDataSource.ListResultListener feedLoadCallback) {
        // Callback is an inner class of BaseFragment, so the data source's fragment is passed as
        // its enclosing instance.
        clipDetailDataSource.fragment.super();
        this.dataSource = clipDetailDataSource;
        this.callback = feedLoadCallback;
    }

    @Override
    public final void onSuccess(@NonNull Object result) {
        ClipPost clipPost = (ClipPost) result;
        ClipDetailFragment.ClipDetailDataSource clipDetailDataSource = this.dataSource;
        // The entry type is CLIP_LIVE for a live video and CLIP otherwise, and the clip's id is
        // its key.
        clipDetailDataSource.fragment.feedItem = new KeyedEntry(clipPost.video.isLive() ? AdFlags.CLIP_LIVE : AdFlags.CLIP, clipPost.id, clipPost);
        ClipDetailFragment clipDetailFragment = clipDetailDataSource.fragment;
        clipDetailFragment.markAsSeen();
        ListItem2 listItem2 = clipDetailFragment.feedItem;
        // This reads back the entry that was just stored, so storedClip is the same ClipPost as
        // clipPost.
        ClipPost storedClip = (ClipPost) listItem2.data;
        clipDetailDataSource.author = storedClip.author;
        clipDetailDataSource.bindSource((FeedItemData) listItem2.data);
        int groupId = clipPost.video.groupId;
        FeedAdapter4 feedAdapter4 = clipDetailFragment.adapter;
        // With no adapter yet, the comment factories are skipped, but the items are still built
        // and delivered.
        if (feedAdapter4 != null) {
            feedAdapter4.registerViewFactory(AdFlags.COMMENT, new CommentViewHolderFactory(groupId));
            clipDetailFragment.adapter.registerViewFactory(AdFlags.COMMENT_REPLY, new CommentViewHolderFactory(groupId));
        }
        ArrayList items = clipDetailDataSource.buildItems(clipDetailDataSource.fragment.feedItem.data);
        ItemDataSource.ListResultListener feedLoadCallback = this.callback;
        // With a null listener, the built items are dropped.
        if (feedLoadCallback != null) {
            feedLoadCallback.onItemsLoaded(items);
        }
    }

    @Override
    public final void onFinished() {
        ClipDetailFragment.ClipDetailDataSource clipDetailDataSource = this.dataSource;
        ClipDetailFragment clipDetailFragment = clipDetailDataSource.fragment;
        ListItem2 listItem2 = clipDetailFragment.feedItem;
        // Shows the snapshot layout only when there is a current item that is
        // downloadable. Otherwise it is hidden.
        if (listItem2 == null || !((ClipPost) listItem2.data).isDownloadable()) {
            clipDetailFragment.snapshotLayout.setVisibility(View.GONE);
        } else {
            clipDetailFragment.snapshotLayout.setVisibility(View.VISIBLE);
        }
        ClipDetailFragment currentFragment = clipDetailDataSource.fragment;
        currentFragment.updateViews();
        currentFragment.startPlayback();
    }
}
