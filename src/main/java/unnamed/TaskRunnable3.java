/*
 * Runnable that carries one of two jobs, chosen by the constructor used: kind 0 holds a video
 * download task and a flag, and kind 1 holds upload info and a verification result. run switches
 * on kind, and any kind other than 0 takes the feedback path.
 */
package unnamed;

import android.os.Handler;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object payload;
    public final boolean flag;

    public TaskRunnable3(VideoDownloadManager.DownloadTask task, boolean ok) {
        this.kind = 0;
        this.payload = task;
        this.flag = ok;
    }

    public TaskRunnable3(boolean verified, UploadInfo uploadInfo) {
        this.kind = 1;
        this.flag = verified;
        this.payload = uploadInfo;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                VideoDownloadManager.DownloadTask task =
                        (VideoDownloadManager.DownloadTask) this.payload;
                // For kind 0, only a true flag schedules a request, and ItemCallback gets the
                // task's manager and download.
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
            default: {
                NewsFeedBackend newsFeed = App.appState().getNewsFeedBackend();
                // For kind 1, true reports verify_host_success with no reason, and false reports
                // verify_host_fail with "Verify md5 fail."; both carry the upload's videoId and
                // are queued on the backend's feedback tracker.
                String typeSuffix = this.flag ? "verify_host_success" : "verify_host_fail";
                FeedbackTracker feedbackTracker = newsFeed.feedTracker;
                UploadInfo uploadInfo = (UploadInfo) this.payload;
                String failReason = this.flag ? null : "Verify md5 fail.";
                feedbackTracker.getClass();
                feedbackTracker.enqueueClickEvent(new FeedbackTracker.UrlActionEvent(typeSuffix,
                        uploadInfo.videoId, failReason));
                break;
            }
        }
    }
}
