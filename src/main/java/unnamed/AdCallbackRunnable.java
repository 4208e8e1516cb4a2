/*
 * Runnable that, when run, passes its stored ad id to the stored PidCallback's onResult, so the
 * call happens on whatever thread runs it.
 */
package unnamed;

import com.opera.android.ads.PidCallback;

public final class AdCallbackRunnable
implements Runnable {
    public final PidCallback adManager;
    public final String adId;

    public AdCallbackRunnable(PidCallback pidCallback, String adId) {
        this.adManager = pidCallback;
        this.adId = adId;
    }

    @Override
    public final void run() {
        this.adManager.onResult(this.adId);
    }
}
