package unnamed;

import androidx.annotation.NonNull;
import androidx.compose.runtime.State;

/**
 * The state of themed content as its composables read it.
 */
public final class ThemeController {
    private ThemeController() {
    }

    /** Whether the themed content is active: ThemeContentLambda composes it only while it is. */
    public static final class UiState {
        @NonNull
        public final State<Boolean> active;

        public UiState(@NonNull State<Boolean> active) {
            this.active = active;
        }
    }
}
