/*
 * Holds one news article in a final field that the constructor sets once and nothing reassigns.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsArticle;

public final class FeedHolder2 {

    @NonNull
    public final NewsArticle item;

    public FeedHolder2(@NonNull NewsArticle item) {
        this.item = item;
    }
}
