package unnamed;

import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the offline-reading downloads: one run fetches the article lists of the chosen categories
 * (OfflinePagesDownloader) and queues a fetch task per article, at most MAX_RUNNING at once, and
 * reports progress to its listeners (OfflineCategoryFragment). It also fetches the resources of the
 * stored pages into the offline cache.
 */
public final class DownloadManager2 {
    private static final int MAX_RUNNING = 3;
    private static final long PROGRESS_INTERVAL = 300L;

    /** DownloadStateEvent readers switch on the ordinal: 1 done, 2 failed, 3 canceled. */
    public enum State { IDLE, DONE, ERROR, CANCELED, RUNNING }

    public interface Listener {
        void onProgress(int progress, int maxProgress, int preProgress, String category, float speed, long remainTime);
    }

    private static final class Job {
        final Runnable task;
        final String url;
        final Integer timeout;
        final String name;
        Future<?> future;

        Job(Runnable task, String url, Integer timeout, String name) {
            this.task = task;
            this.url = url;
            this.timeout = timeout;
            this.name = name;
        }
    }

    @Nullable
    private static DownloadManager2 instance;

    @NonNull
    public final ObserverList<Listener> listeners = new ObserverList<>();
    @NonNull
    public final ArrayDeque<Job> pendingTasks = new ArrayDeque<>();
    @NonNull
    public final HashMap<Runnable, Job> runningTasks = new HashMap<>();
    @NonNull
    public final Runnable progressRunnable = this::onProgressTick;
    // Its own threads: a fetch waits for the page that CookieDownloadRequest saves on App.backgroundExecutor, so
    // fetches run there could hold every one of its threads (two on a two-core phone) while the saves wait behind them.
    private final ExecutorService executor = Executors.newFixedThreadPool(MAX_RUNNING, App.newThreadFactory("OfflineFetch"));
    @NonNull
    public State state = State.IDLE;
    public int activeId;
    public int pendingCount;
    public int totalCount;
    public int pageCount;
    public int errorCount;
    public int completedCount;
    public boolean autoDownload;
    public boolean needsReload;
    private boolean running;
    private int preProgress;
    @Nullable
    private String currentCategory;
    private long startTime;
    private long startBytes;
    @Nullable
    private OfflinePagesDownloader downloader;

    @NonNull
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            instance = new DownloadManager2();
        }
        return instance;
    }

    public boolean isNetworkAvailable() {
        return App.networkMonitor().getNetworkStatus().isConnected();
    }

    public boolean isDownloading() {
        return running || !pendingTasks.isEmpty() || !runningTasks.isEmpty();
    }

    /** Starts a run over the given categories, unless one is running or there is nothing to fetch. */
    public void startDownloads(@NonNull ArrayList<FeedConfig2> pages) {
        if (isDownloading() || pages.isEmpty() || !isNetworkAvailable()) {
            return;
        }
        activeId++;
        preProgress = completedCount;
        pendingCount = pages.size();
        totalCount = 0;
        pageCount = 0;
        errorCount = 0;
        completedCount = 0;
        currentCategory = pages.get(0).name;
        startTime = SystemClock.elapsedRealtime();
        startBytes = TrafficStats.getUidRxBytes(Process.myUid());
        setState(State.RUNNING);
        setRunning(true);
        EventDispatcher2.post(new DownloadStartedEvent());
        if (downloader == null) {
            downloader = new OfflinePagesDownloader(App.appState().getNewsFeedBackend().sourceLoader);
        }
        downloader.downloadPages(activeId, pages);
    }

    /** Stops a run: queued fetches are dropped, running ones cancelled, and late page results ignored (CANCELED). */
    public void cancel() {
        if (!isDownloading()) {
            return;
        }
        pendingTasks.clear();
        for (Job job : runningTasks.values()) {
            if (job.future != null) {
                job.future.cancel(true);
            }
        }
        runningTasks.clear();
        setRunning(false);
        autoDownload = false;
        setState(State.CANCELED);
    }

    public void setState(@NonNull State state) {
        this.state = state;
        notifyChanged();
        EventDispatcher2.post(new DownloadStateEvent(state));
    }

    public void setRunning(boolean running) {
        this.running = running;
        ThreadUtils.cancelOnMainThread(progressRunnable);
        if (running) {
            ThreadUtils.postDelayed(progressRunnable, PROGRESS_INTERVAL);
        }
    }

    /** True once every category page has answered and no article fetch is left. */
    public boolean shouldFinish() {
        return pageCount + errorCount >= pendingCount && pendingTasks.isEmpty() && runningTasks.isEmpty();
    }

    public void finish(boolean success) {
        boolean done = success && state == State.RUNNING;
        if (done) {
            state = State.DONE;
        }
        setRunning(false);
        autoDownload = false;
        needsReload = true;
        notifyChanged();
        if (done) {
            EventDispatcher2.post(new DownloadStateEvent(state));
        }
    }

    /** Queues one fetch; a timeout (ms) cancels a fetch that runs longer. */
    public void enqueue(@NonNull Runnable task, @Nullable String url, @Nullable Integer timeout, @Nullable String name) {
        pendingTasks.add(new Job(task, url, timeout, name));
        runNext();
    }

    /**
     * Queues the download of one page resource into the offline cache, as file {@code name} (or a
     * name made from the url); the consumer gets the stored file's path, or null on failure.
     */
    public void enqueue(@NonNull Consumer2<String> consumer, @NonNull String url, @Nullable Integer timeout, @Nullable String name) {
        final File dir = new File(App.appContext.getCacheDir(), "offline_resources");
        final File target = new File(dir, name != null ? name : Integer.toHexString(url.hashCode()));
        enqueue(() -> {
            String path = null;
            Request request = new Request.Builder().url(url).build();
            try (Response response = App.okHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null && (dir.isDirectory() || dir.mkdirs())) {
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    path = target.getAbsolutePath();
                }
            } catch (IOException | IllegalArgumentException e) {
                target.delete();
            }
            consumer.accept(path);
        }, url, timeout, null);
    }

    /** Counts one article as done (task is null for a page that was already stored). */
    public void onTaskFinished(@Nullable Runnable task, @Nullable String key) {
        if (task != null && runningTasks.remove(task) == null) {
            return;
        }
        completedCount++;
        if (key != null) {
            currentCategory = key;
        }
        runNext();
        if (shouldFinish()) {
            finish(true);
        } else {
            notifyChanged();
        }
    }

    private void runNext() {
        while (runningTasks.size() < MAX_RUNNING && !pendingTasks.isEmpty()) {
            final Job job = pendingTasks.poll();
            runningTasks.put(job.task, job);
            job.future = executor.submit(() -> {
                try {
                    job.task.run();
                } finally {
                    ThreadUtils.postToMainThread(() -> onTaskFinished(job.task, job.name));
                }
            });
            if (job.timeout != null && job.timeout > 0) {
                ThreadUtils.postToMainThreadDelayed(() -> {
                    if (runningTasks.get(job.task) == job) {
                        job.future.cancel(true);
                    }
                }, job.timeout);
            }
        }
    }

    private void onProgressTick() {
        notifyChanged();
        if (running) {
            ThreadUtils.postDelayed(progressRunnable, PROGRESS_INTERVAL);
        }
    }

    public void notifyChanged() {
        for (Listener listener : listeners) {
            notifyListener(listener);
        }
    }

    public void notifyListener(@NonNull Listener listener) {
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        float speed = 0;
        long remain = 0;
        if (isDownloading() && elapsed > 0) {
            long bytes = TrafficStats.getUidRxBytes(Process.myUid()) - startBytes;
            speed = bytes > 0 ? bytes / (float) elapsed : 0;
            if (completedCount > 0 && totalCount > completedCount) {
                remain = elapsed * (totalCount - completedCount) / completedCount;
            }
        }
        listener.onProgress(completedCount, totalCount, preProgress, isDownloading() ? currentCategory : null, speed, remain);
    }
}
