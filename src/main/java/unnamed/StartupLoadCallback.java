/*
 * API callback for a startup load. On success, unless the settings item has flag 32, it builds a
 * StartupInitPostTask and has the host's loader load the data source with it. Errors and the
 * finished notice are ignored.
 */
package unnamed;

import android.content.Context;

public final class StartupLoadCallback implements FeedAdapter.ApiCallback {
    public final BaseListener host;
    public final ListItem2 settings;
    public final Context context;
    public final TagData dataSource;
    public final ActionCallback listener;

    public StartupLoadCallback(BaseListener host, ListItem2 settings, Context context, TagData dataSource, ActionCallback listener) {
        this.host = host;
        this.settings = settings;
        this.context = context;
        this.dataSource = dataSource;
        this.listener = listener;
    }

    @Override
    public final boolean isCancelled() {
        // Always false, so the request is never treated as cancelled.
        return false;
    }

    @Override
    public final void onError(ApiResult error) {
    }

    @Override
    public final void onSuccess(Object o) {
        UserInfo result = (UserInfo) o;
        ListItem2 settings2 = this.settings;
        if (!settings2.hasFlag(32)) {
            TagData dataSourceV = this.dataSource;
            StartupInitPostTask postTask = new StartupInitPostTask(this.host, settings2, dataSourceV, this.listener);
            // The context and data source given to this callback go to the loader, and the post
            // task continues the startup work with the same host, settings and listener.
            this.host.loader.load(this.context, dataSourceV, postTask);
        }
    }

    @Override
    public final void onFinished() {
    }
}
