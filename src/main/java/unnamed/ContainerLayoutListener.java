package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.IconedSettingsGroupContainer;

/**
 * Keeps a settings choice dialog's window as wide as the view it is laid out against, less the container's width
 * decrement on a tablet, after each layout pass.
 */
public final class ContainerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @NonNull
    public final IconedSettingsGroupContainer container;

    public ContainerLayoutListener(@NonNull IconedSettingsGroupContainer container) {
        this.container = container;
    }

    @Override
    public void onGlobalLayout() {
        Window window = container.window;
        View content = container.contentView;
        // Before the first layout the content has no width yet; the next pass sizes the window.
        if (window == null || content == null || content.getWidth() == 0) {
            return;
        }
        int width = content.getWidth() - (DimenUtil.isTablet() ? container.widthDecrement : 0);
        WindowManager.LayoutParams params = window.getAttributes();
        if (params.width != width) {
            params.width = width;
            window.setAttributes(params);
        }
    }
}
