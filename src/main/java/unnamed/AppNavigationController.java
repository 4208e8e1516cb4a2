/*
 * A NavController subclass that adds nothing to it and only passes the context on.
 */
package unnamed;

import android.content.Context;

public final class AppNavigationController extends androidx.navigation.NavController {
    public AppNavigationController(Context context) {
        super(context);
    }
}
