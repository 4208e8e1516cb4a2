/*
 * A Runnable whose type picks the job: type 0 hides a LanguageSwitchSpinner, and any other type
 * queues a content download task on a DownloadHost's loader.
 */
package unnamed;

import com.opera.android.startpage.layout.toolbar.LanguageSwitchSpinner;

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
                // The switch is done (the row shows its done icon): the spinner slides away.
                ((LanguageSwitchSpinner) target).hide();
                break;

            default:
                JsonResponseHandler contentDownloader = ((DownloadHost) target).loader;
                ResultTask task = new ContentDownloadTask(contentDownloader);
                SerialTaskQueue queue = contentDownloader.callback;
                // The task keeps a reference to the queue it joins. runNext starts a task only
                // when no task is current; otherwise the new task waits in pending behind the
                // running one.
                task.dialog = queue;
                queue.pending.add(task);
                if (queue.current == null) {
                    queue.runNext();
                }
        }
    }
}
