/*
 * Inflates the podcast detail image layout for each view the `ImageSwitcher` asks for.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ViewSwitcher;

/*
 *
 * Factory class to instantiate the view later on
 */
public final class ImageSwitcherViewFactory implements ViewSwitcher.ViewFactory {
    public final ImageSwitcher imageSwitcher;

    public ImageSwitcherViewFactory(ImageSwitcher imageSwitcher) {
        this.imageSwitcher = imageSwitcher;
    }

    @Override
    public final View makeView() {
        Context context = imageSwitcher.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passes the switcher as parent so the layout params resolve, but does not attach the
        // view, because the switcher adds the returned view itself.
        return inflater.inflate(LayoutIds.podcast_details_image, imageSwitcher, false);
    }
}
