package unnamed;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Timeline;

public final class ForwardingTimeline2 extends ForwardingTimeline {
    public final Timeline.Window reusableWindow;

    public ForwardingTimeline2(Timeline timeline) {
        super(timeline);
        // A single window is reused for every lookup, so no Window is allocated per call.
        this.reusableWindow = new Timeline.Window();
    }

    @Override
    public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        Timeline.Period result = this.timeline.getPeriod(periodIndex, period, setIds);
        Timeline.Window windowInfo = this.timeline.getWindow(result.windowIndex, this.reusableWindow, 0L);
        // When the window is live, the period is reset with no ad state. Otherwise it is only
        // marked as a placeholder.
        if (windowInfo.isLive()) {
            result.set(period.id, period.uid, period.windowIndex, period.durationUs, period.positionInWindowUs, AdPlaybackState.NONE, true);
        } else {
            result.isPlaceholder = true;
        }
        return result;
    }
}
