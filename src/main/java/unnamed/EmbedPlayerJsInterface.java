/*
 * Receives HTML media events from the player page's JavaScript and passes them on to the embedded
 * player view. Most events only post a task through EmbedPlayerView.post; onCanPlay,
 * onDurationChange and onError also change playerView fields directly on the calling JavaScript
 * bridge thread before posting. Load start, loaded data and progress are ignored.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.opera.android.browser.webview.SecureJsInterface;
import com.opera.android.news.social.media.thirdparty.EmbedPlayerView;

import java.util.concurrent.TimeUnit;

public final class EmbedPlayerJsInterface extends SecureJsInterface {

    public final EmbedPlayerView playerView;

    public EmbedPlayerJsInterface(EmbedPlayerView playerView) {
        this.playerView = playerView;
    }

    @JavascriptInterface
    public void onPlaying() {
        EmbedPlayerView.post(playerView, new PlayingTask(EmbedPlayerJsInterface.this, 2));
    }

    @JavascriptInterface
    public void onLoadStart() {
        // Nothing to do
    }

    @JavascriptInterface
    public void onLoadedData() {
        // Nothing to do
    }

    @JavascriptInterface
    public void onCanPlay() {
        // Marked ready before either task is posted, so code reading the flag sees it before the
        // tasks run.
        playerView.ready = true;

        // onCanPlay posts two tasks, one through the main thread and one through the view.
        ThreadUtils.postToMainThread(new MainThreadTask(this,  3));
        EmbedPlayerView.post(playerView, new DeferredTask3(this, 3));
    }

    @JavascriptInterface
    public void onTimeUpdate(long seconds) {
        // The position is passed on in seconds, unconverted.
        EmbedPlayerView.post(playerView, new TimeoutUpdater(EmbedPlayerJsInterface.this, seconds));
    }

    @JavascriptInterface
    public void onLoadedMetaData() {
        EmbedPlayerView.post(playerView, new MetadataTask(EmbedPlayerJsInterface.this, 4));
    }

    @JavascriptInterface
    public void onDurationChange(long seconds) {
        // Converted to milliseconds before it is stored; for example 90 seconds becomes 90000.
        final long millis = TimeUnit.SECONDS.toMillis(seconds);
        playerView.durationMs = millis;

        EmbedPlayerView.post(playerView, new DispatchRunnable9(EmbedPlayerJsInterface.this, 4));
    }

    @JavascriptInterface
    public void onError(@NonNull String errorMsg) {
        // An error clears the ready flag set by onCanPlay before the message is posted.
        playerView.ready = false;

        EmbedPlayerView.post(playerView, new DispatchingRunnable(2, EmbedPlayerJsInterface.this, errorMsg));
    }

    @JavascriptInterface
    public void onSeeked() {
        EmbedPlayerView.post(playerView, new UiActionRunnable(EmbedPlayerJsInterface.this, 4));
    }

    @JavascriptInterface
    public void onProgress() {
        // Nothing to do
    }

    @JavascriptInterface
    public void onPlay() {
        EmbedPlayerView.post(playerView, new RunnableTask(EmbedPlayerJsInterface.this, 5));
    }

    @JavascriptInterface
    public void onPause() {
        EmbedPlayerView.post(playerView, new TypedRunnable(this, 3));
    }

    @JavascriptInterface
    public void onWaiting() {
        EmbedPlayerView.post(playerView, new MultiActionRunnable(EmbedPlayerJsInterface.this, 2));
    }

    @JavascriptInterface
    public void onEnded() {
        EmbedPlayerView.post(playerView, new PlaybackEndTask(EmbedPlayerJsInterface.this, 2));
    }
}
