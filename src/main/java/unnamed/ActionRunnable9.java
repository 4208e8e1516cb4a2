package unnamed;

import com.opera.android.startpage.layout.toolbar.TTSLanguageSpinner;

public final class ActionRunnable9 implements Runnable {

    public final int type;
    public final Object target;

    public ActionRunnable9(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((TTSLanguageSpinner) target).refresh();
                break;

            // Any type other than 0 treats target as a DownloadHost.
            default:
                ContentDownloader contentDownloader = ((DownloadHost) target).loader;
                DownloadTask task = new ContentDownloadTask(contentDownloader);
                TaskQueue queue = contentDownloader.taskQueue;
                // The task is linked to its queue before being added.
                task.queue = queue;
                queue.pending.add(task);
                // The new task starts at once only when the queue is idle; otherwise it waits
                // behind the current task.
                if (queue.current == null) {
                    queue.startNext();
                }
        }
    }
}
