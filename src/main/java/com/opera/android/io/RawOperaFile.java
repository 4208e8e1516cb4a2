/*
 * Implements OperaFile over a plain java.io.File: existence, size, dates, names and listing
 * delegate to the File, and each child or parent is wrapped in a new RawOperaFile. The MIME type
 * is looked up from the lowercased extension, and openParcelFileDescriptor turns a mode string
 * into ParcelFileDescriptor flags. A directory's writability is tested by creating and deleting a
 * temporary file in it, a check the static helper for native code also uses.
 */
package com.opera.android.io;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.UsedByNative;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import unnamed.FileUtils;
import unnamed.OperaFile;

/**
 * Non-content URI or plain file-based storage.
 */
public class RawOperaFile extends OperaFile {

    @UsedByNative
    public static ParcelFileDescriptor openParcelFileDescriptorForWrite(
            String path, boolean canWriteOrOverwrite) {
        if (!path.startsWith("/")) {
            return null; // Must be absolute path.
        }

        // This is a plain prefix test on the path string, so any path that begins with the data
        // directory's text is refused, including its subfolders.
        String appDataDir = App.appContext.getApplicationInfo().dataDir;
        if (appDataDir != null && path.startsWith(appDataDir)) {
            return null; // Never write to application private data directory.
        }

        File file = new File(path);
        if (file.isDirectory()) {
            return null;
        }

        File parentDir = file.getParentFile();
        if (parentDir == null) {
            return null;
        }

        // A file that is itself writable still needs its parent directory to pass the
        // create-and-delete test.
        if (file.canWrite()) {
            if (!RawOperaFile.testWriteAccess(parentDir)) {
                return null;
            }
        }

        return null;
    }

    /**
     * Returns true only if a new file can be created in the directory. It picks the first name in
     * the sequence .tmp-0, .tmp-1, ... that is either absent from a single listing taken up front
     * or can be deleted. For example, if .tmp-0 exists and cannot be deleted, it tries .tmp-1. On
     * success the temporary file is deleted again.
     */
    public static boolean testWriteAccess(@NonNull File parentDir) {
        if (!parentDir.canWrite()) {
            return false;
        }

        File[] files = parentDir.listFiles();

        String tempFileName = ".tmp-" + Integer.MAX_VALUE;
        for (int i = 0; i < Integer.MAX_VALUE; ++i) {
            tempFileName = ".tmp-" + i;

            File oldTempFile = null;
            // A null listing, as when the directory cannot be read, is treated like an empty one.
            for (File file : files != null ? files : new File[0]) {
                if (file.getName().equals(tempFileName)) {
                    oldTempFile = file;
                    break;
                }
            }
            if (oldTempFile != null && !oldTempFile.delete()) {
                continue;
            }
            break;
        }

        File tempFile = new File(parentDir, tempFileName);
        boolean result;
        try {
            // createNewFile returns false when the name already exists, so a file that appeared
            // after the listing makes the test fail.
            result = tempFile.createNewFile() && tempFile.exists();
        } catch (IOException e) {
            result = false;
        }

        if (result) {
            //noinspection ResultOfMethodCallIgnored
            tempFile.delete();
        }
        return result;
    }

    @NonNull
    public final File file;

    public RawOperaFile(@NonNull File file) {
        this.file = file;
    }

    @Override
    public final boolean canRead() {
        return this.file.canRead();
    }

    /**
     * A plain file uses File.canWrite, while a directory is checked by actually creating a file in
     * it.
     */
    @Override
    public final boolean isWritable() {
        if (!this.file.isDirectory()) {
            return this.file.canWrite();
        } else {
            if (RawOperaFile.testWriteAccess(this.file)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean exists() {
        return this.file.exists();
    }

    @NonNull
    @Override
    public final String getExtension() {
        String fileName = this.file.getName();
        // Uses the text after the last dot, lowercased: "Photo.JPG" gives "jpg", "a.tar.gz" gives
        // "gz", ".nomedia" gives "nomedia", and a name without a dot gives the empty string.
        int index = fileName.lastIndexOf('.');
        if (index >= 0) {
            return fileName.substring(index + 1).toLowerCase();
        } else {
            return "";
        }
    }

    @NonNull
    @Override
    public final String getAbsolutePath() {
        return this.file.getAbsolutePath();
    }

    @NonNull
    @Override
    public final String getName() {
        return this.file.getName();
    }

    @Nullable
    @Override
    public final OperaFile getParentFile() {
        File parent = this.file.getParentFile();
        return parent == null ? null : new RawOperaFile(parent);
    }

    @NonNull
    @Override
    public final String getMimeType() {
        final String extension = this.getExtension();
        // Both a missing extension and one that MimeTypeMap does not know fall back to
        // application/octet-stream.
        if (TextUtils.isEmpty(extension)) {
            return "application/octet-stream";
        } else {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (!TextUtils.isEmpty(mime)) {
                return mime;
            } else {
                return "application/octet-stream";
            }
        }
    }

    @NonNull
    @Override
    public final Uri getUri() {
        return Uri.fromFile(this.file);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Matching requires the exact same class, so equality and hashCode both rest on the
        // wrapped File's path comparison.
        if (o != null && getClass() == o.getClass()) {
            RawOperaFile other = (RawOperaFile) o;
            return this.file.equals(other.file);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.file.hashCode();
    }

    @Override
    public final boolean isDirectory() {
        return this.file.isDirectory();
    }

    @Override
    public final long getLastModified() {
        return this.file.lastModified();
    }

    @Override
    public final long getSize() {
        return this.file.length();
    }

    @NonNull
    @Override
    public final List<OperaFile> listChildren() {
        File[] children = this.file.listFiles();
        // listFiles returns null for a non-directory or on an I/O error; both cases, like an empty
        // directory, give an immutable empty list.
        if (children == null || children.length == 0) {
            return Collections.emptyList();
        } else {
            List<OperaFile> list = new ArrayList<>(children.length);
            for (File child : children) {
                list.add(new RawOperaFile(child));
            }
            return list;
        }
    }

    @Override
    public final ParcelFileDescriptor openParcelFileDescriptor(@NonNull String mode)
            throws FileNotFoundException {
        final int modeValue;
        boolean found = false;

        HashSet archiveExtensions = FileUtils.archiveExtensions;

        // Modes follow the usual string forms: "r" is read-only, "w" and "wt" create and truncate,
        // "wa" creates and appends, "rw" is read-write and creates the file, and "rwt" also
        // truncates. Anything else throws IllegalArgumentException.
        if ("r".equals(mode)) {
            modeValue = ParcelFileDescriptor.MODE_READ_ONLY;
            found = true;
        } else if ("w".equals(mode) || "wt".equals(mode)) {
            modeValue = ParcelFileDescriptor.MODE_WRITE_ONLY
                    | ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_TRUNCATE;
            found = true;
        } else if ("wa".equals(mode)) {
            modeValue = ParcelFileDescriptor.MODE_WRITE_ONLY
                    | ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_APPEND;
            found = true;
        } else if ("rw".equals(mode)) {
            modeValue = ParcelFileDescriptor.MODE_READ_WRITE
                    | ParcelFileDescriptor.MODE_CREATE;
            found = true;
        } else if ("rwt".equals(mode)) {
            modeValue = ParcelFileDescriptor.MODE_READ_WRITE
                    | ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_TRUNCATE;
            found = true;
        } else {
            modeValue = 0;
        }

        if (!found) {
            throw new IllegalArgumentException("Bad mode '" + mode + "'");
        } else {
            return ParcelFileDescriptor.open(this.file, modeValue);
        }
    }

    @Override
    public final String toString() {
        return "RawOperaFile{" +
                "mPath=" + this.file.getPath() +
                '}';
    }
}
