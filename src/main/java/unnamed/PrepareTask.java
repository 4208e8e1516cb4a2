package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receives the player found for a prepared request. A player that arrives after the request was
 * replaced or released is ignored.
 */
public final class PrepareTask implements Consumer2<VideoPlayer3> {
    public final int kind;
    public final FeedVideoPlayer owner;
    public final KeyedEntry<?> request;

    public PrepareTask(int kind, @NonNull FeedVideoPlayer owner, @NonNull KeyedEntry<?> request) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void accept(@Nullable VideoPlayer3 player) {
        if (player == null || owner.mediaRequest != request || owner.videoView == null)
            return;
        owner.player = player;
        owner.controller.listener = owner.controlsCallback;
        player.setListenerMux(new EmbedPlayerController(owner.controlsCallback));
        // Loads the media unless the player already holds it.
        player.isCurrentMedia(owner.mediaId);
        owner.needsPrepare = false;
        owner.prepared = true;
        // Prepared with hidePreview (the clip page and the full screen pass it while the entry's
        // flag 16, set when the user pauses, is clear), the player plays once its media is loaded.
        if (owner.hidePreview) {
            owner.start();
        }
        owner.resetControls();
    }
}
