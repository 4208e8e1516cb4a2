/*
 * Subclass of BaseAdFilter that hands its four constructor arguments to it unchanged.
 */
package unnamed;

import android.app.Activity;

public final class SocialActionDialog extends BaseAdFilter {
   public SocialActionDialog(AdConfigLoader.AdUnit db, String version, String method, Activity activity) {
      super(db, version, method, activity);
   }
}
