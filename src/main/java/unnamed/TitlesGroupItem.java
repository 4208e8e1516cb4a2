package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.List;

/**
 * The small card of a top news group: the group's article titles, shown one at a time in turn
 * (TitlesHeaderViewHolder), the count on its tip badge and the tab the card opens.
 */
public final class TitlesGroupItem extends FeedHeaderItem {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final Titles titles;
    @NonNull
    public final TipCounter tipCounter = new TipCounter();
    @NonNull
    public final FeedConfig2 tab;

    public TitlesGroupItem(@NonNull List<NewsArticle> articles, int tipCount, @NonNull FeedConfig2 tab) {
        this.titles = new Titles(articles);
        this.tipCounter.count = tipCount;
        this.tab = tab;
    }

    @Override
    public int getViewType() {
        return TYPE;
    }

    /** Shows the group's tab in the feed. */
    public void open() {
        NewsFeedBackend.openFeedTab(tab);
    }

    /** The group's articles in turn; the first is current. */
    public static final class Titles {
        @NonNull
        public final List<NewsArticle> articles;
        public int index;

        public Titles(@NonNull List<NewsArticle> articles) {
            this.articles = articles;
        }

        @NonNull
        public NewsArticle current() {
            return articles.get(index);
        }

        /** Moves to the next article, back to the first after the last, and returns it. */
        @NonNull
        public NewsArticle next() {
            index = (index + 1) % articles.size();
            return current();
        }
    }

    /** The number the card's tip badge shows; zero or less hides the badge. */
    public static final class TipCounter {
        public int count;
    }
}
