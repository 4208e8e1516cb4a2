/*
 * Loader for FeedConfig that builds its base loader with ParserFactory 6 and either a given
 * request source or one built from a ValueListener.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedConfig;

public class FeedConfigLoader3 extends BaseLoader<FeedConfig> {
    public FeedConfigLoader3(@NonNull RequestSource requestSource, @Nullable LoadCallback<FeedConfig> listener) {
        super(new ParserFactory(6), requestSource, listener);
    }

    /**
     * Wraps the listener in a ContextRequestSource with code 7 and delegates to the other
     * constructor.
     */
    public FeedConfigLoader3(@NonNull ValueListener context, @Nullable LoadCallback<FeedConfig> listener) {
        this(new ContextRequestSource(context, 7), listener);
    }
}
