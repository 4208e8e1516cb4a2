package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * Supplies the LoadingState that a loader watches: the news backend's feed config loader.
 */
public final class ParserFactory {
    public final int kind;

    public ParserFactory(int kind) {
        this.kind = kind;
    }

    @NonNull
    public LoadingState<?> get() {
        // Kind 1 watches the news feed configs (endpoint and user) of the backend's source loader.
        if (kind == 1) {
            return App.appState().getNewsFeedBackend().sourceLoader;
        }
        return App.appState().getNewsFeedBackend().feedHost.configSource;
    }
}
