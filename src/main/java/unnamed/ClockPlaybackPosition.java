package unnamed;

import android.os.SystemClock;

/**
 * Position is the base plus the real time elapsed since start, scaled by the playback speed. It
 * never reports an end.
 */
public final class ClockPlaybackPosition implements PlayerPosition {

    public final SystemHandlerFactory clock;

    public long startRealtimeMs;
    public long positionBaseUs;
    public boolean started;
    public PlaybackRate playbackParams;

    public ClockPlaybackPosition(SystemHandlerFactory newsWebPage) {
        this.clock = newsWebPage;
        playbackParams = PlaybackRate.DEFAULT;
    }

    public final void setPositionBaseUs(long newsWebPage) {
        positionBaseUs = newsWebPage;
        if (started) {
                        // This throws if clock is null; the time itself comes from SystemClock.
                        clock.getClass();
            // Restarts elapsed time from now so the new base is not added to stale elapsed time.
            startRealtimeMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final PlaybackRate getPlaybackParameters() {
        return playbackParams;
    }

    @Override
    public final void setPlaybackParameters(PlaybackRate newsWebPage) {
        if (started) {
            // Folds the time elapsed at the old speed into the base first, so the new speed
            // applies only from now on.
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
            // At normal speed this is a plain unit conversion. Other speeds use usPerMs.
            if (playbackParams.speed == 1.0F) {
                baseUs = TimeUtils.msToUs(baseUs);
            } else {
                baseUs *= playbackParams.usPerMs;
            }
            wrapper += baseUs;
        }
        return wrapper;
    }

    @Override
        public final boolean isEnded() {
        return false;
    }
}
