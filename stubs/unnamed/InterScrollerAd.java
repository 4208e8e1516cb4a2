// Stand-in for the Adx ad SDK that the app carries (its classes are missing, and no Adx ad server can be reached here): every load ends with NO_SUITABLE_AD.
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An Adx inter-scroller ad, shown full width between the items of a list. */
public final class InterScrollerAd extends LoadedAd {
    public InterScrollerAd(@NonNull Context context, @NonNull String unitId, @NonNull AdxAdListener listener,
            @Nullable AdxRequestParams requestParams, @Nullable AdxTargeting targeting) {
        super(context, unitId);
        this.listener = listener;
        this.requestParams = requestParams;
        this.targeting = targeting;
    }
}
