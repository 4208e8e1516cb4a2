package unnamed;

import androidx.annotation.NonNull;

/**
 * Takes a new push token on the main thread. Kind 9 is a Huawei (HMS) token: it is stored as not
 * yet sent and the token sync is started.
 */
public final class TokenRunnable implements Runnable {
    @NonNull
    public final String token;
    public final int kind;

    public TokenRunnable(@NonNull String token, int kind) {
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            PushTokenSync.storeUnsent("npt_unsent_hms_token", token);
            PushTokenSync.getInstance().sync();
        }
    }
}
