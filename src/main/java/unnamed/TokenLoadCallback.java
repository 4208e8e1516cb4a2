package unnamed;

import androidx.annotation.NonNull;

/**
 * Takes what FreeBrowsingTokenManager's loaders deliver. Kind 0: the news feed config of the
 * backend's source loader becomes the manager's current config, and its stored token is applied
 * and checked again at the edges of its validity window.
 */
public final class TokenLoadCallback implements ObjectConsumer {
    @NonNull
    public final FreeBrowsingTokenManager manager;
    public final int kind;

    public TokenLoadCallback(@NonNull FreeBrowsingTokenManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            manager.currentConfig = (NewsFeedConfig2) value;
            manager.refreshCurrentToken();
            manager.scheduleRefresh();
        }
    }
}
