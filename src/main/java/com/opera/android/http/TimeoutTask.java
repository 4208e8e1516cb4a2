/*
 * When run, cancels a download that isn't already cancelled and reports a TIMEOUT failure to its
 * callback; a cancelled download gets no timeout report.
 */
package com.opera.android.http;

public final class TimeoutTask implements Runnable {
    public final ObspDownload download;

    public TimeoutTask(ObspDownload download) {
        this.download = download;
    }

    @Override
    public final void run() {
        ObspDownload obspDownload = this.download;
        if (!obspDownload.cancelled) {
            obspDownload.cancel();
            HttpClient.Request.Error type = HttpClient.Request.Error.TIMEOUT;
            obspDownload.callback.onFailure(type);
        }
    }
}
