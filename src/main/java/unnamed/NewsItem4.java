package unnamed;

import androidx.annotation.Nullable;

/**
 * An article saved for offline reading, as the reading list store holds it.
 */
public final class NewsItem4 extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    /**
     * Stable id of the saved article: made from its address, and the row id of the offline-reading store for
     * the articles loaded from it (MarkReadTask marks that row read).
     */
    public long id;
    /** Whether the saved article was opened (the store's readed flag). */
    public boolean read;
    /** The saved copy of the page (the store's content_path), null when there is none. */
    @Nullable
    public String contentPath;
    @Nullable
    public final String accountId;
    @Nullable
    public final String matchId;
    @Nullable
    public final String source;
    @Nullable
    public final String title;
    public final long publishDate;
    @Nullable
    public final String displayDate;
    @Nullable
    public final String articleUrl;
    public final boolean hotNews;
    /** The picture of the article. */
    @Nullable
    public final String imageUrl;
    @Nullable
    public final String channelName;
    @Nullable
    public final String channelSourceId;
    @Nullable
    public final String docId;
    public final long lastAccessed;
    @Nullable
    public final String locale;
    @Nullable
    public final String urn;
    @Nullable
    public final ExtendedFieldsInfo extendedFieldsInfo;

    public NewsItem4(@Nullable String accountId, @Nullable String matchId, @Nullable String source,
            @Nullable String title, long publishDate, @Nullable String displayDate, @Nullable String articleUrl,
            boolean hotNews, @Nullable String imageUrl, @Nullable String channelName,
            @Nullable String channelSourceId, @Nullable String docId, long lastAccessed, @Nullable String locale,
            @Nullable String urn, @Nullable ExtendedFieldsInfo extendedFieldsInfo) {
        this.accountId = accountId;
        this.matchId = matchId;
        this.source = source;
        this.title = title;
        this.publishDate = publishDate;
        this.displayDate = displayDate;
        this.articleUrl = articleUrl;
        this.hotNews = hotNews;
        this.imageUrl = imageUrl;
        this.channelName = channelName;
        this.channelSourceId = channelSourceId;
        this.docId = docId;
        this.lastAccessed = lastAccessed;
        this.locale = locale;
        this.urn = urn;
        this.extendedFieldsInfo = extendedFieldsInfo;
        String key = articleUrl != null ? articleUrl : docId != null ? docId : String.valueOf(urn);
        this.id = key.hashCode() & 0xffffffffL;
    }

    @Override
    public final int getViewType() {
        return VIEW_TYPE;
    }
}
