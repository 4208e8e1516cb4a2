// Stand-in for the Adx ad SDK that the app carries (its classes are missing, and no Adx ad server can be reached here): every load ends with NO_SUITABLE_AD.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An Adx ad of one unit id: set up, then load(); the listener gets the outcome on the main thread. */
public abstract class LoadedAd {
    @NonNull
    public final Context context;
    @NonNull
    public final String unitId;
    @Nullable
    public AdxAdListener listener;
    @Nullable
    public AdxRequestParams requestParams;
    @Nullable
    public AdxTargeting targeting;
    /** The price the ad server bid, 0 until an ad is loaded. */
    public double price;
    @Nullable
    public Double latitude;
    @Nullable
    public Double longitude;
    public boolean destroyed;

    public LoadedAd(@NonNull Context context, @NonNull String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public final void setTargeting(@Nullable AdxTargeting targeting) {
        this.targeting = targeting;
    }

    public final void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Asks for an ad; with no ad server the answer is always that no ad fits. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdxAdListener l = listener;
            if (!destroyed && l != null) l.onAdFailed(this, AdError2.NO_SUITABLE_AD);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
