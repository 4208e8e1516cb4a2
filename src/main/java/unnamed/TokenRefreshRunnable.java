package unnamed;

import androidx.annotation.NonNull;

/** Applies the stored free browsing token to the current feed endpoint. */
public final class TokenRefreshRunnable implements Runnable {
    public final int kind;
    @NonNull
    public final FreeBrowsingTokenManager manager;

    public TokenRefreshRunnable(@NonNull FreeBrowsingTokenManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.refreshCurrentToken();
    }
}
