package unnamed;

import androidx.annotation.Nullable;

import com.fenririx.play.home.GameItem;
import com.iab.omid.library.applovin.adsession.AdSession;
import com.iab.omid.library.applovin.adsession.media.MediaEvents;
import com.iab.omid.library.applovin.adsession.media.PlayerState;

import java.util.List;
import java.util.regex.Matcher;

/**
 * The delegate's type depends on use: PatternCache for the no-arg constructor (matchesPattern), OMID's MediaEvents for ad sessions (createForAdSession; this part stood for
 * the measurement SDK's own MediaEvents and hands its work on to the served one), LoadTimerViewModel for
 * onItemsLoaded. Each method casts to its own type and throws ClassCastException on any other.
 */
public final class MediaEventsPublisher implements RequestBase.Listener {
    public final Object delegate;

    public MediaEventsPublisher() {
        this.delegate = new PatternCache();
    }

    public MediaEventsPublisher(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * The session must be non-null, native rather than JavaScript, not yet started, and must have
     * no MediaEvents attached; OMID throws in any other case. The media events are registered on the
     * session, so a second call fails.
     */
    public static MediaEventsPublisher createForAdSession(AdSession adSession) {
        return new MediaEventsPublisher(MediaEvents.createMediaEvents(adSession));
    }

    public final boolean matchesPattern(CharSequence charSequence, PatternSpec spec) {
        String regex = spec.regex;
        // An empty regex never matches.
        if (regex.length() == 0) {
            return false;
        }
        Matcher matcher = ((PatternCache) this.delegate).getPattern(regex).matcher(charSequence);
        // Requires the whole input to match. lookingAt alone would accept a matching prefix.
        return matcher.lookingAt() && matcher.matches();
    }

    @Override
    public void onItemsLoaded(List list) {
        // Null or empty lists are ignored, and only the first game item is used.
        if (list != null && !list.isEmpty()) {
            GameItem gameItem = (GameItem) list.get(0);
            LoadTimerViewModel loadTimerViewModel = (LoadTimerViewModel) this.delegate;
            loadTimerViewModel.gameTitle = gameItem.getOriginUrl();
            loadTimerViewModel.gameId = gameItem.getDocid();
            loadTimerViewModel.source = gameItem.getSource();
            // Acceleration is enabled only when acceleration data is present.
            gameItem.setEnableAcc(loadTimerViewModel.accData != null);
            loadTimerViewModel.getGameItemLive().postValue(gameItem);
        }
    }

    @Override
    public void onEvent(LoadError error) {
    }

    public void publishPlayerState(PlayerState state) {
        ((MediaEvents) this.delegate).playerStateChange(state);
    }

    public void publishVolumeChange(float volume) {
        // OMID takes volumes from 0 to 1 inclusive and throws on any other.
        ((MediaEvents) this.delegate).volumeChange(volume);
    }
}
