package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.io.File;

/**
 * The request a web page's html answers; a page loaded for one gets the mobile user agent. Made by create, it is
 * the share of a file (WebAppJsInterface.share, through TaskRunnable7 kind 3): start hands the file at path to the
 * system share sheet.
 */
public final class PageRequest {
    @NonNull
    public final String url;
    @Nullable
    private String path;
    @Nullable
    private String mimeType;

    public PageRequest(@NonNull String url) {
        this.url = url;
    }

    /** A share of the file at path, of the given type (images when none is given). */
    @NonNull
    public static PageRequest create(@NonNull String url, @Nullable String path, @Nullable String mimeType) {
        PageRequest request = new PageRequest(url);
        request.path = path;
        request.mimeType = mimeType;
        return request;
    }

    /** Opens the share sheet over context, or as a new task of the app when none is given. */
    public void start(@Nullable Context context) {
        Uri shareable = path == null ? null : StorageUtils.getShareableUri(Uri.fromFile(new File(path)));
        if (shareable == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType(mimeType != null ? mimeType : "image/*")
                .putExtra(Intent.EXTRA_STREAM, shareable);
        Intent chooser = Intent.createChooser(intent, null).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context == null) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        (context != null ? context : App.appContext).startActivity(chooser);
    }
}
