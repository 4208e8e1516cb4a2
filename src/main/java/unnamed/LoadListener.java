package unnamed;

import android.os.ConditionVariable;

/**
 * Told that a wait for a load is over. Kind 1: a clip holder's player was not ready, and its
 * 7 s wait (the player's finish callback) ended: the holder's ready action runs now, as it runs at
 * once for a ready player. Kind 2: the related articles' load ended: the lock the asking thread
 * blocks on opens.
 */
public final class LoadListener implements Consumer2 {
    public final Object target;
    public final int kind;

    public LoadListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 1: {
                BackgroundTask action = ((VideoPostViewHolder) target).onReadyAction;
                if (action != null) {
                    action.run();
                }
                return;
            }
            default:
                ((ConditionVariable) target).open();
        }
    }
}
