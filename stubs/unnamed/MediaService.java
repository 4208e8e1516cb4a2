// Stand-in for androidx.media's MediaBrowserServiceCompat under the name the app's copy uses: only its result of a
// browse request, whose served constructor Result(Object) is package-private, and the callback that receives the
// loaded media items.
package unnamed;

import java.util.List;

public final class MediaService {
    /** A browse result made for debug (the request it answers); onLoad loads it and hands it on. */
    public abstract static class LoadResult<T> {
        public final Object debug;

        public LoadResult(Object debug) {
            this.debug = debug;
        }

        public abstract void onLoad();
    }

    /** Receives the media items of a browse result; null when the result has none to give. */
    public interface ResultCallback {
        void onResult(List<?> items);
    }
}
