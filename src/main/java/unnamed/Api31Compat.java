package unnamed;

import android.content.Context;

import androidx.annotation.RequiresApi;

/**
 * Values that Android gives only from API 31 (S) on; callers check the version first.
 */
public final class Api31Compat {
    @RequiresApi(31)
    public static final class Impl {
        /** The font weight adjustment of the device's settings (bold text), as ComponentFactory reads it. */
        public static int readValue(Context context) {
            return context.getResources().getConfiguration().fontWeightAdjustment;
        }
    }
}
