package unnamed;

import androidx.annotation.Nullable;

/**
 * A page that loads a video behind a loading view (ListenerAdapter2 type 1's target): while its loading controller
 * still stands, a true readiness answer tells it the video is ready.
 */
public abstract class VideoLoadingHost {
    @Nullable
    public Object loadingController;

    public abstract void onVideoReady();
}
