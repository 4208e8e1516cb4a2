package unnamed;

import android.view.View;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 7 (VideoPlayerView): the pause button pauses a playing video (states 3 and 5) and resumes
 * a paused one (states 4 and 6).
 */
public final class PauseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PauseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 7) {
            VideoPlayerView player = (VideoPlayerView) target;
            if (player.state == 3 || player.state == 5) {
                player.pause();
            } else if (player.state == 4 || player.state == 6) {
                player.play();
            }
        }
    }
}
