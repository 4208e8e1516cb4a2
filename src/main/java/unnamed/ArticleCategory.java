package unnamed;

import androidx.annotation.Nullable;

/** The category of a parsed article (IsoDateParser.toArticles): the record's id, its source's code and type, and its label. */
public final class ArticleCategory {
    public final String id;
    public final String code;
    public final String label;
    @Nullable
    public final String name;
    @Nullable
    public final String iconUrl;
    public final String type;

    public ArticleCategory(String id, String code, String label, @Nullable String name, @Nullable String iconUrl,
            String type) {
        this.id = id;
        this.code = code;
        this.label = label;
        this.name = name;
        this.iconUrl = iconUrl;
        this.type = type;
    }
}
