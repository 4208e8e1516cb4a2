// Stand-in for the Adx ad SDK that the app carries (its classes are missing, and no Adx ad server can be reached here): every load ends with NO_SUITABLE_AD.
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.opera.android.App;

/** Where the SDK keeps its ad config (preferences "ad_config"): the app's context. */
public final class AdConfigStore {
    @NonNull
    public final Context context;

    public AdConfigStore(@NonNull Context context) {
        this.context = context;
    }

    public static final class Holder {
        public static final AdConfigStore instance = new AdConfigStore(App.appContext);
    }
}
