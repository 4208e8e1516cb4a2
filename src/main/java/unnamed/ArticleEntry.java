package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A feed entry that stands for one article known only by its id (no full NewsArticle record); an article page
 * (ArticleData.matches) recognises it by that id.
 */
public class ArticleEntry extends FeedEntry {
    @NonNull
    public final String articleId;

    /** The fields of a parsed article record (IsoDateParser.toArticles), where the entry comes with one. */
    public String id;
    public String url;
    public String title;
    public String summary;
    /** ISO 8601 time, such as 2024-05-01T10:00:00Z. */
    public String publishTime;
    public String label;
    public Image image;
    public SubCategories subCategories;
    public Source source;

    public ArticleEntry(@NonNull String type, @NonNull String articleId) {
        super(type);
        this.articleId = articleId;
    }

    /** The record's image: its address, if any. */
    public static class Image {
        public Object value;
    }

    public static class SubCategories {
        public List<String> values;
    }

    /** The publisher of the record. */
    public static class Source {
        public String link;
        public String code;
        public String type;
        public String name;
    }
}
