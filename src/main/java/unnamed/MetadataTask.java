package unnamed;

import com.opera.android.news.social.media.thirdparty.EmbedPlayerView;

/** The embedded page loaded the media's metadata: the duration known so far goes to the feed player's controls. Posted through the player view by EmbedPlayerJsInterface (kind 4). */
public final class MetadataTask implements Runnable {
    public final Object target;
    public final int kind;

    public MetadataTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        EmbedPlayerView playerView = ((EmbedPlayerJsInterface) target).playerView;
        EmbedPlayerController controller = playerView.controller;
        if (controller != null && controller.callback instanceof FeedVideoPlayer.VideoControlsCallback)
            ((FeedVideoPlayer.VideoControlsCallback) controller.callback).setDuration(playerView.durationMs);
    }
}
