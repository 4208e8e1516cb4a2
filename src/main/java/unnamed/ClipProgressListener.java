package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.social.media.widget.VideoHandlers;
import com.opera.android.news.social.media.widget.VideoPlayer;

/**
 * Hears the player state a clip page's video controls show. Kind 1 (ClipDetailFragment): when the clip has played to
 * its end, the page shows its short "complete" layout (replay and share).
 */
public final class ClipProgressListener implements VideoHandlers.StateListener {
    @NonNull
    public final ClipDetailFragment fragment;
    public final int kind;

    public ClipProgressListener(@NonNull ClipDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onStateUpdated(@NonNull VideoPlayer.PlayerState state) {
        if (kind == 1 && state == VideoPlayer.PlayerState.COMPLETE && fragment.isAttached()) {
            fragment.showLiteComplete();
        }
    }
}
