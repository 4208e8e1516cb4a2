package unnamed;

import androidx.media3.common.Timeline;

public final class TimelineWindowWrapper extends ForwardingTimeline {
   public final MediaEntry timeline2;

   public TimelineWindowWrapper(Timeline timeline, MediaEntry timeline2) {
      super(timeline);
      this.timeline2 = timeline2;
   }

   @Override
   public final Timeline.Window2 getWindow(int windowIndex, Timeline.Window2 windowMobro, long j) {
      // The window is filled from the wrapped timeline first. Then its timeline is replaced with
      // timeline2 and its data is cleared.
      super.getWindow(windowIndex, windowMobro, j);
      MediaEntry.Config config = (windowMobro.timeline = this.timeline2).config;
      // The returned window's data is always null.
      windowMobro.data = null;
      return windowMobro;
   }
}
