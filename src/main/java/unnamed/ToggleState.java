/*
 * Mutable toggle model with a title and subtitle; each instance builds its own toggle and dismiss
 * runnables, both bound to itself.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ToggleState {
    public boolean enabled;

    @Nullable
    public String title;
    @Nullable
    public String subtitle;

    @NonNull
    public final ToggleRunnable toggleAction = new ToggleRunnable(this, 6);
    @NonNull
    public final ResetRunnable dismissAction = new ResetRunnable(this, 7);
}
