package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opera.android.LoadingViewController;
import com.opera.android.browser.BrowserTab;

/**
 * Work on a page's loading bar run later on the main thread. Kind 5 shows the bar of the load that was
 * waiting (after the bar moved), unless its tab is gone.
 */
public final class ControllerActions implements Runnable {
    @NonNull
    public final LoadingViewController controller;
    public final int kind;

    public ControllerActions(@NonNull LoadingViewController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 5) return;
        LoadingViewController.PendingLoad pending = controller.pendingLoad;
        BrowserTab tab = pending != null && pending.tabRef != null ? pending.tabRef.get() : null;
        if (tab == null) return;
        controller.pendingLoad = null;
        String title = tab.getDisplayTitle();
        controller.loadingView.informer.setText(TextUtils.isEmpty(title) ? pending.url : title, pending.reason);
        if (!controller.loadingView.showing) {
            controller.loadingView.showing = true;
            controller.loadingView.informer.show(true);
        }
    }
}
