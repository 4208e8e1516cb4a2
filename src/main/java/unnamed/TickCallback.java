package unnamed;

import com.opera.android.news.social.media.widget.VideoControlView;

/**
 * Runs on every tick of a progress ticker; the kind selects the target.
 * Kind 10 (VideoControlView): the progress bars and times follow the player's position.
 */
public final class TickCallback implements Runnable {
    public final Object target;
    public final int kind;

    public TickCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            ((VideoControlView) target).updateProgress();
        }
    }
}
