/*
 * Streams one download, optionally from a byte offset, into a DownloadEntry while keeping the
 * DownloadRequest status and sizes current. onPrepareRequest adds a Range header for resumed
 * downloads. onDataReceived updates status, total size and current size as bytes arrive, then
 * notifies the task's listeners. onResponse ends the download through the task, first re-reading
 * the file size when a range request was not answered with 206. Failures reach the task as a
 * failed ApiResult.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.App;

import java.io.FileOutputStream;
import java.io.IOException;

public final class PartialDownloadRequest extends com.opera.android.http.HttpClient.StreamRequest {
    public final VideoDownloadManager.DownloadTask callback;
    public final long rangeStart;
    public final DownloadEntry cacheFile;
    public final long rangeLength;
    public final boolean skipSmallBodies;

    public PartialDownloadRequest(String url, FileWriter fileWriter, VideoDownloadManager.DownloadTask task,
            long rangeStart, DownloadEntry file, long rangeLength, boolean skipSmallBodies) {
        super(url, fileWriter);
        this.callback = task;
        this.rangeStart = rangeStart;
        this.cacheFile = file;
        this.rangeLength = rangeLength;
        this.skipSmallBodies = skipSmallBodies;
    }

    @Override
    public final void onDataReceived(int received, int contentLength) {
        VideoDownloadManager.DownloadTask task = this.callback;
        DownloadEntry file = this.cacheFile;
        try {
            FileOutputStream output = file.writer;
            // Nothing is recorded once the writer is missing or its descriptor is invalid, or once
            // currentSize has reached a known totalSize.
            if (output == null || !output.getFD().valid()) {
                return;
            }
            if (file.totalSize > 0 && file.currentSize >= file.totalSize) {
                return;
            }
            // Small responses are treated as having an unknown length
            if (contentLength < 3072 && this.skipSmallBodies) {
                contentLength = -1;
            }
            VideoDownloadManager videoDownloadManager = task.manager;
            DownloadRequest video = task.download;
            // A positive length moves the download to status 1 unless it is already -2 or -1.
            // Otherwise the streams are closed and status becomes -1, and the manager is notified
            // unless a retry is still pending (needsRetry without alreadyRetried).
            if (contentLength > 0 && video.status != -2 && video.status != -1) {
                video.status = 1;
            } else {
                boolean shouldSave = !video.needsRetry || video.alreadyRetried;
                VideoDownloadManager.closeStreams(video);
                video.status = -1;
                if (shouldSave) {
                    videoDownloadManager.notifyChanged(video);
                }
            }
            // Only an unknown length stops here; a zero length, or a -2 status with a positive
            // length, still goes on to update the sizes.
            if (contentLength < 0) {
                return;
            }
            // totalSize is taken from the first response that reports a length and kept after
            // that.
            if (file.totalSize <= 0) {
                file.totalSize = contentLength;
            }
            // Offsets count from the range start: rangeStart 1000 and received 500 give
            // currentSize 1500.
            file.currentSize = this.rangeStart + received;
            task.notifyListeners();
        } catch (IOException e) {
            task.onError(new ApiResult("fail", null, -1));
        }
    }

    @Override
    public final void onPrepareRequest(StreamSink request) throws RuntimeException {
        super.onPrepareRequest(request);
        request.reset();
        // The header is set only when both values are positive, e.g. rangeStart 1000 and
        // rangeLength 5000 give bytes=1000-5000.
        if (this.rangeStart > 0 && this.rangeLength > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("bytes=");
            sb.append(this.rangeStart);
            sb.append("-");
            sb.append(this.rangeLength);
            request.setHeader("Range", sb.toString());
        }
    }

    @Override
    public final void onResponse(@Nullable HttpResponse httpResponse, boolean fromCache) {
        VideoDownloadManager.DownloadTask task = this.callback;
        if (fromCache) {
            task.finishDownload();
        } else if (httpResponse != null) {
            // A 206 reply to a range request finishes at once; a request without a range, or any
            // other status, first refreshes currentSize from the file.
            if (this.rangeStart <= 0 || httpResponse.getStatusCode() != 206) {
                final DownloadEntry file = this.cacheFile;
                // The file's size is read off the main thread, then the download is checked for
                // completion there.
                App.backgroundExecutor.execute(() -> {
                    file.updateCurrentSizeFromFile();
                    ThreadUtils.postToMainThread(task::finishDownload);
                });
            } else {
                task.finishDownload();
            }
        } else {
            task.onError(new ApiResult("fail", null, -1));
        }
    }
}
