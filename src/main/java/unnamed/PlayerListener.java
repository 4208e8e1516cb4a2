/*
 * Times a feed video's loading and playing with two timers on a shared OwnerState. onStart stops
 * play timing and starts load timing. onPrepared ends load timing, records the first load's
 * duration and reports the load when a media request exists and loading took at least 500 by
 * elapsed(). It then resets the load timer and restarts play timing if the player will play when
 * ready. Pause, completion and error stop whichever timers are running.
 */
package unnamed;

public final class PlayerListener implements PlaybackListener
{
    public final OwnerState owner;
    /**
     * Set by onStart and cleared by onPrepared; nothing else in this class reads it.
     */
    public boolean prepared;

    public PlayerListener(final OwnerState owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        if (!this.prepared) {
            this.prepared = true;
        }
        if (this.owner.playTimer.running) {
            this.owner.playTimer.stop();
        }
        this.owner.loadTimer.start();
    }

    @Override
    public final void onPrepared() {
        this.prepared = false;
        if (this.owner.loadTimer.running) {
            this.owner.loadTimer.stop();
            if (this.owner.firstLoad) {
                OwnerState owner = this.owner;
                owner.firstLoadDuration = owner.loadTimer.elapsed();
            }
            // Both timers' elapsed values are read for the report here, before the load timer is
            // reset below.
            if (this.owner.mediaRequest != null && this.owner.loadTimer.elapsed() >= 500L) {
                OwnerState owner = this.owner;
                owner.tracker.reportLoadTime((FeedItemData)owner.mediaRequest.data, owner.playTimer.elapsed(), this.owner.loadTimer.elapsed(), this.owner.feedId);
            }
            this.owner.loadTimer.reset();
        }
        // firstLoad is cleared on the first prepare even if the load timer was not running. So
        // firstLoadDuration is recorded at most once.
        if (this.owner.firstLoad) {
            final OwnerState owner = this.owner;
            owner.firstLoad = false;
        }
        // Play timing resumes only when the player is set to play when ready. A prepare while
        // paused leaves playTimer stopped.
        if (this.owner.video.exoPlayer.getPlayWhenReady()) {
            this.owner.playTimer.start();
        }
    }

    @Override
    public final void onPaused() {
        // Paused time is not play time.
        if (this.owner.playTimer.running) {
            this.owner.playTimer.stop();
        }
    }

    @Override
    public final void onPlaybackCompleted() {
        if (this.owner.playTimer.running) {
            this.owner.playTimer.stop();
        }
    }

    @Override
    public final void onError(final int what, final int extra) {
        // A failed load or playback ends both timers.
        if (this.owner.loadTimer.running) {
            this.owner.loadTimer.stop();
        }
        if (this.owner.playTimer.running) {
            this.owner.playTimer.stop();
        }
    }
}
