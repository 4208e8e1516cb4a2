package unnamed;

import android.content.Context;

import com.opera.android.ads.AdInstance;
import com.opera.android.ads.AdPlacementController;

/**
 * A deferred job. Kind 1 sets up the lazy preferences of a PrefsWriter (argument: a context);
 * kind 5 retries the ad load of a placement loader (argument: the ad waiting for a new one, or
 * null for the loader's next ready slot).
 */
public final class CancelJob implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CancelJob(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            PrefsWriter writer = (PrefsWriter) target;
            Context context = (Context) argument;
            if (writer.prefs == null) {
                writer.prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            }
            return;
        }
        AdPlacementController.AdLoader2 loader = (AdPlacementController.AdLoader2) target;
        if (loader.outer.isDestroyed) {
            return;
        }
        if (argument != null) {
            loader.outer.queueLoad((AdInstance) argument);
        } else {
            loader.loadNext();
        }
    }
}
