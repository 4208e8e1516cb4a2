// Stand-in for the Adx ad SDK that the app carries (its classes are missing, and no Adx ad server can be reached here): every load ends with NO_SUITABLE_AD.
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An Adx full-screen ad that the user may skip after a while. */
public final class AdxSkippableSdkAd extends LoadedAd {
    /** How the ad is shown. */
    public static final class Options {
        /** The label of the skip button. */
        @Nullable
        public String skipText;
    }

    @NonNull
    public final Options options = new Options();
    @Nullable
    public AdxSkipAdListener skipAdListener;
    /** The app's ad made from this one after it loaded. */
    @Nullable
    public AdxSkippableAd shownAs;

    public AdxSkippableSdkAd(@NonNull Context context, @NonNull String unitId) {
        super(context, unitId);
    }

    /** Shows the loaded ad over the activity; with nothing loaded the show fails like a load. */
    public final void show(@NonNull Activity activity) {
        AdxAdListener l = listener;
        if (l != null) l.onAdFailed(this, AdError2.NO_SUITABLE_AD);
    }
}
