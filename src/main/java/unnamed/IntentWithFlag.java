/*
 * Immutable pair of an Intent and a boolean flag, both fixed at construction.
 */
package unnamed;

import android.content.Intent;

public final class IntentWithFlag {
    public final Intent intent;
    public final boolean enabled;

    public IntentWithFlag(Intent intent, boolean enabled) {
        this.intent = intent;
        this.enabled = enabled;
    }
}
