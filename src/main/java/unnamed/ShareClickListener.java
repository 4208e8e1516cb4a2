/*
 * Handles a tap on a share target. It logs the tap, marks the article as having a share pending,
 * and shows the loading indicator. Then it either loads share data for the content, reuses share
 * data cached under a key built from the source type and content id, or falls back to the article
 * URL. The loading path delivers its result through a PublisherFollowCallback bound to the
 * adapter, key and view holder.
 */
package unnamed;

import android.view.View;

import com.opera.android.news.newsfeed.NewsFeedBackend;

public final class ShareClickListener implements View.OnClickListener {
    public final ShareAdapter.ShareViewHolder callback;
    public final ArticleInfo articleInfo;
    public final String articleUrl;
    public final ArticleInfo.ShareTarget itemState;
    public final String contentId;
    public final int sourceType;

    public ShareClickListener(ShareAdapter.ShareViewHolder callback, ArticleInfo articleInfo, String articleUrl, ArticleInfo.ShareTarget itemState,
                              String contentId, int sourceType) {
        this.callback = callback;
        this.articleInfo = articleInfo;
        this.articleUrl = articleUrl;
        this.itemState = itemState;
        this.contentId = contentId;
        this.sourceType = sourceType;
    }

    @Override
    public final void onClick(View view) {

        ShareAdapter.ShareViewHolder holder = this.callback;
        NewsFeedBackend newsFeedBackend = ShareAdapter.getNewsFeedManager();
        newsFeedBackend.feedTracker.sendDownloadResult(NewsUiElement.SHARE_POPUP, this.articleInfo.describe(null), false);

        articleInfo.pendingShare = true;
        holder.updateLoadingVisibility(this.articleUrl, true);

        // The content-id path is used only for shareable targets with a content id whose article
        // URL has no cached share data; every other case falls through to the URL path below.
        if (this.itemState.shareable && this.contentId != null) {
            if (newsFeedBackend.logger.shareDataCache.get(this.articleUrl) == null) {
                ShareAdapter adapter = this.callback.adapter;
                String key = ShareManager.buildCacheKey(this.sourceType, this.contentId);
                ShareManager.ShareData shareData = (ShareManager.ShareData) newsFeedBackend.logger.shareDataCache.get(key);
                boolean hasThumbnail = this.itemState.hasThumbnail;

                if (shareData == null) {
					// Records the key through setShareData before the load starts.
					newsFeedBackend.logger.setShareData(key, null, true);

                    String sharePackage = ShareManager.getSharePackage(this.sourceType);

					NewsFeedBackend feedManager = ShareAdapter.getNewsFeedManager();
                    PublisherFollowCallback callback = new PublisherFollowCallback(adapter, key, this.contentId, hasThumbnail, sharePackage, holder);
                    CachedRequest request = feedManager.sourceLoader.value;
                    // With no source request available, the callback receives null directly
                    // instead of a network load being made.
                    if (request == null) {
                        callback.accept(null);

                    } else {
                        RecommendationServices services = feedManager.httpClient;
                        FeedbackTracker tracker = services.feedbackTracker;
                        if (tracker != null) {
                            NewsEntryRequest entryRequest = new NewsEntryRequest(tracker, RecommendationServices.defaultOptions, services.client, request, this.contentId, sharePackage, true);
                            FeedLoadCallback loadCallback = new FeedLoadCallback(callback);
                            entryRequest.load(loadCallback, null);
                        } else {
							// Having a source request but no feedback tracker is treated as an
							// illegal state.
							throw new IllegalStateException();
                        }
                    }
                } else if (hasThumbnail) {
                    adapter.loadThumbnail(holder, key);
                } else {
                    adapter.updateVisibility(holder);
                }
                // Returning here stops the URL fallback from also running on the content-id path.
                return;
            }
        }
        // The fallback uses the article URL as the key for the thumbnail or the visibility update.
        if (this.itemState.hasThumbnail) {
            this.callback.adapter.loadThumbnail(holder, this.articleUrl);
        } else {
            this.callback.adapter.updateVisibility(holder);
        }
    }
}
