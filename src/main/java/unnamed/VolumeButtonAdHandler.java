/*
 * Impression-tracker hook for a video ad view whose trackView does the real setup. trackView
 * reports the ad as shown, places the player container in the ad view, and adds a mute toggle
 * button the first time it runs. The start, stop and pause hooks do nothing, and isTracked always
 * returns false. The thresholds ask for at least 30% of the view visible and at most 30%
 * invisible, with no minimum time and no pixel minimum.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.opera.ad.view.VideoAdView;
import com.opera.ad.view.VolumeMutableButton;

public final class VolumeButtonAdHandler implements ImpressionTracker {
    public final VideoAdView adView;

    public VolumeButtonAdHandler(VideoAdView videoAdView) {
        this.adView = videoAdView;
    }

    @Override
    public final void startTracking() {
    }

    @Override
    public final void stopTracking() {
    }

    @Override
    public final void pauseTracking() {
    }

    @Override
    public final int getImpressionMinPercentageViewed() {
        return 30;
    }

    @Override
    public final int getImpressionMinTimeViewed() {
        return 0;
    }

    @Override
    public final int getImpressionMaxPercentageInvisible() {
        return 30;
    }

    @Override
    public final Integer getImpressionMinVisiblePx() {
        return null;
    }

    @Override
    public final void trackView(View view) {
        VideoAdView adView = this.adView;
        adView.listener.onShown(adView);
        FrameLayout frameLayout = adView.player.playerContainer;
        // Without a container, the player is set up with a new frame layout. An existing container
        // is detached from its old parent first, because Android lets a view have only one parent.
        if (frameLayout == null) {
            FrameLayout frameLayout2 = new FrameLayout(adView.getContext());
            adView.player.init(adView.getContext(), frameLayout2, null, new AdPlayerCallback(this));
            frameLayout = frameLayout2;
        } else {
            ViewUtils2.removeFromParent(frameLayout);
        }
        adView.addView(frameLayout);
        // The volume button is created once per ad view; later calls leave the existing one in
        // place.
        if (adView.player != null && adView.volumeButton == null) {
            adView.volumeButton = new VolumeMutableButton(adView.getContext(), null);
            // 20dp rounded to whole pixels
            int size = (int) (adView.getContext().getResources().getDisplayMetrics().density * 20.0f + 0.5f);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
            // At density 2.0 the button is 40 px, with a 20 px end margin and a 10 px bottom
            // margin.
            int i = size / 2;
            layoutParams.setMarginEnd(i);
            layoutParams.bottomMargin = i / 2;
            // Equal to Gravity.BOTTOM | Gravity.END, which places the button in the bottom-end
            // corner.
            layoutParams.gravity = 8388693;
            adView.volumeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            adView.volumeButton.setBackgroundResource(DrawableIds.adx_mutable_btn_bg);
            adView.addView(adView.volumeButton, layoutParams);
            VolumeMutableButton volumeMutableButton2 = adView.volumeButton;
            ResultHolder2 resultHolder2 = new ResultHolder2(adView);
            volumeMutableButton2.toggleEnabled = true;
            volumeMutableButton2.onToggleListener = resultHolder2;
            // The button starts out showing the muted icon.
            volumeMutableButton2.setImageDrawable(volumeMutableButton2.mutedIcon);
            VideoAdPlayer player = adView.player;
            VolumeStateListener listener = new VolumeStateListener(adView);
            player.stateListeners.add(listener);
        }
    }

    @Override
    public final boolean isTracked() {
        return false;
    }
}
