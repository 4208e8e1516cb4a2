package unnamed;

import androidx.annotation.NonNull;

/**
 * Holds one Component reference, fixed at construction and never reassigned.
 */
public final class ComponentHolder {
    @NonNull
    public final Component component;

    public ComponentHolder(@NonNull Component component) {
        this.component = component;
    }
}
