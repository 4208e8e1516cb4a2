package unnamed;

import com.opera.android.startpage.layout.feed_specific.StartPageFeedPresenter;

public final class FeedSpecificToggle {
   public final StartPageFeedPresenter adapterSource;
   public final boolean enabled;

   public FeedSpecificToggle(StartPageFeedPresenter adapterSource, boolean enabled) {
      super();
      this.adapterSource = adapterSource;
      this.enabled = enabled;
   }

   public final boolean isActive() {
      boolean result;
      // The presenter's settings are read only when enabled is true; otherwise the toggle is
      // always inactive.
      if (this.enabled) {
         result = this.adapterSource.settings.active;
      } else {
         result = false;
      }

      return result;
   }
}
