/*
 * Singleton helper that sets a focusable flag on a view through ViewUtils3 and switches the view's
 * default focus highlight on or off.
 */
package unnamed;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class ViewFocusHelper {
   @NotNull
   public static final ViewFocusHelper INSTANCE = new ViewFocusHelper();

   public final void setFocusHighlight(@NotNull View view, int flag, boolean enabled) {
      ViewUtils3.setFocusableFlag(flag, view);
      view.setDefaultFocusHighlightEnabled(enabled);
   }
}
