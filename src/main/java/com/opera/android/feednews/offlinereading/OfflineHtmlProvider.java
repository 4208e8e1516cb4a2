package com.opera.android.feednews.offlinereading;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the pages saved for offline reading (OfflineFetchTask writes them as .html files into the
 * app's offline_reading folder) read-only to the WebView, under content://&lt;package&gt;.offlinehtml.
 */
public class OfflineHtmlProvider extends ContentProvider {

    /** The canonical path of the folder the offline pages are saved in. */
    @NonNull
    public static String getDirectory() {
        File dir = new File(App.appContext.getFilesDir(), "offline_reading");
        try {
            return dir.getCanonicalPath();
        } catch (IOException e) {
            return dir.getAbsolutePath();
        }
    }

    /** Whether the path names a saved offline page: an .html file inside the offline folder. */
    public static boolean isOfflineHtmlName(@NonNull String fileName) {
        return fileName.endsWith(".html") && fileName.startsWith(getDirectory() + File.separator);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(uri.getPath());
        try {
            // Only .html files directly inside the offline folder are served, and only for reading.
            String folder = file.getParentFile().getCanonicalPath();
            if (!folder.equals(getDirectory()) || !file.getName().endsWith(".html")) {
                throw new SecurityException("Unsupported uri");
            }
        } catch (IOException ignored) {
            throw new SecurityException("Unsupported uri");
        }
        if (!"r".equals(mode)) throw new SecurityException("Only read mode allowed");
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return uri.getPath() != null && uri.getPath().endsWith(".html") ? "text/html" : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }
}
