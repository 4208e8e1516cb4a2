/*
 * Serves files to other apps through content URIs whose "o" query parameter carries an encoded
 * OperaFile. Each call decodes that parameter: getType returns the file's MIME type, openFile
 * opens it in the requested mode, and query forwards to the content resolver using the file's own
 * URI. Calls from this app's own process get no file, and delete, insert and update change
 * nothing.
 */
package com.opera.android.io;

import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileNotFoundException;

import unnamed.NewsUrlUtils;
import unnamed.OperaFile;

/**
 * A content provider that exposes files, passed encoded in the "o" query parameter,
 * to other processes.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public class OperaFileContentProvider extends ContentProvider {
    static {
        Uri.parse("content://com.news.app.global.es.operafile/");
    }

    /**
     * Decodes the file passed in the "o" query parameter of a content URI. Returns null
     * for calls from this process or when the parameter is missing.
     */
    private static OperaFile decodeUri(@NonNull Uri uri) {
        // Binder.getCallingPid returns this process's own pid when the call did not arrive over
        // IPC, so in-process callers are turned away here.
        if (Binder.getCallingPid() == Process.myPid()) {
            return null;
        }
        String encodedOperaFile = NewsUrlUtils.getUriQueryParam(uri, "o");
        if (TextUtils.isEmpty(encodedOperaFile)) {
            return null;
        }
        return OperaFile.decode(encodedOperaFile);
    }

    @Override
    public final int delete(@NonNull Uri uri, String s, String[] strings) {
        return 0;
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri) {
        if (Binder.getCallingPid() == Process.myPid()) {
            return null;
        }
        OperaFile operaFile = decodeUri(uri);
        if (operaFile == null) {
            return "*/*";
        }
        return operaFile.getMimeType();
    }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        // We create nothing
        return true;
    }

    @Nullable
    @Override
    public final ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode)
            throws FileNotFoundException {
        // With no decodable file this returns null rather than throwing FileNotFoundException.
        OperaFile operaFile = decodeUri(uri);
        if (operaFile == null) {
            return null;
        }
        return operaFile.openParcelFileDescriptor(mode);
    }

    @Override
    public final int update(@NonNull Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }

    @Nullable
    @Override
    public final Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        OperaFile operaFile = decodeUri(uri);
        if (operaFile == null) {
            return null;
        }
        Context context = getContext();
        // Any runtime error from the forwarded query, such as a resolver that rejects the file's
        // URI, is reported as a null cursor.
        try {
            ContentResolver contentResolver = context.getContentResolver();
            return contentResolver
                    .query(operaFile.getUri(), projection, selection, selectionArgs, sortOrder);
        } catch (RuntimeException ex) {
            return null;
        }
    }
}
