package unnamed;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.BaseManager;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;

import java.util.ArrayList;

/**
 * Presents an IMA ad on the app's video player: the ad, the IMA player callbacks and ads manager, and the pause
 * position; AdPlayerCallbacks hands the player's events on through dispatchEvent.
 */
public abstract class AdPresenter {
    public boolean adBreakStarted;
    public AdMediaInfo ad;
    public ArrayList callbacks;
    public BaseManager adsManager;
    public VideoPlayer videoPlayer;
    public int pausedPosition;

    public abstract void dispatchEvent(AdMediaInfo ad, AdEvent.AdEventType type);
}
