package unnamed;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The stored articles of one feed stream: the rows NewsFeedRepository keeps for it in the newsfeed
 * content provider, in feed order (CacheFactory opens it; the push pop-up reads it). Articles that
 * nextArticle handed out are remembered for the process, so later pages do not repeat them.
 */
public final class NewsCache {
    private static final HashSet<String> handedOut = new HashSet<>();

    @NonNull
    private final Context context;
    @NonNull
    private final ContentRef stream;
    @Nullable
    private List<NewsArticle> articles;

    public NewsCache(@NonNull Context context, @NonNull ContentRef stream) {
        this.context = context;
        this.stream = stream;
    }

    /** Every stored article of the stream. */
    @NonNull
    public List<NewsArticle> read() throws IOException {
        return new ArrayList<>(load());
    }

    /** The next stored article not handed out yet, or null when none is left. */
    @Nullable
    public NewsArticle nextArticle() throws IOException {
        for (NewsArticle article : load()) {
            synchronized (handedOut) {
                if (handedOut.add(article.feedItemMeta.articleId)) {
                    return article;
                }
            }
        }
        return null;
    }

    @NonNull
    private List<NewsArticle> load() throws IOException {
        if (articles != null) {
            return articles;
        }
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(ArticlesColumns.ARTICLES_URI, NewsFeedRepository.newsColumns,
                    "stream_id=?", new String[]{stream.streamId}, null);
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
        ArrayList<NewsArticle> list = new ArrayList<>();
        if (cursor != null) {
            try {
                // readItem may move the cursor over a group's member rows, as in NewsFeedRepository.
                while (cursor.moveToNext()) {
                    FeedEntry item = NewsFeedRepository.readItem(context, stream, cursor);
                    if (item instanceof NewsArticle) {
                        list.add((NewsArticle) item);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        articles = list;
        return list;
    }
}
