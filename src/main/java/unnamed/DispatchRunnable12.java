/*
 * Runs one of several unrelated small jobs, chosen by kind, against a target whose type depends on
 * that kind. Each case casts target to its own type, so a mismatch between kind and target throws
 * ClassCastException. Kinds outside 0 to 7 do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.opera.android.App;

import java.io.File;
import java.util.HashSet;

public final class DispatchRunnable12 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable12(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                int i = ScheduledJob.ID;

                final ScheduledJob job = (ScheduledJob) target;
                // Throws NullPointerException here if no job was given.
                job.getClass();
                PushOemManager instance = PushOemManager.getInstance();
                Context jobContext = job.context();
                BaseBadgeProvider helper = instance.helper;
                // With no badge helper, the badge is skipped.
                if (helper != null) {
                    helper.applyBadge(1, jobContext);
                    return;
                }
                return;
            case 1:
                DTBAdMRAIDBannerController.j((DTBAdMRAIDBannerController) target);
                return;
            case 2:
                ErrorReporter.update(target, 1.0f);
                return;
            case 3:
                InboxFragment inboxFragment = ((InboxFragment) target);
                // Refreshes only when the view is ready with its messages tabs present; their
                // refresh loads the shown list again from the start.
                if (inboxFragment.isViewReady() && inboxFragment.tabsFragment != null) {
                    inboxFragment.tabsFragment.refresh(null);
                    return;
                }
                return;
            case 4:
                // The flag is cleared first; the state is reloaded only when the current state is
                // not the very object passed in.
                PushStateHolder.initialized.set(false);
                PushState current = PushStateHolder.state;
                if (current != (PushState) target) {
                    PushStateHolder.loadState(current);
                }
                return;
            case 5:
                HashSet set = InjectableFragment.registeredKeys;
                // Clears the page cache, then the cache directories and WebView cache for the
                // given context, then deletes the leakcanary folder under the files directory if
                // it exists.
                PageCacheManager.getInstance().clear();
                Context context = (ViewComponentManager.ComponentContextWrapper) target;
                DeviceInfo.clearCacheDirs(context);
                DeviceInfo.clearWebViewCache(context);
                File file = new File(context.getFilesDir(), "leakcanary");
                if (file.exists()) {
                    FileUtils.deleteFilesRecursively(file);
                    return;
                }
                return;
            case 6:
                final VideoDownloadManager.DownloadTask downloadTask = (VideoDownloadManager.DownloadTask) target;
                DownloadRequest downloadRequest = downloadTask.download;
                // Status 6 and visible false are both set before the manager is told that the
                // request changed.
                downloadRequest.status = 6;
                downloadRequest.visible = false;
                downloadTask.manager.notifyChanged(downloadRequest);
                // The media scan broadcast uses the file path on the download's video entry,
                // asking the system to index that file.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(downloadTask.download.videoEntry.filePath)));
                App.appContext.sendBroadcast(intent);
                return;
            case 7:
                final FileDownloader fileDownloader = (FileDownloader) target;
                // Only a null check; nothing else is done with the downloader.
                fileDownloader.getClass();
                return;
            // The default branch was a lambda of the bundled AppLovin SDK, which runs its own copies.
        }
    }
}
