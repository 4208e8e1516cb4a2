package unnamed;

import androidx.annotation.NonNull;

/**
 * Whether the running UI animations of one feed page (auto-scrolling carousels, rotating titles)
 * may run: the page turns it off while it is hidden and on when shown; apply() tells the
 * animations that registered with it.
 */
public final class FeedAnimator {
    public boolean enabled = true;
    @NonNull
    public final ListenerList<Consumer2<Boolean>> animations = new ListenerList<>();

    public void apply() {
        for (Consumer2<Boolean> animation : animations) {
            animation.accept(enabled);
        }
    }
}
