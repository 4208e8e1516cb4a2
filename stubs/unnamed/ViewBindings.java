// Stand-in for the Open Measurement SDK's logger (under a minified name in the served copy).
package unnamed;

import android.util.Log;

public final class ViewBindings {

    public static void logError(String message, Exception exception) {
        Log.e("ViewBindings", message, exception);
    }

    private ViewBindings() {
    }
}
