package unnamed;

import androidx.annotation.NonNull;

/** Loads the stored free browsing token of the chosen news edition, once the app is ready. */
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
        AuthorizedDomainsConfig locale = AppSettings.get().getLocale();
        if (locale != null) {
            ThreadUtils.postToMainThread(() -> manager.loadToken(locale));
        }
    }
}
