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
    public static void download(String str, StreamProvider2 downloadCallback, int i, int i2) {
        if (!URLUtil.isNetworkUrl(str)) {
            downloadCallback.setListener(new AdEvent2.Failure(new Exception("Url is malformed!")));
        } else {
            enqueue(new DownloadTask(str, downloadCallback, i, i2));
        }
    }

    public static void downloadWithName(String str, String str2, int i, int i2, StreamProvider2 downloadCallback) {
        if (!URLUtil.isNetworkUrl(str)) {
            downloadCallback.setListener(new AdEvent2.Failure(new Exception("Url is malformed!")));
        } else {
            enqueue(new DownloadTask(str, str2, i, i2, downloadCallback));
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
