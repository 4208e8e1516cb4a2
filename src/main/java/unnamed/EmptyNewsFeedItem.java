/*
 * A NewsArticle built with every constructor argument null or zero, so it holds no article data.
 */
package unnamed;

import com.opera.android.news.newsfeed.NewsArticle;

public final class EmptyNewsFeedItem extends NewsArticle {

    protected EmptyNewsFeedItem() {
        super(null, null, null, null, null, null, null, null, null, 0, null, null, 0, 0, 0, 0, null, null, null, null, null, null, null, 0, null, null, null, null, 0, null, null);
    }
}
