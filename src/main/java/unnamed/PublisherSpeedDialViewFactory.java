/*
 * Creates the child views of an ImageSwitcher by inflating the publisher speed dial switcher image
 * layout with the switcher's context.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ViewSwitcher;

public final class PublisherSpeedDialViewFactory implements ViewSwitcher.ViewFactory {

   public final ImageSwitcher switcher;

   public PublisherSpeedDialViewFactory(ImageSwitcher switcher) {
      this.switcher = switcher;
   }

   @Override
   public final View makeView() {
      ImageSwitcher switcher = this.switcher;
      // Inflated with the switcher as parent for layout params but not attached, because the
      // switcher adds the view itself.
      return LayoutInflater.from(switcher.getContext())
            .inflate(LayoutIds.publisher_speed_dial_switcher_image, switcher, false);
   }
}
