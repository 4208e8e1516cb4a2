package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.recommendations.newsfeed_adapter.TopNewsClusterItemViewHolder;

/**
 * Ends the preload of the next image of the top news cluster card: a loaded image stands ready for
 * its article, and an auto-scroll that waited for it runs now.
 */
public final class ImageLoadCallback4 implements Consumer2<Boolean> {
    @NonNull
    public final TopNewsClusterItemViewHolder holder;
    @NonNull
    public final NewsArticle article;

    public ImageLoadCallback4(@NonNull TopNewsClusterItemViewHolder holder, @NonNull NewsArticle article) {
        this.holder = holder;
        this.article = article;
    }

    @Override
    public void accept(@Nullable Boolean loaded) {
        holder.isLoadingNext = false;
        if (Boolean.TRUE.equals(loaded) && holder.boundItem != null) {
            holder.pendingArticle = article;
            if (holder.pendingRefresh) {
                holder.autoScrollRunnable.run();
            }
        }
    }
}
