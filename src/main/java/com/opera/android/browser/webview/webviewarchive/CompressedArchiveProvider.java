/*
 * Serves read-only descriptors for saved web archives (.mht and .webarchivexml, plain or
 * gzip-compressed) that sit directly in the downloads folder. openFile checks the URI's folder,
 * suffix and mode, then either opens the plain file or returns the read end of a pipe that
 * createDecompressedPipe fills on a background task by gunzipping the compressed file. If a plain
 * archive is missing, openFile falls back to its compressed sibling. getType maps suffixes to MIME
 * types, and queries and writes are refused.
 */
package com.opera.android.browser.webview.webviewarchive;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.utilities.AsyncTaskExecutor;
import com.opera.android.utilities.BackgroundTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

import unnamed.StorageLocations;
import unnamed.FileUtils;
import unnamed.IoUtils;

public class CompressedArchiveProvider extends ContentProvider {

    /**
     * True only for the two compressed suffixes: "page.mht.gzip" and "page.gzip.webarchivexml"
     * match, while "page.mht" does not.
     */
    public static boolean isCompressedArchiveName(@NonNull String archiveName) {
        return archiveName.endsWith(".mht.gzip") ||
                archiveName.endsWith(".gzip.webarchivexml");
    }

    /**
     * Returns the read end of a pipe that receives the decompressed content of the archive.
     */
    @Nullable
    public static ParcelFileDescriptor createDecompressedPipe(@NonNull final File archive) throws FileNotFoundException {
        // Checked here so a missing file reaches the caller as FileNotFoundException instead of an
        // empty pipe, since the copy itself runs later on another thread.
        if (!archive.exists()) throw new FileNotFoundException();

        final ParcelFileDescriptor[] pipes;
        try {
            // pipes[0] is the read end handed to the caller; pipes[1] is the write end owned by
            // the background task.
            pipes = ParcelFileDescriptor.createPipe();
        } catch (IOException e) {
            return null;
        }

        // The copy runs asynchronously so the caller gets the descriptor at once and reads data as
        // it is decompressed.
        AsyncTaskExecutor.execute(new BackgroundTask() {
            @Override
            public final Object doInBackground(Object[] params) {
                // Closing this stream closes the write descriptor, which is what the reader sees
                // as end of file.
                final OutputStream output = new ParcelFileDescriptor.AutoCloseOutputStream(pipes[1]);
                try {
                    byte[] buffer = new byte[8192];
                    FileInputStream fileInput = null;
                    GZIPInputStream gzipInput = null;
                    try {
                        fileInput = new FileInputStream(archive);
                        gzipInput = new GZIPInputStream(fileInput, 8192);
                        while (true) {
                            int read = gzipInput.read(buffer);
                            // read returns -1 at end of stream; a zero-length read is also taken
                            // as the end here.
                            if (read <= 0) {
                                break;
                            }
                            output.write(buffer, 0, read);
                        }
                        gzipInput.close();
                        fileInput.close();
                        output.close();
                    } catch (Throwable t) {
                        // Whatever was opened is closed so the reader is not left waiting, then
                        // the error is rethrown; an IOException is swallowed by the outer catch,
                        // so the reader just sees a shortened stream.
                        if (gzipInput != null) IoUtils.closeQuietly(gzipInput);
                        if (fileInput != null) IoUtils.closeQuietly(fileInput);
                        IoUtils.closeQuietly(output);
                        throw t;
                    }
                } catch (IOException ignored) {}
                return null;
            }
        }, new Void[0]);

        return pipes[0];
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(uri.getPath());
        try {
            // Canonical paths resolve ".." and symbolic links, so only a file whose parent is
            // exactly the downloads folder passes; "Downloads/sub/a.mht" or "Downloads/../a.mht"
            // is refused.
            String canonicalFileFolder = file.getParentFile().getCanonicalPath();
            String canonicalAppsFolder = new File(StorageLocations.Downloads.getPath()).getCanonicalPath();
            if (!canonicalFileFolder.equals(canonicalAppsFolder)) throw new SecurityException("Unsupported uri");
        } catch (IOException ignored) {
            throw new SecurityException("Unsupported uri");
        }

        String fileName = file.getName();
        if (!(fileName.endsWith(".mht") || fileName.endsWith(".webarchivexml") || isCompressedArchiveName(fileName))) {
            throw new SecurityException("Unsupported uri");
        }

        // Any mode other than exactly "r", such as "rw", is refused.
        if (!"r".equals(mode)) throw new SecurityException("Only read mode allowed");

        File archive = new File(uri.getPath());
        // Compressed archives are always served decompressed through a pipe, never as a raw
        // descriptor.
        if (isCompressedArchiveName(archive.getName())) return createDecompressedPipe(archive);

        ParcelFileDescriptor pfd;
        try {
            pfd = ParcelFileDescriptor.open(archive, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (FileNotFoundException ignored) {
            // Fall back to the compressed copy of the archive
            String archivePath = archive.getPath();
            String compressedPath;
            // Fallback example: a missing "page.mht" is served from "page.mht.gzip"; for
            // ".webarchivexml" the compressed name comes from FileUtils.appendGzipSuffix.
            if (archivePath.endsWith(".mht")) {
                compressedPath = archivePath.concat(".gzip");
            } else if (archivePath.endsWith(".webarchivexml")) {
                compressedPath = FileUtils.appendGzipSuffix(archivePath, true);
            } else {
                compressedPath = null;
            }
            // If the compressed copy is also missing, createDecompressedPipe throws
            // FileNotFoundException to the caller; if no pipe can be made, null is returned.
            pfd = TextUtils.isEmpty(compressedPath) ? null : createDecompressedPipe(new File(compressedPath));
        }
        return pfd;
    }

    @Override
    public String getType(Uri uri) {
        String path = uri.getPath();
        // ".mht.gzip" gets the same type as ".mht" because its content is served decompressed;
        // "x.gzip.webarchivexml" also ends with ".webarchivexml" and so gets the XML type.
        if (path.endsWith(".mht") || path.endsWith(".mht.gzip")) {
            return "multipart/related";
        } else if (path.endsWith(".webarchivexml")) {
            return "application/x-webarchive-xml";
        } else {
            return null;
        }
    }

    /**
     * This and the next three operations throw because the provider only serves files for reading.
     */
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
