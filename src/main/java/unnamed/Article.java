package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.List;

/** An article read from a parsed article record (IsoDateParser.toArticles), as the record gives it. */
public final class Article {
    public final String title;
    public final String summary;
    @NonNull
    public final Uri imageUrl;
    public final List<String> subCategories;
    @NonNull
    public final Uri uri;
    @NonNull
    public final Uri sourceUri;
    public final String sourceName;
    public final String id;
    @NonNull
    public final Date publishDate;
    @NonNull
    public final ArticleCategory category;

    public Article(String title, String summary, @NonNull Uri imageUrl, List<String> subCategories, @NonNull Uri uri,
            @NonNull Uri sourceUri, String sourceName, String id, @NonNull Date publishDate,
            @NonNull ArticleCategory category) {
        this.title = title;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.subCategories = subCategories;
        this.uri = uri;
        this.sourceUri = sourceUri;
        this.sourceName = sourceName;
        this.id = id;
        this.publishDate = publishDate;
        this.category = category;
    }
}
