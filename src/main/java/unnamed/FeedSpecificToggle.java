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
      // Active while the presenter's page is visible, and only when enabled is true; otherwise
      // the toggle is always inactive.
      if (this.enabled) {
         result = this.adapterSource.visible;
      } else {
         result = false;
      }

      return result;
   }
}
