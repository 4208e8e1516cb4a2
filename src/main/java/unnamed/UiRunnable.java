/*
 * One Runnable class serving eight UI actions. mode selects the action, and target is cast to the
 * type that action needs. A mismatched target throws ClassCastException, and a mode outside 0 to 7
 * does nothing.
 */
package unnamed;

import android.view.animation.LinearInterpolator;

import androidx.viewpager2.widget.ViewPager2;

import com.amazon.device.ads.DTBAdMRAIDInterstitialController;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.textfield.TextInputLayout;
import com.opera.android.App;
import com.opera.android.custom_views.AsyncImageView;

public final class UiRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public UiRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                LinearInterpolator linearInterpolator = AsyncImageView.INTERPOLATOR;
                ((ImageLoadCallback) target).onResult(null);
                break;
            case 1: {
                // The carousel's keyline state is dropped and laid out again (material's private
                // refreshKeylineState, which setting the same alignment runs).
                CarouselLayoutManager carousel = (CarouselLayoutManager) target;
                carousel.setCarouselAlignment(carousel.getCarouselAlignment());
                break;
            }
            case 2:
                AnimationView animationView = (AnimationView) target;
                // Mode 2 enables the controller only once the animation view reports it is ready;
                // otherwise nothing happens.
                if (animationView.isReady()) {
                    animationView.controller.setActiveEnable(true);
                }
                break;
            case 3:
                DTBAdMRAIDInterstitialController.l((DTBAdMRAIDInterstitialController) target);
                break;
            case 4:
                ((ViewPager2) target).setCurrentItem(1, false);
                break;
            case 5:
                // Mode 5 writes to the newsfeed preference file.
                PrefFile.MmkvPreferences preferences = App.prefsFor(PrefFile.NEWSFEED);
                PrefFile.MmkvPreferences.MmkvEditor editor = preferences.new MmkvEditor();
                // Stores the region's string form and the current time under two keys, then
                // writes both with save(true).
                editor.putString("fbt_mgr_last_started_toast_lr", ((AuthorizedDomainsConfig) target).toString());
                editor.putLong("fbt_mgr_last_started_toast_ts", System.currentTimeMillis());
                editor.save(true);
                break;
            case 6:
                ScreenController.Callback callback = (ScreenController.Callback) target;
                // Mode 6 refreshes through the delegate of the callback's outer object.
                callback.outer.delegate.refresh();
                break;
            case 7:
                ((TextInputLayout) target).getEditText().requestLayout();
                break;
        }
    }
}
