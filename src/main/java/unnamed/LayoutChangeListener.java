package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Rechecks a sticky page ad after its page container was laid out anew, since the scroll range
 * the ad waits for may have changed. Once the ad has shown, layouts no longer matter.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    @NonNull
    public final PageAdController controller;

    public LayoutChangeListener(@NonNull PageAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        if (!controller.shown) {
            ThreadUtils.postToMainThread(new DispatchRunnable19(controller, 2));
        }
    }
}
