package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsArticle;

/** A feed card about one article that the reader can dismiss with its close button (ClickListener kind 3). */
public abstract class DismissibleFeedItem extends FeedItem2 {
    @NonNull
    public final NewsArticle article;

    public DismissibleFeedItem(@NonNull NewsArticle article) {
        this.article = article;
    }

    /** The close button was tapped: the card leaves its feed. */
    public void onDismissClicked() {
        remove();
    }
}
