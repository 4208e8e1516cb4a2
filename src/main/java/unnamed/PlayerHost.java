package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.social.media.widget.VideoControlView;

/**
 * Something that plays a video in a player view; once the player's complete layout is inflated the
 * player view is reset (ActionConsumer kind 1).
 */
public class PlayerHost {
    @NonNull
    public final VideoControlView playerView;

    public PlayerHost(@NonNull VideoControlView playerView) {
        this.playerView = playerView;
    }
}
