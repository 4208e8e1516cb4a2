package unnamed;

import androidx.annotation.Nullable;

/**
 * Posted on the event bus when the article of a browser tab came from the server; error is null on
 * success.
 */
public final class ArticleLoadedEvent extends WrapperBase {
    @Nullable
    public final Throwable error;

    public ArticleLoadedEvent(Object tab, @Nullable Throwable error) {
        super(tab);
        this.error = error;
    }
}
