package unnamed;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

/** Checks on the views of ad slots. */
public final class AdViewChecks {
    private static final String TAG = "AdViewChecks";

    private AdViewChecks() {
    }

    /**
     * A recycled ad view must have left the window: the list recycles only detached views, and an ad view that
     * stays attached keeps reporting impressions for an ad that is no longer shown. Returns whether the view passed.
     */
    public static boolean verify(@NonNull View view) {
        if (!view.isAttachedToWindow()) return true;
        Log.w(TAG, "Ad view recycled while attached: " + view);
        return false;
    }
}
