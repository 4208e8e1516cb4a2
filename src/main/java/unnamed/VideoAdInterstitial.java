/*
 * Presents a video ad in an interstitial activity through the controller's AdVideoPlayer. show
 * builds content only when the player is prepared and otherwise finishes the activity. It places
 * the player's video view in a container inside the inflated layout and wires the volume button to
 * the controller. pause and resume stop and restart the ad timer along with the player, and
 * destroy releases the player.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.opera.ad.interstitial.AdActivity;
import com.opera.ad.view.VolumeMutableButton;

import java.lang.ref.WeakReference;

public final class VideoAdInterstitial extends com.opera.ad.interstitial.InterstitialPresenter {
    public final VideoAdController videoController;

    public VideoAdInterstitial(AdActivity activity, VideoAdController videoController) {
        super(activity);
        this.videoController = videoController;
    }

    @Override
    public final void show() {
        AdVideoPlayer playerManager = videoController.player;

        if (!playerManager.isPrepared()) {
            activity.finish();
            return;
        }

        var adState = videoController.options;
        // A SKIP close mode is changed to MANUAL on the shared options before the layout is
        // inflated with them.
        if (adState.closeMode == CloseButtonConfig.Mode.SKIP) adState.closeMode = CloseButtonConfig.Mode.MANUAL;

        inflateContent(AdLayoutIds.adx_video_interstitial, adState);

        // The player holds the activity only through a weak reference.
        playerManager.activityRef = new WeakReference<>(activity);

        LinearLayout localContent = (LinearLayout) contentView;
        // If inflation left no content view, the video container, player attachment and volume
        // button are all skipped.
        if (localContent != null) {
            VideoContainerView view = new VideoContainerView(activity, playerManager);
            localContent.addView(view);
            playerManager.attach(activity, view, localContent, new DefaultAttachCallback());
            view.addView(playerManager.getVideoView());

            VolumeMutableButton volumeBtn =
                    activity.findViewById(AdViewIds.button_volume);
            volumeBtn.setVisibility(View.VISIBLE);
            volumeBtn.active = true;
            volumeBtn.volumeListener = videoController;
            volumeBtn.setImageDrawable(volumeBtn.currentDrawable);
        }
    }

    @Override
    public final void destroy() {
        videoController.player.release();
    }

    @Override
    public final void pause() {
        var adState = controller;
        // Removing the tick task from the main handler stops timer ticks during the pause, and
        // resume restarts the timer; both steps are skipped when there is no controller.
        if (adState != null) AdThreads.mainHandler.removeCallbacks(adState.timer.tickTask);
        videoController.player.pause();
    }

    @Override
    public final void resume() {
        var adState = controller;
        if (adState != null) adState.timer.start();
        videoController.player.resume();
    }
}
