package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;

/** One hot-search term: its text, its rank, how its rank moved, the article it leads to and whether it is highlighted. */
public final class HotSearchEntry {
    /** How the term's rank moved since the last list (the up / down glyphs; EQUAL shows none). */
    public enum Trend {
        UP,
        DOWN,
        EQUAL
    }

    @NonNull
    public final String title;
    public final int rank;
    @NonNull
    public final Trend trend;
    @Nullable
    public final NewsArticle article;
    public final boolean highlighted;

    public HotSearchEntry(@NonNull String title, int rank, @NonNull Trend trend, @Nullable NewsArticle article, boolean highlighted) {
        this.title = title;
        this.rank = rank;
        this.trend = trend;
        this.article = article;
        this.highlighted = highlighted;
    }
}
