package unnamed;

import android.view.View;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 4 (VideoPlayerView): the back button shown in full screen puts the player back in place.
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PlayerClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            ((VideoPlayerView) target).exitFullScreen();
        }
    }
}
