package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;

public final class TimelineWindowWrapper extends ForwardingTimeline {
   public final MediaItem timeline2;

   public TimelineWindowWrapper(Timeline timeline, MediaItem timeline2) {
      super(timeline);
      this.timeline2 = timeline2;
   }

   @Override
   public final Timeline.Window getWindow(int windowIndex, Timeline.Window windowMobro, long j) {
      // The window is filled from the wrapped timeline first. Then its media item is replaced with
      // timeline2 and its tag is cleared.
      super.getWindow(windowIndex, windowMobro, j);
      MediaItem.LocalConfiguration config = (windowMobro.mediaItem = this.timeline2).localConfiguration;
      // The returned window's tag is always null.
      windowMobro.tag = null;
      return windowMobro;
   }
}
