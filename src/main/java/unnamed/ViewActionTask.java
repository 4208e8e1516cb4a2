/*
 * Runs one of three actions on its payload, chosen by kind. Kind 0 sends an impression for an
 * ImpressionInfo, using the shared cookie manager and freshly built client info. Kind 1 clears an
 * updater's scheduled flag and then updates it. Any other kind resets a spinner container's
 * spinner to state 0 and hides it.
 */
package unnamed;

import android.view.View;

import com.opera.android.custom_views.SpinnerContainer;

import java.net.CookieManager;

public final class ViewActionTask implements Runnable {
    public final int kind;
    public final Object payload;

    public ViewActionTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                CookieManager cookieManager = AdEventReporter.cookieManager;
                ImpressionInfo info = (ImpressionInfo) this.payload;
                String requestId = info.requestId;
                // Client info is rebuilt on every run rather than stored.
                String clientInfo = AdEventReporter.buildClientInfo();
                String playlistId = info.playlistId;
                ImpressionSender.send(cookieManager, "https://impression-tracker.example/impression", requestId, playlistId, "", info.creativeId, clientInfo, null);
                return;
            }
            case 1: {
                ScheduledUpdater updater = (ScheduledUpdater) this.payload;
                // The flag is cleared before update runs, so during update the updater already
                // counts as unscheduled.
                updater.updateScheduled = false;
                updater.update();
                return;
            }
            default: {
                SpinnerContainer spinnerContainer = (SpinnerContainer) this.payload;
                spinnerContainer.spinner.setState(0);
                spinnerContainer.spinner.setVisibility(View.GONE);
                return;
            }
        }
    }
}
