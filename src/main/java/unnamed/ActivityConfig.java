/*
 * Immutable pair of an enabled flag and the Activity it applies to, both fixed at construction.
 */
package unnamed;

import android.app.Activity;

public final class ActivityConfig {
    public final boolean enabled;
    public final Activity activity;

    public ActivityConfig(boolean enabled, Activity activity) {
        this.enabled = enabled;
        this.activity = activity;
    }
}
