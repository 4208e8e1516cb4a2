package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;

public final class TimelineWindowWrapper extends ForwardingTimeline {
   public final MediaItem timeline2;

   public TimelineWindowWrapper(Timeline timeline, MediaItem mediaItem) {
      super(timeline);
      this.timeline2 = mediaItem;
   }

   @Override
   public final Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
      // The window is filled from the wrapped timeline first. Then its media item is replaced with
      // timeline2 and its tag is cleared.
      super.getWindow(windowIndex, window, defaultPositionProjectionUs);
      MediaItem.LocalConfiguration config = (window.mediaItem = this.timeline2).localConfiguration;
      // The returned window's tag is always null.
      window.tag = null;
      return window;
   }
}
