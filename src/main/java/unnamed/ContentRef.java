package unnamed;

import androidx.annotation.NonNull;

/**
 * The feed stream that a piece of content belongs to: the news category it was fetched for, how it
 * reached the user (feed, deep link, an outside app) and whether it was preloaded. Two references are
 * equal when their stream ids are.
 */
public final class ContentRef {
    /** How the content reached the user. */
    public enum Origin {
        FEED, DEEP_LINK, EXTERNAL;

        public boolean isExternal() {
            return this == EXTERNAL;
        }
    }

    public enum PreloadState {
        NONE, PRELOADED;

        public boolean isPreloaded() {
            return this == PRELOADED;
        }
    }

    @NonNull
    public final FeedConfig2 config;
    /** The same value as {@link #config}, under the names some callers read. */
    @NonNull
    public final FeedConfig2 category;
    @NonNull
    public final FeedConfig2 item;
    @NonNull
    public final FeedConfig2 source;
    @NonNull
    public final FeedConfig2 feedConfig;
    /** The stream id, under which the stream's articles are stored. */
    @NonNull
    public final String streamId;
    /** The same value as {@link #streamId}. */
    @NonNull
    public final String id;
    @NonNull
    public final Origin origin;
    @NonNull
    public final PreloadState preloadState;

    public ContentRef(@NonNull FeedConfig2 config, @NonNull Origin origin, @NonNull PreloadState preloadState) {
        this.config = config;
        this.category = config;
        this.item = config;
        this.source = config;
        this.feedConfig = config;
        this.streamId = config.id;
        this.id = config.id;
        this.origin = origin;
        this.preloadState = preloadState;
    }

    public ContentRef(@NonNull FeedConfig2 config) {
        this(config, Origin.FEED, PreloadState.NONE);
    }

    /** The main news list (top news and the other tabs it serves). */
    public boolean isMainFeed() {
        return config instanceof FeedConfig2.Main;
    }

    /** The user's first feed, the one the start page opens on. */
    public boolean isPrimary() {
        return config instanceof FeedConfig2.TopNews || config.equals(FeedConfig2.DEFAULT);
    }

    public boolean isForYouFeed() {
        return FeedConfig2.isForYouCategory(streamId);
    }

    public boolean isDeepLink() {
        return origin == Origin.DEEP_LINK;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContentRef && streamId.equals(((ContentRef) o).streamId);
    }

    @Override
    public int hashCode() {
        return streamId.hashCode();
    }
}
