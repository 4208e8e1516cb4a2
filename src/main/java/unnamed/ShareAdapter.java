/*
 * Shows one row per ArticleInfo share target and passes an article to the SharePopupListener once
 * its pending share data is ready. Binding sets each row's label, themed icon and click listener.
 * It also registers the holder with the news-feed ShareManager, so share-data and image events for
 * its cache key refresh the loading indicator; recycling undoes this and clears the pending flag.
 * The indicator shows while a pending row's data or image is outstanding, and updateVisibility
 * fires the listener once it is hidden. loadThumbnail fetches the share image into the manager's
 * cache, then runs that same check.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.ArrayList;

public final class ShareAdapter extends RecyclerView.Adapter {
    /**
     * Fixed per adapter and given to every holder to choose its text color.
     */
    public final boolean compact;
    /**
     * Raw list whose entries are cast to ArticleInfo on bind.
     */
    @NonNull
    public final ArrayList items;
    @NonNull
    public final SharePopupListener listener;

    public final class ShareViewHolder extends RecyclerView.ViewHolder implements ShareManager.ShareListener {
        /** The adapter that shows this row. */
        @NonNull
        public final ShareAdapter adapter = ShareAdapter.this;
        /**
         * Set on bind and cleared on recycle; observer callbacks ignore events while it is null.
         */
        @Nullable
        public ArticleInfo article;
        @NonNull
        public final ImageView icon;
        @NonNull
        public final View loading;
        @NonNull
        public final TextView label;

        /**
         * Created on first bind and released on recycle, so each bound period has one watcher.
         */
        @Nullable
        public DarkModeUtils.WatchHolder watchHolder;

        /**
         * compact is the adapter's compact flag and selects the cinema text color.
         */
        public ShareViewHolder(@NonNull View view, boolean compact) {
            super(view);
            this.icon = (ImageView) view.findViewById(ViewIds.image_share);
            this.loading = view.findViewById(ViewIds.loading);
            this.label = (TextView) view.findViewById(ViewIds.tv_share);
            this.label.setTextColor(ContextColors.getColor(view.getContext(), compact ? ColorResources2.share_pop_item_text_color_for_cinema : ColorResources2.share_pop_item_text_color));
        }

        /**
         * Every bound holder observes the same manager, so events are filtered to this row's key,
         * built from the type code and link as in onBindViewHolder.
         */
        @Override
        public final void onShareDataChanged(@NonNull String cacheKey) {
            ArticleInfo articleInfo = this.article;
            if (articleInfo != null && cacheKey.equals(ShareManager.buildCacheKey(articleInfo.type.code, articleInfo.link))) {
                updateLoadingVisibility(cacheKey, this.article.pendingShare);
            }
        }

        /**
         * 8 and 0 are View.GONE and View.VISIBLE; a row with no pending share always hides the
         * indicator.
         */
        public final void updateLoadingVisibility(@NonNull String cacheKey, boolean pendingShare) {
            int visibility = 8;
            if (pendingShare) {
                // A key present with a null value counts as pending, while an absent key does not.
                CacheMap shareDataMap = ShareAdapter.getNewsFeedManager().logger.shareDataCache;
                // Visible while the share data is still pending or its image is loading
                if ((shareDataMap.containsKey(cacheKey) && shareDataMap.get(cacheKey) == null) || ShareAdapter.getNewsFeedManager().logger.isImageLoading(cacheKey)) {
                    visibility = 0;
                }
            }
            this.loading.setVisibility(visibility);
        }

        public final void onDarkModeChanged(boolean darkMode) {
            ArticleInfo articleInfo = this.article;
            if (articleInfo == null) {
                return;
            }
            // Third-party targets take their icon from a fixed package and activity. Others use
            // the app icon for their package, falling back to the dark or light resource for the
            // view context's current mode.
            if (this.article.type == ArticleInfo.ShareTarget.SHARE_THIRD_PARTY) {
                this.icon.setImageDrawable(ArticleInfo.loadIcon(ArticleInfo.getThirdPartyPackage(), ArticleInfo.getThirdPartyActivity()));
                return;
            }
            Drawable drawable = ArticleInfo.loadIcon(articleInfo.type.packageName, null);
            if (drawable != null) {
                this.icon.setImageDrawable(drawable);
            } else {
                this.icon.setImageResource(DarkModeUtils.isDarkMode(this.icon.getContext()) ? this.article.darkIconRes : this.article.iconRes);
            }
        }

        @Override
        public final void onImageChanged(@NonNull String cacheKey) {
            ArticleInfo articleInfo = this.article;
            if (articleInfo != null && cacheKey.equals(ShareManager.buildCacheKey(articleInfo.type.code, articleInfo.link))) {
                updateLoadingVisibility(cacheKey, this.article.pendingShare);
            }
        }
    }

    public ShareAdapter(@NonNull ArrayList items, boolean compact, @NonNull SharePopupListener sharePopupListener) {
        this.items = items;
        this.compact = compact;
        this.listener = sharePopupListener;
    }

    /**
     * Looked up on every call; its logger field is the ShareManager each method here uses.
     */
    @NonNull
    public static NewsFeedBackend getNewsFeedManager() {
        return App.appState().getNewsFeedBackend();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * setImage with true marks the key as loading before the request, so the indicator shows
     * meanwhile. Success stores the bitmap and failure clears the mark; both then re-run
     * updateVisibility. With an image already cached, the check runs at once. With no share data
     * or image URL, any leftover loading mark is cleared first.
     */
    public final void loadThumbnail(@NonNull final ShareViewHolder shareViewHolder, @NonNull final String str) {
        ShareManager.ShareData shareData = (ShareManager.ShareData) getNewsFeedManager().logger.shareDataCache.get(str);
        if (shareData != null && shareData.imageUrl != null) {
            if (getNewsFeedManager().logger.imageCache.get(str) == null) {
                getNewsFeedManager().logger.setImage(str, null, true);
                Context context = shareViewHolder.itemView.getContext();
                ImageLoader3.LoadCallback callback = new ImageLoader3.LoadCallback() {
                    @Override
                    public final void onFailed(@NonNull ImageLoader3.LoadFailure failure, int code) {
                        ShareManager shareManager = ShareAdapter.getNewsFeedManager().logger;
                        if (shareManager.isImageLoading(str)) {
                            shareManager.setImage(str, null, false);
                        }
                        ShareAdapter.this.updateVisibility(shareViewHolder);
                    }

                    @Override
                    public final void onLoaded(@NonNull Bitmap bitmap, boolean fromCache, long elapsed) {
                        ShareAdapter.getNewsFeedManager().logger.setImage(str, bitmap, false);
                        ShareAdapter.this.updateVisibility(shareViewHolder);
                    }

                    @Override
                    public final void onCancelled() {
                    }
                };
                // Requests the image at 480 by 640.
                ImageLoader3.load(context, shareData.imageUrl, 480, 640, 0, callback);
                return;
            }
            updateVisibility(shareViewHolder);
            return;
        }
        ShareManager shareManager = getNewsFeedManager().logger;
        if (shareManager.isImageLoading(str)) {
            shareManager.setImage(str, null, false);
        }
        updateVisibility(shareViewHolder);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        String label;
        ShareViewHolder shareViewHolder = (ShareViewHolder) viewHolder;
        ArticleInfo articleInfo = (ArticleInfo) this.items.get(position);
        shareViewHolder.article = articleInfo;
        ArticleInfo.ShareTarget type = articleInfo.type;
        Context context = shareViewHolder.itemView.getContext();
        shareViewHolder.onDarkModeChanged(DarkModeUtils.isDarkMode(context));
        String packageName = type.packageName;
        int code = type.code;
        int labelRes = articleInfo.labelRes;
        // Label order: the installed app's label for the package, then the article's own label,
        // then its string resource, and an empty string when labelRes is 0.
        String appLabel = ArticleInfo.loadLabel(packageName, null);
        if (appLabel != null) {
            label = appLabel;
        } else {
            label = articleInfo.label;
            if (TextUtils.isEmpty(label)) {
                label = labelRes == 0 ? "" : context.getString(labelRes);
            }
        }
        shareViewHolder.label.setText(label);
        final String link = articleInfo.link;
        final String cacheKey = ShareManager.buildCacheKey(type.code, link);
        shareViewHolder.updateLoadingVisibility(cacheKey, articleInfo.pendingShare);
        // Paired with removeObserver in onViewRecycled, so a recycled holder stops reacting to its
        // old row's events.
        getNewsFeedManager().logger.listeners.addObserver(shareViewHolder);
        // The click handler gets the key, type, link and code computed here and is wrapped by
        // ThrottledClickListener.throttle.
        shareViewHolder.itemView.setOnClickListener(ThrottledClickListener.throttle(new ShareClickListener(shareViewHolder, articleInfo, cacheKey, type, link, code)));
        if (shareViewHolder.watchHolder == null) {
            shareViewHolder.watchHolder = DarkModeUtils.WatchHolder.watch(shareViewHolder.itemView, new ViewHolderCallback(shareViewHolder, 3));
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ShareViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_share, viewGroup, false), this.compact);
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        ShareViewHolder shareViewHolder = (ShareViewHolder) viewHolder;
        shareViewHolder.getClass();
        NewsFeedBackend newsFeedManager = getNewsFeedManager();
        newsFeedManager.logger.listeners.removeObserver(shareViewHolder);
        ArticleInfo articleInfo = shareViewHolder.article;
        if (articleInfo != null) {
            // Clearing pendingShare stops a share from firing for a row that has left the screen.
            articleInfo.pendingShare = false;
            shareViewHolder.article = null;
        }
        DarkModeUtils.WatchHolder watchHolder = shareViewHolder.watchHolder;
        if (watchHolder != null) {
            watchHolder.release();
            shareViewHolder.watchHolder = null;
        }
    }

    /**
     * Fires once per pending request: it needs the indicator GONE, records currentShare, notifies
     * the listener, then clears pendingShare.
     */
    public final void updateVisibility(@NonNull ShareViewHolder shareViewHolder) {
        ArticleInfo articleInfo = shareViewHolder.article;
        if (shareViewHolder.loading.getVisibility() == View.GONE && articleInfo != null && articleInfo.pendingShare) {
            getNewsFeedManager().logger.currentShare = articleInfo;
            this.listener.accept(articleInfo);
            articleInfo.pendingShare = false;
        }
    }
}
