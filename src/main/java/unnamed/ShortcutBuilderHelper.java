/*
 * Static helper that sets a null disabled message on a ShortcutInfo.Builder.
 */
package unnamed;

import android.content.pm.ShortcutInfo;

public final class ShortcutBuilderHelper {
  public static void clearDisabledMessage(ShortcutInfo.Builder builder) {
    builder.setDisabledMessage(null);
  }
}
