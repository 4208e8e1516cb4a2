package unnamed;

import android.os.Handler;

/**
 * One Runnable for tasks chosen by kind: 0 handles a download task. Kind 1 (an upload's
 * host-verification report) named classes that are nowhere in the tree, and nothing built it.
 */
public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object payload;
    public final boolean flag;

    public TaskRunnable3(VideoDownloadManager.DownloadTask task, boolean ok) {
        this.kind = 0;
        this.payload = task;
        this.flag = ok;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                VideoDownloadManager.DownloadTask task =
                        (VideoDownloadManager.DownloadTask) this.payload;
                // Only a successful task schedules a new request. The getClass() calls in this
                // method act only as null checks.
                if (this.flag) {
                    VideoDownloadManager manager = task.manager;
                    manager.getClass();
                    Handler mainHandler = ThreadUtils.mainHandler;
                    VideoDownloadManager.scheduleRequest(
                            new ItemCallback(manager, task.download), true);
                } else {
                    task.getClass();
                }
                break;
            }
        }
    }
}
