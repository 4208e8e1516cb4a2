/*
 * Tracks one ad's visibility as the viewport reports changes, and asks the ads manager to record a
 * view when the ad goes from not visible (zero or less) to visible while the ad is not paused.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdInstance;
import com.opera.android.ads.AdsManager;
import com.opera.android.startpage.framework.ViewportTracker;

public final class AdVisibilityListener implements ViewportTracker.Listener {
    public final AdInstance adItem;
    public final AdsManager adsManager;
    public int lastVisibility;

    public AdVisibilityListener(AdsManager adsManager, AdInstance adInstance) {
        this.adsManager = adsManager;
        this.adItem = adInstance;
        // Seeded from the ad's current visibility, so a first report equal to it is ignored.
        this.lastVisibility = adInstance.kind.getVisibility();
    }

    @Override
    public final void onVisibilityChanged(@NonNull FeedItem2 feedItem, int visibility) {
        int previous = this.lastVisibility;
        if (previous == visibility) {
            return;
        }
        // Only the rise from <= 0 to > 0 notifies: 0 then 5 notifies, 5 then 8 does not. The value
        // is stored even while paused.
        if (!this.adItem.isPaused() && this.lastVisibility <= 0 && visibility > 0) {
            this.adsManager.notifyVisible(this.adItem);
        }
        this.lastVisibility = visibility;
    }
}
