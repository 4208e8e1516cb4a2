/*
 * Starts a system download for a web file once the related permission request comes back granted;
 * a denied result does nothing, and the request code is ignored. The request carries the URL, the
 * MIME type, the stored file name in the public Downloads folder, the WebView's cookies, the user
 * agent and the referer. Each of the three setup failures shows the same failure toast and stops
 * before enqueuing. Success shows an in-progress toast.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;

import com.opera.android.browser.webview.WebViewTab;

public final class DownloadListener implements PermissionManager.InputListener {

    public final WebViewTab webView;

    public final String userAgent;
    public final String url;
    public final String mimeType;
    public final String fileName;

    public DownloadListener(WebViewTab webViewTab, String contentDisposition, String url,
                     String userAgent, String mimeType) {
        this.webView = webViewTab;
        this.fileName = contentDisposition;
        this.url = url;
        this.userAgent = userAgent;
        this.mimeType = mimeType;
    }

    @Override
    public final void onResult(PermissionManager.InputEvent inputEvent, int requestCode) {
        if (inputEvent.isGranted()) {
            Context activityContext = webView.activity;
            DownloadManager downloadManager =
                    (DownloadManager) activityContext.getSystemService(Context.DOWNLOAD_SERVICE);

            // getSystemService returns null when the download service is unavailable.
            if (downloadManager == null) {
                int downloadFailedTextId = StringIds.download_status_failed;
                Toast2.makeText(activityContext, activityContext.getResources()
                        .getText(downloadFailedTextId), 2500).show(false);

                return;
            }

            Uri uri = Uri.parse(url);
            DownloadManager.Request request;
            try {
                // DownloadManager.Request accepts only http and https URIs and throws
                // IllegalArgumentException for any other scheme.
                request = new DownloadManager.Request(uri);
            } catch (IllegalArgumentException e) {

                int downloadFailedTextId = StringIds.download_status_failed;
                Toast2.makeText(activityContext, activityContext.getResources()
                        .getText(downloadFailedTextId), 2500).show(false);

                return;
            }

            request.setMimeType(this.mimeType);
            try {
                // Throws IllegalStateException when the external Downloads directory cannot be
                // used.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            } catch (IllegalStateException e) {
                int downloadFailedTextId = StringIds.download_status_failed;
                Toast2.makeText(activityContext, activityContext.getResources()
                        .getText(downloadFailedTextId), 2500).show(false);

                return;
            }

            request.allowScanningByMediaScanner();
            request.setDescription(uri.getHost());
            // Sends the cookies the WebView holds for this URL along with the download request.
            request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(this.url));
            request.addRequestHeader("user-agent", this.userAgent);
            // The referer is the tab's pageStartUrl, not the download URL itself.
            request.addRequestHeader("referer", webView.webViewClient.pageStartUrl);
            // The notification stays visible while the download runs and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            downloadManager.enqueue(request);

            int downloadInProgressTextId = StringIds.download_status_in_progress;
            Toast2.makeText(activityContext, activityContext.getResources()
                    .getText(downloadInProgressTextId), 2500).show(false);
        }
    }
}
