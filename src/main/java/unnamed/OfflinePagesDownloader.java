/*
 * Starts offline downloads for a list of feed pages. It updates the shared DownloadManager2
 * counters and issues one OfflinePagesCall per page, each reporting to its own
 * OfflineReadingCallback that carries the index and the page. The request held in requestHolder
 * must be present; without it the download is marked failed.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.ArrayList;

public final class OfflinePagesDownloader {
    @NonNull
   private LazyValue2<CachedRequest> requestHolder;
    @NonNull
   public final RecommendationServices services;

    public OfflinePagesDownloader(@NonNull final AccountManager2 accountManager) {
        services = new RecommendationServices(App.httpClient(), App.cookieManager());
        requestHolder = new LazyValue2<>(accountManager, true);
    }

    public final void downloadPages(final int index, @NonNull final ArrayList<FeedConfig2> pages) {
        DownloadManager2 manager = DownloadManager2.getInstance();
        CachedRequest request = requestHolder.value;
        DownloadManager2.State error = DownloadManager2.State.ERROR;
        // With no request the run ends at once: the pending count is zero, the state is ERROR and
        // the manager is marked not running.
        if (request == null) {
            manager.pendingCount = 0;
            manager.setState(error);
            manager.setRunning(false);
            return;
        }

        if (pages.isEmpty())
            return;

        int size = pages.size();
        manager.pendingCount = size;
        if (size == 0) {
            manager.setState(error);
            manager.setRunning(false);
        }

        PrefFile.MmkvPreferences prefs = OfflineReadingConstants.PREFERENCES;
        App.networkMonitor().getNetworkStatus().isConnected();
        // The expected total is the number of pages times the per-page count, which defaults to
        // 20; for example, 3 pages give a total of 60.
        int downloadCount = prefs.getInt("offline_download_count", 20);
        int total = manager.totalCount = pages.size() * downloadCount;
        if (manager.completedCount < total) {
            Runnable progress = manager.progressRunnable;
            // Any queued progress update is cancelled first, so only the newly posted one, due 300
            // ms from now, remains.
            ThreadUtils.cancelOnMainThread(progress);
            ThreadUtils.postDelayed(progress, 300L);
        }
        manager.notifyChanged();
        for (FeedConfig2 page : pages) {
            String s = page.id;
            ContentRef options = RecommendationServices.defaultOptions;
            RecommendationServices.ServiceClient client = services.client;
            FeedRequest call = new OfflinePagesCall(client, request, options, s);
            System.currentTimeMillis();
            call.load(new OfflineReadingCallback(this, manager, index, page), null);
        }
    }
}
