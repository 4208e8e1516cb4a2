package unnamed;

import android.webkit.URLUtil;

import com.opera.android.BackgroundExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;

public abstract class DownloadDispatcher {
    /**
     * Only http and https URLs are queued. Anything else fails at once through the callback on the
     * calling thread.
     */
    public static void download(String url, StreamProvider2 downloadCallback, int type, int maxAttempts) {
        if (!URLUtil.isNetworkUrl(url)) {
            downloadCallback.setListener(new AdEvent2.Failure(new Exception("Url is malformed!")));
        } else {
            enqueue(new DownloadTask(url, downloadCallback, type, maxAttempts));
        }
    }

    public static void downloadWithName(String url, String name, int type, int maxAttempts, StreamProvider2 downloadCallback) {
        if (!URLUtil.isNetworkUrl(url)) {
            downloadCallback.setListener(new AdEvent2.Failure(new Exception("Url is malformed!")));
        } else {
            enqueue(new DownloadTask(url, name, type, maxAttempts, downloadCallback));
        }
    }

    /**
     * Creates the shared queue on first use.
     */
    public static void enqueue(DownloadTask downloadTask) {
        if (DownloadQueue.instance == null) {
            DownloadQueue.instance = new DownloadQueue();
        }
        DownloadQueue queue = DownloadQueue.instance;
        Executor executor = BackgroundExecutor.executor.get();
        LinkedBlockingDeque pending = queue.pending;
        // push and poll both work at the head of the deque, so pending tasks run newest first.
        pending.push(downloadTask);
        // While the queue is not ready, tasks stay in pending.
        if (queue.ready) {
            while (!pending.isEmpty()) {
                DownloadTask task = (DownloadTask) pending.poll();
                Runnable runnable;
                // Tasks with a callback go straight to the executor. Tasks with a file listener
                // run only if their path is not already active. Tasks with neither are removed
                // without running.
                if (task.callback != null) {
                    runnable = new QueueTaskRunnable(9, queue, task);
                    executor.execute(runnable);
                } else {
                    FileDownloadListener fileListener = task.fileListener;
                    if (fileListener != null) {
                        String absolutePath = task.file.getAbsolutePath();
                        ActiveDownloads activeDownloads = queue.activeDownloads;
                        // A file that is already being downloaded is not requested twice.
                        if (activeDownloads.paths.contains(absolutePath)) {
                            fileListener.onComplete(absolutePath, true);
                            return;
                        }
                        activeDownloads.paths.add(absolutePath);
                        runnable = new QueueTaskRunnable(6, queue, task);
                        executor.execute(runnable);
                    }
                }
                queue.ready = false;
            }
            queue.ready = true;
        }
    }
}
