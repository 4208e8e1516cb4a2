/*
 * Consumes a list of news items and starts one preload per item. Of the constructor's arguments,
 * only the two offsets are kept.
 */
package unnamed;

import com.opera.android.App;

import java.util.List;

// Preloads the image of every received news item with the stored dimensions.
public final class NewsItemLoadCallback implements Consumer2 {
    public final int startOffset;
    public final int endOffset;

    public NewsItemLoadCallback(final ObservableRegistry registry, final int startOffset, final int endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final void accept(final Object o) {
        // The consumed object must be a list of NewsItem4.
        List<NewsItem4> list = (List<NewsItem4>) o;
        final int startOffset = this.startOffset;
        final int endOffset = this.endOffset;
        // An empty list starts no preload.
        for (final NewsItem4 newsItem4 : list) {
            ImageLoader2.preload(App.appContext, newsItem4.imageUrl, startOffset, endOffset, 4096, -10, ImageLoader2.defaultTarget);
        }
    }
}
