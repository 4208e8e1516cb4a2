package unnamed;

import androidx.annotation.NonNull;

/**
 * The toggle action of a ToggleState (kind 6): switches its enabled flag.
 */
public final class ToggleRunnable implements Runnable {
    @NonNull
    public final ToggleState target;
    public final int kind;

    public ToggleRunnable(@NonNull ToggleState target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        target.enabled = !target.enabled;
    }
}
