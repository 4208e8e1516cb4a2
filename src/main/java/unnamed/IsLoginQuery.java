package unnamed;

import com.opera.android.App;

import java.util.concurrent.Callable;

/** Asked on the main thread for the news_data_h5 bridge: whether a user is logged in. */
public final class IsLoginQuery implements Callable<Boolean> {
    @Override
    public Boolean call() {
        return App.appState().getNewsFeedBackend().feedHost.isLoggedIn();
    }
}
