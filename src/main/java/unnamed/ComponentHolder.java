package unnamed;

import androidx.annotation.NonNull;

/**
 * Posted when a clip's watch history changed; holds the clip, fixed at construction and never reassigned.
 */
public final class ComponentHolder {
    @NonNull
    public final ClipPost component;

    public ComponentHolder(@NonNull ClipPost component) {
        this.component = component;
    }
}
