// Stand-in for AndroidX transition's ViewUtils transition visibility (ViewUtilsApi29).
package unnamed;

import android.view.View;

/** Sets a view's visibility for a transition without telling its parent of the change. */
public final class ViewVisibilityHelper {
    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }
}
