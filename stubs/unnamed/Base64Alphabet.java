// Stand-in for the start-up entry of a mediated ad network SDK that is not served: it keeps the application context the
// SDK was started with (AdMobAdapter2 and MaxAdProvider start it with the other networks).
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Base64Alphabet {
    @Nullable
    public static volatile Context context;

    private Base64Alphabet() {
    }

    public static void initialize(@NonNull Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** The same start under the name MaxAdProvider calls. */
    public static void init(@NonNull Context appContext) {
        initialize(appContext);
    }
}
