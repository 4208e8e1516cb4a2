package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdsFacade;

/**
 * Gets the late answer of a splash request the start screen no longer waits for: a failure is
 * recorded as the reason no splash ad was shown.
 */
public final class AdLoadCallback implements AdsFacade.SplashCallback {

    @Override
    public void onResult(@NonNull AdsFacade facade, @NonNull AdResult result) {
        if (result instanceof AdResult.Failure) {
            facade.splashSkipReason = ((AdResult.Failure) result).reason;
        }
    }
}
