package unnamed;

import java.util.UUID;

/**
 * Kind 1 makes a new unique id (IntentUtils.uniqueId); any other kind makes the animation tab of
 * the pin introduction.
 */
public final class AnimationTabFactory implements ValueProvider {
    public final int kind;

    public AnimationTabFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind == 1) {
            return UUID.randomUUID().toString();
        }
        return new AnimationFeedFragment();
    }
}
