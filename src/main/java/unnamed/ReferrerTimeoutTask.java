package unnamed;

import com.opera.android.InstallReferrerHandler;
import com.opera.android.ReferrerState;

/**
 * Posted when the install referrer connection starts: if the store has not answered when it runs,
 * the fallback referrer is reported.
 */
public final class ReferrerTimeoutTask implements Runnable {
    public final int kind;

    public ReferrerTimeoutTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (ReferrerState.referrerListener != this) {
            return;
        }
        ReferrerState.referrerListener = null;
        InstallReferrerHandler.onResult(InstallReferrerHandler.fallbackResult);
    }
}
