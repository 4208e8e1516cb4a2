/*
 * A Runnable whose mode selects one of two jobs. Mode 0 stops the news bar service and clears its
 * shown and foreground flags. Any other mode trims the shared video player pool.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.opera.android.App;
import com.opera.android.news.push.NewsBarService;

public final class NewsBarStopTask implements Runnable {
    /**
     * Only 0 is treated specially; every other value falls to the default branch.
     */
    public final int mode;

    public NewsBarStopTask(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Does nothing when the service is not running, not shown, and has no
                // notification.
                if (NewsBarService.running || NewsBarService.newsBarShown || NewsBarService.notification != null) {
                    try {
                        // Set first, so it stays true even if a later step throws. A
                        // RuntimeException skips the flag resets that follow and is swallowed.
                        NewsBarService.paused = true;
                        Context context = App.appContext;
                        Intent intent = new Intent(context, NewsBarService.class);
                        context.stopService(intent);
                        NotificationHelper.cancelNotification(context, null, null, 1337);
                        NewsBarService.newsBarShown = false;
                        NewsBarService.foregroundStarted = false;
                        return;
                    } catch (RuntimeException unused) {
                        return;
                    }
                } else {
                    return;
                }
            default:
                VideoPlayerCache videoPlayerCache = VideoPlayerCache.instance;
                // With no cache instance there is nothing to trim, so the task just returns.
                if (videoPlayerCache != null) {
                    videoPlayerCache.playerPool.trimToSize(1);
                    return;
                }
                return;
        }
    }
}
