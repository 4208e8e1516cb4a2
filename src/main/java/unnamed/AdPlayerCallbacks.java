/*
 * Forwards ad player events into an AdPresenter's shared state. Each handler updates presenter
 * fields where needed and then dispatches the matching AdEvent for presenter.ad. Errors are
 * different: they go straight to the presenter's registered VideoAdPlayer callbacks, and one
 * specific error pair also destroys the ads manager.
 */
package unnamed;

import android.media.MediaPlayer;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.BaseManager;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;

public final class AdPlayerCallbacks implements AdPlayerListener {

    public final AdPresenter presenter;

    public AdPlayerCallbacks(AdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onAdBreakStarted() {
        // The flag is set before dispatching, so anything reacting to AD_BREAK_STARTED already
        // sees it as true.
        presenter.adBreakStarted = true;
        presenter.dispatchEvent(presenter.ad, AdEvent.AdEventType.AD_BREAK_STARTED);
    }

    @Override
    public final void onAdBreakEnded() {
        presenter.dispatchEvent(presenter.ad, AdEvent.AdEventType.AD_BREAK_ENDED);
    }

    @Override
    public final void onError(int what, int extra) {
        for (VideoAdPlayer.VideoAdPlayerCallback callback : (ArrayList<VideoAdPlayer.VideoAdPlayerCallback>) presenter.callbacks) {
            callback.onError(presenter.ad);
        }
        // Only the pair what == 1, extra == 1 tears down the ads manager, and only after every
        // callback has been told of the error. A null manager is skipped.
        if (what == 1 && extra == 1) {
            BaseManager adsManager = presenter.adsManager;
            if (adsManager != null) {
                adsManager.destroy();
            }
        }
    }

    @Override
    public final void onPaused() {
        final VideoPlayer videoPlayer = presenter.videoPlayer;
        final MediaPlayer mediaPlayer = videoPlayer.mediaPlayer;
        // The position is recorded only when a media player exists and its playbackState passes
        // isSharedType. Otherwise 0 is stored. Either way the value is set before PAUSED is
        // dispatched.
        presenter.pausedPosition = mediaPlayer != null && UploadTaskHelper.isSharedType(videoPlayer.playbackState) ?
                mediaPlayer.getCurrentPosition() : 0;
        presenter.dispatchEvent(presenter.ad, AdEvent.AdEventType.PAUSED);
    }

    @Override
    public final void onResumed() {
        presenter.dispatchEvent(presenter.ad, AdEvent.AdEventType.RESUMED);
    }
}
