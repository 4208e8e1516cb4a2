package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;

import java.util.List;

/** A feed entry that groups articles of recommended publishers under a title. */
public class PublisherGroupEntry extends FeedEntry {
    @Nullable
    public final String title;
    @NonNull
    public final List<NewsArticle> articles;
    /** The page that lists the whole group, when the backend links one. */
    @Nullable
    public android.net.Uri uri;
    /** The group's feedback data; the list that shows it sets its origin. */
    @NonNull
    public final com.opera.android.news.newsfeed.FeedbackPublisherInfo feedbackData = new com.opera.android.news.newsfeed.FeedbackPublisherInfo();

    public PublisherGroupEntry(@NonNull String type, @Nullable String title, @NonNull List<NewsArticle> articles) {
        super(type);
        this.title = title;
        this.articles = articles;
    }
}
