package unnamed;

import androidx.annotation.NonNull;

/**
 * Once the app is ready: starts the free browsing token manager's config loaders and loads the
 * stored token of the chosen news edition.
 */
public final class FocusRequestRunnable implements Runnable {
    public final int kind;
    @NonNull
    public final FreeBrowsingTokenManager manager;

    public FocusRequestRunnable(@NonNull FreeBrowsingTokenManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        ThreadUtils.postToMainThread(() -> FreeBrowsingTokenManager.startTasks(manager));
        AuthorizedDomainsConfig locale = AppSettings.get().getLocale();
        if (locale != null) {
            ThreadUtils.postToMainThread(() -> manager.loadToken(locale));
        }
    }
}
