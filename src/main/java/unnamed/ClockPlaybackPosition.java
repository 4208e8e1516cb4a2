/*
 * Reports a playback position in microseconds: a stored base plus the realtime elapsed since
 * startRealtimeMs, scaled by playback speed, while started, and just the base otherwise. Changing
 * the base or the speed while started re-anchors startRealtimeMs.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.MediaClock;

public final class ClockPlaybackPosition implements MediaClock {

    public final Clock clock;

    public long startRealtimeMs;
    public long positionBaseUs;
    public boolean started;
    public PlaybackParameters playbackParams;

    public ClockPlaybackPosition(Clock newsWebPage) {
        this.clock = newsWebPage;
        playbackParams = PlaybackParameters.DEFAULT;
    }

    /**
     * While started, resets the anchor to now so elapsed time restarts from the new base.
     */
    public final void setPositionBaseUs(long newsWebPage) {
        positionBaseUs = newsWebPage;
        if (started) {
                        clock.getClass();
            startRealtimeMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        return playbackParams;
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters newsWebPage) {
        // Folds the time elapsed at the old speed into the base first; otherwise the whole span
        // since the anchor would be rescaled by the new speed.
        if (started) {
            setPositionBaseUs(getPositionUs());
        }
        playbackParams = newsWebPage;
    }

    @Override
    public final long getPositionUs() {
        long wrapper = positionBaseUs;
        if (started) {
                        clock.getClass();
            long baseUs = SystemClock.elapsedRealtime() - startRealtimeMs;
            // At normal speed this is a plain unit conversion. Other speeds scale by the playback parameters.
            if (playbackParams.speed == 1.0F) {
                baseUs = TimeUtils.msToUs(baseUs);
            } else {
                // Example: base 1,000,000 us with 250 ms elapsed at speed 2.0 adds 500,000 us, so
                // the position is 1,500,000 us.
                baseUs = playbackParams.getMediaTimeUsForPlayoutTimeMs(baseUs);
            }
            wrapper += baseUs;
        }
        return wrapper;
    }

    public final boolean isEnded() {
        return false;
    }
}
