package unnamed;

import android.app.Activity;

/**
 * It adds nothing to BaseAdFilter. The constructor only forwards its arguments.
 */
public final class SocialActionDialog extends BaseAdFilter {
   public SocialActionDialog(AdPlacement.Unit db, String version, String method, Activity activity) {
      super(db, version, method, activity);
   }
}
