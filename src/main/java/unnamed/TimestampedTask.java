/*
 * Reports a rendered first frame for an output. run gives the timestamp and output to the player's
 * analytics, then sends event 26 to the player's listeners.
 */
package unnamed;

public final class TimestampedTask implements Runnable {
    public final EventDispatcher target;
    public final Object value;
    public final long timestamp;

    public TimestampedTask(EventDispatcher target, Object value, long timestamp) {
        this.target = target;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        int timeStamp = TimeUtils.id;
        PlayerCore player = target.listener.this$0;
        PlaybackAnalytics analytics = player.analytics;
        // Analytics hears of every frame report, even one for an output that is no longer current.
        analytics.onFirstFrameRendered(timestamp, value);
        // Listeners are only told when the value is the current video output.
        if (player.videoOutput == value) {
            JsonCodecs e = new JsonCodecs();
            player.listeners
                    .sendEvent(26, e);
        }
    }
}
