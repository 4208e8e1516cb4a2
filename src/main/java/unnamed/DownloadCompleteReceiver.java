package unnamed;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hears the system download manager finish a download. An app package an ad had the reader
 * download (an app-install ad) is handed to the system installer.
 */
public final class DownloadCompleteReceiver extends BroadcastReceiver {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (id == -1L || manager == null || !APK_TYPE.equals(manager.getMimeTypeForDownloadedFile(id))) {
            return;
        }
        Uri file = manager.getUriForDownloadedFile(id);
        if (file == null) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW).setDataAndType(file, APK_TYPE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(install);
        } catch (ActivityNotFoundException e) {
            // No installer to hand the package to: it stays in the downloads.
        }
    }
}
