package unnamed;

import androidx.annotation.Nullable;

/** One ad load; ForwardingCallback3 kind 6 tells its listener the load's outcome. */
public class AdLoadTask {
    /** Told whether the ad loaded; with none attached the outcome is dropped. */
    @Nullable
    public Listener listener;

    public interface Listener {
        void onAdLoaded();

        void onLoadFailed(AdLoadError error, boolean retry);
    }
}
