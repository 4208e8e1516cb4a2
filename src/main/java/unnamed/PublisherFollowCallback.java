/*
 * Consumer that receives a publisher's first article, or null. With an article it stores share
 * data (title and image URI string) for the publisher, then loads a thumbnail when following or
 * only updates visibility otherwise. With null it resets a cached entry whose value is null and
 * updates visibility.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsArticle;

public final class PublisherFollowCallback implements Consumer2 {
    @NonNull
    public final String publisherId;
    public final boolean follow;
    @NonNull
    public final ShareAdapter.ShareViewHolder callback;
    public final ShareAdapter owner;

    public PublisherFollowCallback(@NonNull ShareAdapter owner, @NonNull String publisherId, String publisherName, boolean follow, String thumbnailUrl, @NonNull ShareAdapter.ShareViewHolder callback) {
        this.owner = owner;
        this.publisherId = publisherId;
        this.follow = follow;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        NewsArticle firstArticle = (NewsArticle) value;
        if (firstArticle != null) {
            ShareManager shareManager = ShareAdapter.getNewsFeedManager().shareManager;
            ShareManager.ShareData imageUrl = new ShareManager.ShareData(firstArticle.title, firstArticle.imageUri != null ? firstArticle.imageUri.toString() : null, null);
            shareManager.setShareData(publisherId, imageUrl, false);
            // The follow flag chooses between loading a thumbnail and only refreshing visibility.
            if (follow) {
                owner.loadThumbnail(callback, publisherId);
            } else {
                owner.updateVisibility(callback);
            }
        } else {
            ShareManager shareManager = ShareAdapter.getNewsFeedManager().shareManager;
            CacheMap shareDataMap = shareManager.shareDataCache;
            // Only a key that is present with a null value is reset; a missing key or stored data
            // is left unchanged.
            if (shareDataMap.containsKey(publisherId) && shareDataMap.get(publisherId) == null) {
                shareManager.setShareData(publisherId, null, false);
            }
            owner.updateVisibility(callback);
        }
    }
}
