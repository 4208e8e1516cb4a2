package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsArticle;

import java.util.List;

/** A "sub_category_publishers" section: the publishers of one media sub-category, as publisher articles under its title. */
public final class SubCategorySection extends FeedEntry {
    @NonNull
    public final String groupId;
    @NonNull
    public final String title;
    @NonNull
    public final List<NewsArticle> articles;

    public SubCategorySection(@NonNull String type, @NonNull String groupId, @NonNull String title, @NonNull List<NewsArticle> articles) {
        super(type);
        this.groupId = groupId;
        this.title = title;
        this.articles = articles;
    }
}
