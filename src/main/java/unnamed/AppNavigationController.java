package unnamed;

import android.content.Context;

/**
 * Takes only a Context and adds nothing to its base class.
 */
public final class AppNavigationController extends androidx.navigation.c {
    public AppNavigationController(Context context) {
        super(context);
    }
}
