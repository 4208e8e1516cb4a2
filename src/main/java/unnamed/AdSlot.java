package unnamed;

import androidx.annotation.Nullable;

/**
 * One ad's place on a page (the native interstitial's state is one): the listener told of the ad's
 * clicks and impressions, and how far the ad got (4 once it was clicked).
 */
public class AdSlot {
    @Nullable
    public AdListener3 adListener;
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
