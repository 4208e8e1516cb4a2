package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An article named by an op-news deep link: its ids, addresses, open type and edition. */
public final class NewsDeepLinkParams {
    @NonNull
    public final String entryId;
    @Nullable
    public final String newsId;
    @NonNull
    public final String originalUrl;
    @Nullable
    public final String transcodedUrl;
    @Nullable
    public final String shareUrl;
    @NonNull
    public final ArticleOpener.OpenType openType;
    @Nullable
    public final String country;
    @Nullable
    public final String language;
    @Nullable
    public final String requestId;

    public NewsDeepLinkParams(@NonNull String entryId, @Nullable String newsId, @NonNull String originalUrl,
            @Nullable String transcodedUrl, @Nullable String shareUrl, @NonNull ArticleOpener.OpenType openType,
            @Nullable String country, @Nullable String language, @Nullable String requestId) {
        this.entryId = entryId;
        this.newsId = newsId;
        this.originalUrl = originalUrl;
        this.transcodedUrl = transcodedUrl;
        this.shareUrl = shareUrl;
        this.openType = openType;
        this.country = country;
        this.language = language;
        this.requestId = requestId;
    }
}
