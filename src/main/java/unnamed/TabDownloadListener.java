package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.browser.webview.WebViewTab;

/**
 * Starts the download of a file a tab's page links to: on Android 10 and later at once, before that
 * once the app may write to storage.
 */
public final class TabDownloadListener implements android.webkit.DownloadListener {
    @NonNull
    public final WebViewTab tab;

    public TabDownloadListener(@NonNull WebViewTab tab) {
        this.tab = tab;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long length) {
        DownloadListener download = new DownloadListener(tab, contentDisposition, url, userAgent, mimeType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            download.onResult(PermissionManager.InputEvent.GRANTED, 0);
        } else {
            App.featureFlags().requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", download,
                    StringIds.missing_storage_permission);
        }
    }
}
