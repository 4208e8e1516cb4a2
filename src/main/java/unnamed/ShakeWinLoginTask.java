package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

/**
 * The web app's login request, run on the main thread: the app's login flow (the current user at once when logged in,
 * else the login page), started from the given source. Kind 0 is the Shake & Win page's login, kind 1 any web app's;
 * the page learns the outcome by asking isLogin.
 */
public final class ShakeWinLoginTask implements Runnable {
    @NonNull
    public final WebAppJsInterface bridge;
    @Nullable
    public final String source;
    @NonNull
    public final String id;
    public final int kind;

    public ShakeWinLoginTask(@NonNull WebAppJsInterface bridge, @Nullable String source, @NonNull String id, int kind) {
        this.bridge = bridge;
        this.source = source;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void run() {
        SocialJsInterface page = bridge.listener;
        FeedHost host = App.appState().getNewsFeedBackend().feedHost;
        host.login(null, page != null && page.webViewController != null ? page.webViewController.getContext()
                : App.appContext, source);
    }
}
