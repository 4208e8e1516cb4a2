package unnamed;

import android.view.View;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 6 (VideoPlayerView): the mute button switches the sound off and on again; unmuting goes
 * back to the volume the view keeps.
 */
public final class MuteClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MuteClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 6) {
            VideoPlayerView player = (VideoPlayerView) target;
            player.isMuted = !player.isMuted;
            if (player.mediaHolder != null) {
                float level = player.isMuted ? 0.0F : player.volume;
                player.mediaHolder.player.setVolume(level, level);
            }
        }
    }
}
