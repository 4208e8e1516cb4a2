package unnamed;

import androidx.annotation.NonNull;

/** Asks the main screen to show the red dot of one of its entries (a tab guide or the feedback entry). */
public final class RedDotEvent {
    public enum Type {
        CLIP_SHORT_TAB_GUIDE,
        ME_TAB_FEEDBACK
    }

    @NonNull
    public final Type type;

    public RedDotEvent(@NonNull Type type) {
        this.type = type;
    }
}
