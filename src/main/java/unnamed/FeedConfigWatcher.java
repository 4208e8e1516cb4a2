package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;

/**
 * Calls its callback each time the news feed backend delivers a feed config, from start() until
 * stop(); through the dispatcher when one is given, else on the delivering thread.
 */
public class FeedConfigWatcher {
    @NonNull
    public final Callback callback;
    @Nullable
    public final Dispatcher dispatcher;
    private boolean started;
    private final LoadCallback<FeedConfig> configListener = new LoadCallback<FeedConfig>() {
        @Override
        public void onLoaded(@Nullable FeedConfig config) {
            onConfigChanged();
        }

        @Override
        public void onFailed() {
        }
    };

    public FeedConfigWatcher(@NonNull Callback callback, @Nullable Dispatcher dispatcher) {
        this.callback = callback;
        this.dispatcher = dispatcher;
    }

    public final void start() {
        if (started) {
            return;
        }
        started = true;
        App.appState().getNewsFeedBackend().feedHost.configSource.addCallback(configListener);
    }

    public final void stop() {
        if (!started) {
            return;
        }
        started = false;
        App.appState().getNewsFeedBackend().feedHost.configSource.removeCallback(configListener);
    }

    private void onConfigChanged() {
        if (!started) {
            return;
        }
        if (dispatcher != null) {
            dispatcher.dispatch(callback::call);
        } else {
            callback.call();
        }
    }
}
