package unnamed;

import androidx.annotation.Nullable;

/**
 * Ad requests of an article page's ad bars (ArticleAdBar.request): a request hands its answer to its callback,
 * and a tab that reloads or leaves the page clears the callback so that a late answer is dropped.
 */
public final class AdLoader {
    /** Told the answer of an ad request. */
    public interface AdLoadListener {
    }

    /** One request in flight. */
    public static final class Request {
        @Nullable
        public AdLoadListener callback;
    }

    private AdLoader() {
    }
}
