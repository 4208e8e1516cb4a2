package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdProvider;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Callback for AD load.
 * It sets a timeout when loading AD.
 * When the timeout fires, an ad is polled from the ad provider; if none is available, failure is reported.
 */
public final class TimeoutAdCallback implements AdProvider.AdLoadListener {
    @Nullable
    public AdProvider.AdLoadListener callback;
    @Nullable
    public AdProvider adLoader;
    @Nullable
    public Runnable timeoutTask;

    public TimeoutAdCallback(@NonNull final AdProvider.AdLoadListener adLoadListener, @Nullable final AdProvider.AdSelectionContext adContext,
                      final int timeoutSeconds, @Nullable final String reason) {
        callback = adLoadListener;
        // The task reads the adLoader field when it fires. A loader set after construction, as
        // wrap does, is used if it is set before the delay ends.
        timeoutTask = () -> {
            //Poll an ad.
            //If we can't get an ad here, report failure.
            AdInstance2 ad = null;
            if (adLoader != null) {
                ad = adLoader.pollAd(adContext);
            }
            if (ad != null) {
                // Polled ads go through accept, which cancels this task and clears callback.
                if (!accept(ad)) {
                    //The ad was not taken by the callback: free it
                    ad.destroy();
                }
            } else {
                onFailed(reason);
            }
        };
        // The countdown starts in the constructor. For example, 5 seconds posts with a 5000 ms
        // delay, and 0 posts with no delay.
        ThreadUtils.postToMainThreadDelayed(timeoutTask, TimeUnit.SECONDS.toMillis(timeoutSeconds));
    }

    /**
     * Return the listener itself if it already is a TimeoutAdCallback.
     * If not, wrap it in one.
     *
     * @param adLoadListener source AdLoadListener
     * @param adContext      AdContext info used when polling an ad from AdProvider
     * @param timeoutSeconds timeout seconds
     * @param adLoader       AdProvider which needs to poll ad when time out occurs
     * @return a TimeoutAdCallback
     */
    @NonNull
    public static TimeoutAdCallback wrap(@NonNull final AdProvider.AdLoadListener adLoadListener,
                                  @Nullable final AdProvider.AdSelectionContext adContext,
                                  final int timeoutSeconds,
                                  @Nullable final AdProvider adLoader) {
        // An existing TimeoutAdCallback is returned as is, with no second timer. The adContext,
        // timeoutSeconds and adLoader passed here are then ignored.
        if (adLoadListener instanceof TimeoutAdCallback) {
            return (TimeoutAdCallback) adLoadListener;
        }
        final Locale root = Locale.US;
        // For example, 5 seconds gives "ad request timeout: 5s".
        final String s = "ad request timeout: " + timeoutSeconds + "s";
        final TimeoutAdCallback timeoutAdCallback = new TimeoutAdCallback(adLoadListener, adContext,
                timeoutSeconds, s);
        timeoutAdCallback.adLoader = adLoader;
        return timeoutAdCallback;
    }

    @Override
    public final boolean accept(@NonNull final AdInstance2 ad) {
        // Cancelling first keeps the timeout from firing after an ad has been delivered.
        final Runnable timeoutTask = this.timeoutTask;
        if (timeoutTask != null) {
            ThreadUtils.cancelOnMainThread(timeoutTask);
            this.timeoutTask = null;
        }
        boolean accept = false;
        // callback is cleared after the first delivery, so a later accept returns false and a
        // later onFailed reaches no one.
        if (callback != null) {
            accept = callback.accept(ad);
            callback = null;
        }
        return accept;
    }

    @Override
    public final void onFailed(@Nullable final String msg) {
        // Same clearing as accept, so at most one result, success or failure, reaches the wrapped
        // listener.
        Runnable timeoutTask = this.timeoutTask;
        if (null != timeoutTask) {
            ThreadUtils.cancelOnMainThread(timeoutTask);
            this.timeoutTask = null;
        }
        if (null != callback) {
            callback.onFailed(msg);
            callback = null;
        }
    }
}
