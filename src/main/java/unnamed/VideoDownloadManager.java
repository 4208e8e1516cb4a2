package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/**
 * Singleton holding active downloads in downloads and completed ones in finishedDownloads; an item
 * is kept in at most one of the two lists, and lookups search both.
 */
public final class VideoDownloadManager {

    public static final long SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1);
    public static final long FIVE_SECONDS_MILLIS =
            TimeUnit.SECONDS.toMillis(5);
    public static VideoDownloadManager instance;

    public boolean isRunning;
    /**
     * SystemClock.elapsedRealtime() of the last network callback, updated even when the transport
     * did not change.
     */
    public long lastNetworkChangeTime = 0;

    @NonNull
    public final AppServices2 appServices;

    @NonNull
    public final LinkedList<DownloadRequest> downloads;

    @NonNull
    public final LinkedList<DownloadRequest> finishedDownloads;

    @NonNull
    public final ListenerList<DownloadStateListener> listeners;

    @NonNull
    public final Lock2 lock;

    /**
     * Interface to be implemented for listening to download state change.
     */
    public interface DownloadStateListener {

        void onDownloadAdded(DownloadRequest item);

        void onDownloadUpdated(DownloadRequest item);
    }

    public VideoDownloadManager() {
        appServices = AppServices2.getInstance();
        downloads = new LinkedList<>();
        finishedDownloads = new LinkedList<>();
        listeners = new ListenerList<>();
        lock = new Lock2();
        // The listener remembers the last transport, so repeated status updates on the same
        // transport only refresh the timestamp.
        App.networkMonitor().addListener(new NetworkMonitor.NetworkListener() {
            public ConnectionType lastType =
                    App.networkMonitor().getNetworkStatus().getTransport();

            @Override
            public void onStatusChanged(@NonNull NetworkMonitor.NetworkStatus status) {
                lastNetworkChangeTime = SystemClock.elapsedRealtime();
                if (status.getTransport().equals(lastType)) {
                    return;
                }
                // Active downloads are reset only when there are some; onNetworkChanged(true) is
                // posted to the main thread once checkCellularAllowed answers.
                if (!downloads.isEmpty()) {
                    checkCellularAllowed(
                            isAllowed -> ThreadUtils.postToMainThread(
                                    () -> onNetworkChanged(true)));
                }
                // Updated after the comparison, and even when no downloads exist, so the next
                // callback compares against this transport.
                lastType = status.getTransport();
            }
        });
    }

    /**
     * Gets the global instance of Download Manager.
     */
    public static VideoDownloadManager getInstance() {
        // The first call creates the instance; later calls return the same one.
        if (instance == null) {
            instance = new VideoDownloadManager();
        }
        return instance;
    }

    /**
     * Requests a video download using given click action or no action.
     */
    public void requestDownload(@NonNull Context context,
                                @NonNull ClipPost clip,
                                boolean alert,
                                @Nullable DownloadAction clickAction,
                                @Nullable DownloadCallback callback) {
        // A download with status 6 or 7 whose files are gone is cancelled, and the callback gets
        // null, so the clip is downloaded from scratch.
        DownloadRequest download = findDownload(clip.id);
        if (download != null && (download.status == 6
                || download.status == 7)) {
            if (!validateFiles(download)) {
                cancelDownload(download);
                download = null;
            }
        }

        scheduleRequest(
                new VideoDownloadCallback(this, clip, alert, download, callback,
                        context, clickAction), true);
    }

    /**
     * Cancels the download and deletes its files in the background.
     * @param item The download to cancel.
     */
    public void cancelDownload(@NonNull DownloadRequest item) {
        // Deletion runs later on the background executor, so files may still exist when this
        // returns, while the item has already left both lists.
        App.backgroundExecutor.execute(
                () -> deleteFiles(item)); // clean up downloaded files from storage
        // finishDownload stops early on -2, and isFinished counts it as finished.
        item.status = -2;
        downloads.remove(item);
        finishedDownloads.remove(item);
        notifyChanged(item);
        EventDispatcher2.post(new DownloadCountEvent(downloads.size()));
    }

    /**
     * Validates the files of a download.
     * @param download The download that should be validated
     * @return If the files of the download are still usable; otherwise the
     *         download is marked as failed.
     */
    public static boolean validateFiles(@NonNull DownloadRequest download) {
        // Returns true unless a file is missing; a missing file's sizes are reset to 0, so
        // updateDownload fetches that entry again.
        boolean reattempt = true;
        // On Q and above the video is checked through its content Uri, below that through its file
        // path; an empty path counts as still valid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // If we can't open the video, the download is no longer valid.
            ContentResolver resolver = App.appContext.getContentResolver();
            ParcelFileDescriptor videoFD = null;
            try {
                Uri videoUri = download.videoEntry.uri;
                // A null Uri goes down the IOException path, so it is treated like a missing file.
                videoFD = videoUri == null ? null
                        : resolver.openFileDescriptor(videoUri, "r", null);
                if (videoFD == null) {
                    throw new IOException("Failed to open video uri.");
                }
                videoFD.checkError();
                IoUtils.closeDescriptor(videoFD);
            } catch (IOException | IllegalArgumentException | SecurityException e) {
                // The descriptor may still be null here when opening failed.
                IoUtils.closeDescriptor(videoFD);
                download.videoEntry.uri = null;
                download.videoEntry.currentSize = 0;
                download.videoEntry.totalSize = 0;
                reattempt = false;
            }
        } else if (!TextUtils.isEmpty(download.videoEntry.filePath)
                && !new File(download.videoEntry.filePath).exists()) {
            download.videoEntry.currentSize = 0;
            download.videoEntry.totalSize = 0;
            reattempt = false;
        }

        if (!TextUtils.isEmpty(download.cacheEntry.filePath)
                && !new File(download.cacheEntry.filePath).exists()) {
            // The cached thumbnail got deleted, so it has to be fetched again.
            download.cacheEntry.currentSize = 0;
            download.cacheEntry.totalSize = 0;
            reattempt = false;
        }

        if (!reattempt) {
            // Only failures change the status; a valid download keeps its current status.
            download.status = -1;
        }
        return reattempt;
    }

    /**
     * Queues a request for the given callback.
     */
    public static void scheduleRequest(@NonNull FeedAdapter.ApiCallback callback,
                                       boolean network) {
        ApiRequest2 request = new ApiRequest2(callback, network);
        ThreadUtils.runOnMainThread(request);
    }

    /**
     * Calls the consumer once, synchronously: false when disconnected or the transport is NONE,
     * true when auto download is enabled or the transport is unmetered, false otherwise.
     */
    public static void checkCellularAllowed(@NonNull Consumer2 consumer) {
        NetworkMonitor.NetworkStatus status =
                App.networkMonitor().getNetworkStatus();
        if (!status.isConnected()) {
            consumer.accept(Boolean.FALSE);
            return;
        }
        boolean autoDownload =
                AppServices2.isDownloadOnCellularAllowed();
        if (status.getTransport() == ConnectionType.NONE) {
            consumer.accept(Boolean.FALSE);
        } else if (autoDownload) {
            consumer.accept(Boolean.TRUE);
        } else if (!status.getTransport().isMetered()) {
            consumer.accept(Boolean.TRUE);
        } else {
            consumer.accept(Boolean.FALSE);
        }
    }

    /**
     * Closes streams.
     * @param item Item for which streams to close
     */
    public static void closeStreams(@NonNull DownloadRequest item) {
        // Writers are set to null after closing, so calling this again does nothing harmful.
        IoUtils.closeQuietly(item.videoEntry.writer);
        IoUtils.closeQuietly(item.cacheEntry.writer);
        item.videoEntry.writer = null;
        item.cacheEntry.writer = null;
    }

    /**
     * Starts an HTTP download of the given url into the file of the entry.
     * @return the writer of the file, or {@code null} if it can't be opened
     */
    @Nullable
    public static FileWriter startHttpDownload(@NonNull String url,
                                                       @NonNull DownloadEntry entry,
                                                       boolean isVideo,
                                                       @NonNull DownloadTask task) {
        // Without a path no request is sent, and the entry's writer becomes null.
        String filePath = entry.filePath;
        if (filePath == null) {
            return null;
        }
        // The caller refreshes currentSize from the file first, so the request is built from the
        // bytes already on disk.
        long currentSize = entry.currentSize;
        long totalSize = entry.totalSize;
        File file = new File(filePath);
        try {
            FileWriter writer = new FileWriter(file, true);
            PartialDownloadRequest request = new PartialDownloadRequest(url, writer,
                    task, currentSize, entry, totalSize, isVideo);
            App.httpClient().enqueue(request);
            return writer;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Delete all files associated with given download
     * @param item the download that should be deleted
     */
    public static void deleteFiles(@NonNull DownloadRequest item) {
        // Writers are closed before their files are removed.
        closeStreams(item); // Just to make sure streams are closed
        // On Q and above the MediaStore row is deleted by Uri; below that, the row whose _data
        // matches the file path is deleted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Context context = App.appContext;
            if (item.videoEntry.uri != null
                    && !TextUtils.isEmpty(item.videoEntry.uri.toString())) {
                ContentResolver resolver = context.getContentResolver();
                try {
                    resolver.delete(item.videoEntry.uri, null, null);
                } catch (IllegalArgumentException | SecurityException ignore) {
                }
            }
        } else if (item.videoEntry.filePath != null) {
            Context context = App.appContext;
            // Selection argument for the _data=? clause.
            String[] projection = new String[] {item.videoEntry.filePath};
            context.getContentResolver().delete(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?",
                    projection);
        }

        // Local files are deleted on every API level; a failed delete is ignored.
        if (item.videoEntry.filePath != null) {
            new File(item.videoEntry.filePath).delete();
        }
        if (item.cacheEntry.filePath != null) {
            new File(item.cacheEntry.filePath).delete();
        }
    }

    /**
     * Requests confirmation from user for downloads on cellular connection if
     * required.
     * @param context Context to use to show confirmation dialog
     * @param consumer Consumer will be informed about whether this request is
     *                 allowed or not
     */
    public static void confirmCellularDownload(@NonNull Context context,
                                               @Nullable Consumer2 consumer) {
        NetworkMonitor.NetworkStatus status =
                App.networkMonitor().getNetworkStatus();
        // Off mobile data, and with auto download enabled, the consumer is told true without
        // asking.
        if (!status.isMobile()) {
            consumer.accept(Boolean.TRUE);
            return;
        }

        boolean autoDownload =
                AppServices2.isDownloadOnCellularAllowed();
        if (autoDownload) {
            consumer.accept(Boolean.TRUE);
            return;
        }

        // The dialog's positive button leads to allowResult and its negative button to
        // denialResult, each wrapping consumer.
        final Consumer2 allowResult = new ConfirmAction(consumer, 5);
        final Consumer2 denialResult = new ClickDispatcher6(consumer, 8);
        // The app's prompt, as the download row's cellular question (ItemClickListener) uses it;
        // each button closes the dialog and answers the consumer.
        PromptDialog
        dialog =
                new PromptDialog(context);
        Context appContext = App.appContext;
        dialog.setTitle(StringResources.title_for_download_on_cellular);
        dialog.setMessage(appContext.getString(
                StringResources.download_using_cellular_dialog_message));
        dialog.setPositiveButton(StringIds.ok_button, (d, which) -> {
            d.dismiss();
            allowResult.accept(null);
        });
        dialog.setNegativeButton(StringIds.button_not_now, (d, which) -> {
            d.dismiss();
            denialResult.accept(null);
        });
        dialog.show();
        return;
    }

    /**
     * Starts or resumes downloading the files of a {@link DownloadRequest}.
     * @param item The download that needs to be updated.
     */
    public void updateDownload(@NonNull DownloadRequest item) {
        // First find if we need to start thumb download, then we need
        // to start download.

        final ClipPost clip = item.clip;
        // Without a thumbnail nothing starts, and the item is neither moved nor notified.
        if (clip.thumbnail == null) {
            return;
        }

        final DownloadEntry thumbEntry = item.cacheEntry;
        final DownloadEntry videoEntry = item.videoEntry;

        // An entry is fetched when it is incomplete or its total size is still unknown (0 or
        // less).
        if (thumbEntry.currentSize < thumbEntry.totalSize
                || thumbEntry.totalSize <= 0) {
            thumbEntry.updateCurrentSizeFromFile();
            thumbEntry.writer =
                    startHttpDownload(clip.thumbnail.url, thumbEntry, false,
                            new DownloadTask(item));
        }

        if (videoEntry.currentSize < videoEntry.totalSize
                || videoEntry.totalSize <= 0) {
            videoEntry.updateCurrentSizeFromFile();
            final String url;
            // The download URL is used until a retry has happened; onFailure sets alreadyRetried,
            // which switches to the stream URI.
            if (!TextUtils.isEmpty(clip.video.downloadUrl)
                    && !item.alreadyRetried) {
                url = clip.video.downloadUrl;
            } else {
                url = clip.video.url;
            }
            videoEntry.writer =
                    startHttpDownload(url, videoEntry, true,
                            new DownloadTask(item));
        }
        // Progress sums both entries' bytes, e.g. 800 video bytes plus 20 thumbnail bytes gives
        // 820.
        item.progress = videoEntry.currentSize + thumbEntry.currentSize;
        // Set on every call; it is replaced by 6 below when both entries are complete.
        item.status = 5;

        // If both are completed then we should consider this download as
        // complete
        if (videoEntry.currentSize >= videoEntry.totalSize
                && thumbEntry.currentSize >= thumbEntry.totalSize
                && item.getTotalSize() > 0) {
            // getTotalSize() > 0 is needed because entries with currentSize 0 and totalSize 0
            // would otherwise pass the >= checks.
            item.status = 6;
            item.visible = false;
        }

        // Move the download back to the active downloads.
        finishedDownloads.remove(item);
        // The item goes to the front of the active list only once.
        if (!downloads.contains(item)) {
            downloads.add(0, item);
        }

        notifyChanged(item);
        EventDispatcher2.post(new DownloadCountEvent(downloads.size()));
    }

    /**
     * Finds a download based on given Uid.
     * @param uid Uid for which download is to be searched.
     * @return a {@link DownloadRequest} if found, {@code null} otherwise.
     */
    @Nullable
    public DownloadRequest findDownload(@NonNull String uid) {
        // Matches on clip.id; active downloads are searched first, and null is returned when the
        // id is in neither list.
        for (DownloadRequest download : downloads) {
            if (download.clip.id.equals(uid)) {
                return download;
            }
        }
        for (DownloadRequest download : finishedDownloads) {
            if (download.clip.id.equals(uid)) {
                return download;
            }
        }
        return null;
    }

    public static void postAction(@NonNull Runnable action) {
        ThreadUtils.postToMainThread(action);
    }

    public void notifyChanged(@Nullable DownloadRequest item) {
        // Listeners are called on the main thread.
        ThreadUtils.postToMainThread(new DispatchRunnable16(1, this, item));
    }

    /**
     * Called when current network changed.
     */
    public void onNetworkChanged(boolean networkChangedByEvent) {
        // Items with status 5, 1, 3 or 4 get their writers closed, and updateDownload has to
        // restart them; every item is notified, including ones that were not changed.
        boolean wasActive = false;
        for (DownloadRequest item : downloads) {
            if (item.status == 5 || item.status == 1
                    || item.status == 3
                    || item.status == 4) {
                // An event sets 3; any other caller sets 4 and shows the toast if some item had
                // status 3.
                if (networkChangedByEvent) {
                    item.status = 3;
                } else {
                    if (item.status == 3) {
                        wasActive = true;
                    }
                    item.status = 4;
                }
                closeStreams(item);
            }
            notifyChanged(item);
        }

        if (wasActive) {
            Toast2
                    .makeRes(StringResources.video_download_fail_no_network,
                            App.appContext)
                    .show(false);
        }
    }

    public final class DownloadTask implements FeedAdapter.ApiCallback {

        @NonNull
        public final DownloadRequest download;
        @NonNull
        public final VideoDownloadManager manager = VideoDownloadManager.this;

        public DownloadTask(@NonNull DownloadRequest download) {
            this.download = download;
        }

        @Override
        public void onStart() {

        }

        /**
         * Notifies {@link DownloadStateListener}s only if 1 second has expired
         * or {@link DownloadRequest#needsRetry} is true. This is to prevent
         * very frequent notifications.
         */
        public void notifyListeners() {
            // At most one notification per second per download, unless needsRetry is set.
            if (download.lastNotifiedTime
                    + SECOND_MILLIS < System.currentTimeMillis()
                    || download.needsRetry) {
                ListenerList.ListenerIterator iterator =
                        listeners.iterator();
                while (iterator.hasNext()) {
                    ((DownloadStateListener) iterator.next())
                            .onDownloadUpdated(download);
                    // Only set inside the loop, so with no listeners the throttle never closes.
                    download.lastNotifiedTime = System.currentTimeMillis();
                }
                // Progress is only refreshed when the throttle lets a notification through.
                download.progress = download.videoEntry.currentSize
                        + download.cacheEntry.currentSize;
            }
        }

        @Override
        public boolean shouldRetry() {
            return false;
        }

        /**
         * Checks if download is completed and finishes it.
         */
        public void finishDownload() {
            // Complete means a non-empty video path, both entries at or above their totals, and
            // all totals positive.
            if (TextUtils.isEmpty(download.videoEntry.filePath)
                    || download.videoEntry.currentSize < download.videoEntry.totalSize
                    || download.cacheEntry.currentSize < download.cacheEntry.totalSize
                    || download.cacheEntry.totalSize <= 0
                    || download.videoEntry.totalSize <= 0
                    || download.getTotalSize() <= 0) {
                // Download isn't complete yet.
                return;
            }

            // Finished, we should move to done, we should save it to
            // MediaStore so other apps can notice that a download is complete.
            if (download.status == -2 || download.status == -1 || finishedDownloads.contains(download)) {
                // Cancelled (-2) or failed (-1) downloads are not published, even when all bytes
                // are present. The thumbnail's and the video's requests both end here: the second
                // finds the download finished already.
                return;
            }
            // If download didn't fail
            download.needsRetry = false;
            download.status = 7;
            download.visible = false;
            notifyChanged(download);

            ThreadUtils.postToMainThreadDelayed(
                    new DispatchRunnable12(this, 6), 750L);
            EventDispatcher2.post(new DownloadCountEvent(downloads.size()));

            File videoFile = new File(download.videoEntry.filePath);
            Uri uri = null;
            Context context = App.appContext;
            // Below Q a MediaStore row points at the file via DATA and a scan is broadcast; on Q
            // and above a new row is created and the file's bytes are copied into it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Use MediaScanner to
                // publish file to other apps
                final ContentValues values = new ContentValues();
                values.put(MediaStore.Video.VideoColumns.DATA,
                        videoFile.getAbsolutePath());
                values.put(MediaStore.Video.VideoColumns.MIME_TYPE,
                        "video/mp4");
                // DATE_ADDED is in seconds while DATE_TAKEN stays in milliseconds, e.g. 5000 ms
                // becomes 5.
                values.put(MediaStore.Video.VideoColumns.DATE_ADDED,
                        System.currentTimeMillis() / 1000);
                values.put(MediaStore.Video.VideoColumns.DATE_TAKEN,
                        System.currentTimeMillis());
                context.getContentResolver().insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                uri = Uri.fromFile(videoFile);
                // Refresh to make sure video does show up in MediaStore
                // ie: Gallery apps.
                Intent intent =
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                App.appContext.sendBroadcast(intent);
            } else {
                // On 10 and above you need to save to MediaStore
                // manually to actually add to Gallery.
                final ContentValues values = new ContentValues();
                values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME,
                        videoFile.getName());
                values.put(MediaStore.Video.VideoColumns.MIME_TYPE,
                        "video/mp4");
                values.put(MediaStore.Video.VideoColumns.DATE_ADDED,
                        System.currentTimeMillis() / 1000);
                values.put(MediaStore.Video.VideoColumns.DATE_TAKEN,
                        System.currentTimeMillis());
                ParcelFileDescriptor outputFD = null;
                ParcelFileDescriptor.AutoCloseOutputStream out = null;
                FileInputStream in = null;
                try {
                    Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    ContentResolver resolver = context.getContentResolver();
                    uri = resolver.insert(baseUri, values);
                    // A failed insert leaves uri null, so the local file is kept.
                    if (uri == null) {
                        uri = null;
                    } else {
                        outputFD = resolver.openFileDescriptor(uri, "w", null);
                        if (outputFD == null) {
                            throw new IOException();
                        }
                        out = new ParcelFileDescriptor.AutoCloseOutputStream(
                                outputFD);
                        in = new FileInputStream(videoFile);
                        IoUtils.copy(in, out);
                    }
                } catch (IOException | IllegalArgumentException | SecurityException
                        | IllegalStateException e) {
                    // Any failure clears uri, so the local file is kept and referenced instead of
                    // being deleted.
                    uri = null;
                } finally {
                    IoUtils.closeDescriptor(outputFD);
                    IoUtils.closeQuietly(in);
                    IoUtils.closeQuietly(out);
                }
            }
            // The file Uri is the default; it is replaced, and the file deleted, only when the
            // MediaStore copy on Q and above succeeded.
            download.videoEntry.uri = Uri.fromFile(videoFile);

            // delete temp file if we are working with Uri of Gallery
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && uri != null) {
                download.videoEntry.uri = uri;
                FileUtils.deleteRecursively(videoFile);
            }
            closeStreams(download);
            // Moved from the active list to the front of the finished list.
            downloads.remove(download);
            finishedDownloads.add(0, download);
            notifyChanged(download);
            EventDispatcher2.post(new DownloadCountEvent(downloads.size()));
        }

        public boolean isFinished() {
            // Statuses 4, 3, -2, 2, 7 and 6 count as finished; 5, 1 and -1 do not.
            return download.status == 4
                    || download.status == 3
                    || download.status == -2
                    || download.status == 2
                    || download.status == 7
                    || download.status == 6;
        }

        @Override
        public void onError(@NonNull ApiResult error) {
            // notify is false only on the first failure when needsRetry is set; hasRetried is true
            // when alreadyRetried was still unset.
            if (error.code == -15) {
                // The download url failed, retry once with the stream url.
                boolean notify =
                        !(!download.alreadyRetried && download.needsRetry);
                final boolean hasRetried = !download.alreadyRetried;
                // Retry only once.
                download.alreadyRetried = true;
                // Setting alreadyRetried makes the next updateDownload use the stream URI.
                download.status = -1;
                closeStreams(download);
                download.status = -1;
                if (notify) {
                    notifyChanged(download);
                }
                ThreadUtils.postToMainThread(
                        new TaskRunnable3(this, hasRetried));
                return;
            }

            // Mark as not needs retry so it doesn't get notified again.
            download.needsRetry = false;
            // For other errors, a download that is neither complete nor finished gets a task
            // posted after 500 ms.
            if (download.status != 7 && download.status != 6) {
                if (!isFinished()) {
                    ThreadUtils.postToMainThreadDelayed(
                            new RunnableTask(this, 9), 500);
                }
            }
        }

        @Override
        public void onSuccess(@Nullable Object response) {
            // Nothing happens unless both entries are complete.
            finishDownload();
        }

    }
}
