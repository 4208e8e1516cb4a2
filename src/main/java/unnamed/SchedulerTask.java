package unnamed;

import com.opera.ad.mraid.MRAIDView;

/**
 * Main-thread step of a background load; kind picks what is done with the loaded value, and
 * subject and target must have the types that kind casts to.
 */
public final class SchedulerTask implements Runnable {
    public final int kind;
    public final Object subject;
    public final Object target;

    public SchedulerTask(int kind, Object subject, Object target) {
        this.kind = kind;
        this.subject = subject;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            // The ad's HTML, read from the app's assets or fetched by BackgroundTask, goes into the ad's web view.
            ((MRAIDView) subject).webView.loadDataWithBaseURL(null, (String) target, "text/html", "UTF-8", null);
        }
    }
}
