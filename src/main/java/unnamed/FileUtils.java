/*
 * Static helpers for app file storage: picking and creating cache and external directories,
 * deriving extensions and MIME types from names, deleting trees, and reading and writing bytes,
 * text and JSON. getCacheDirectory and getExternalDirectory prefer external storage and fall back
 * to the app's internal directories, and getExternalDirectory relies on ensureDirectory and
 * directoryFilter to test candidates. readJsonObject and writeJsonFile take names relative to the
 * internal files directory, so one name round-trips through both. Failures mostly come back as
 * null or false, and JSON errors are also reported on the main thread through report tasks.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.JsonWriter;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.io.RawOperaFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FileUtils
{
    /**
     * Two-part extensions that getFileExtension returns whole; matching is exact and
     * case-sensitive, so "tar.Z" matches but "TAR.GZ" does not.
     */
    public static final HashSet<String> archiveExtensions;
    public static final FilenameFilter directoryFilter;
    
    static {
        (archiveExtensions = new HashSet<String>()).add("tar.bz2");
        FileUtils.archiveExtensions.add("tar.gz");
        FileUtils.archiveExtensions.add("tar.xz");
        FileUtils.archiveExtensions.add("tar.Z");
        // Accepts a child only if it is a directory that is not hidden and is both writable and
        // readable; getExternalDirectory uses it to list storage volumes.
        directoryFilter = new FilenameFilter() {
            @Override
            public final boolean accept(final File p1, final String p2) {
                return new File(p1, p2).isDirectory() && !new File(p1, p2).isHidden() && new File(p1, p2).canWrite() && new File(p1, p2).canRead();
            }
        };
    }
    
    /**
     * Makes sure the path is a directory, checking the File held by a RawOperaFile wrapper: a
     * missing path is created with its parents, an existing directory gives true at once, and a
     * non-directory in the way is deleted and replaced by a directory. False means creation or
     * deletion failed, in which case the old file may already be gone.
     */
    public static boolean ensureDirectory(@NonNull final File file) {
        final File convert = new RawOperaFile(file).file;
        boolean b = true;
        if (!convert.exists()) {
            if (!convert.mkdirs()) {
                b = false;
            }
            return b;
        }
        if (!convert.isDirectory()) {
            return convert.exists() && convert.delete() && convert.mkdirs();
        }
        return true;
    }
    
    /** Whether files can be written in the directory, which is made when it doesn't exist yet. */
    public static boolean isWritableDirectory(@NonNull final File directory) {
        return ensureDirectory(directory) && directory.canWrite();
    }

    /**
     * With b true, ".gzip" goes before the extension: "backup.tar.gz" has extension "tar.gz", so
     * the result is "backup.gzip.tar.gz", and "notes" has none, so it becomes "notes.gzip". With b
     * false it is appended: "data.json" becomes "data.json.gzip".
     */
    @NonNull
    public static String appendGzipSuffix(@NonNull String string, final boolean b) {
        if (b) {
            String fileExtension = getFileExtension(string);
            if (!TextUtils.isEmpty((CharSequence)fileExtension)) {
                fileExtension = Strings.concat(".", fileExtension);
            }
            return string.substring(0, string.length() + -fileExtension.length()) + ".gzip" + fileExtension;
        }
        return string.concat(".gzip");
    }
    
    /**
     * Deletes every regular file under the path but keeps all directories, since a directory is
     * only listed and descended into, never passed to delete. A file whose delete fails is also
     * listed, which gives null and ends that branch.
     */
    public static void deleteFilesRecursively(@NonNull final File file) {
        if (file.isDirectory() || !file.delete()) {
            final File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return;
            }
            for (int length = listFiles.length, i = 0; i < length; ++i) {
                deleteFilesRecursively(listFiles[i]);
            }
        }
    }
    
    /**
     * Removes the whole tree: delete works at once for files and empty directories; otherwise the
     * children go first and the emptied directory is deleted again. Failures are silent, so
     * leftovers are possible.
     */
    public static void deleteRecursively(final File file) {
        if (!file.delete()) {
            final File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return;
            }
            for (int length = listFiles.length, i = 0; i < length; ++i) {
                deleteRecursively(listFiles[i]);
            }
            file.delete();
        }
    }
    
    /**
     * Prefers the app's external cache unless external storage is unmounted and removable, else
     * the internal cache. A non-empty s names one subfolder made with mkdir, returned even if that
     * fails. Null comes back only when checking the internal cache throws
     * IllegalArgumentException.
     */
    @Nullable
    public static File getCacheDirectory(@Nullable final String s) {
        File externalCacheDir = null;
        boolean externalStorageRemovable = false;
        // Removability is queried only when storage is not mounted; while mounted the flag stays
        // false and the external cache is tried.
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            try {
                externalStorageRemovable = Environment.isExternalStorageRemovable();
            }
            catch (IllegalArgumentException ex) {}
        }
        // Unmounted removable storage has no usable external cache
        if (!externalStorageRemovable) {
            externalCacheDir = App.appContext.getExternalCacheDir();
            if (externalCacheDir != null) {
                try {
                    if (!externalCacheDir.exists()) {
                        externalCacheDir.mkdirs();
                    }
                }
                catch (IllegalArgumentException ex) {
                    externalCacheDir = null;
                }
            }
        }
        if (externalCacheDir == null) {
            externalCacheDir = App.appContext.getCacheDir();
            try {
                if (!externalCacheDir.exists()) {
                    externalCacheDir.mkdirs();
                }
            }
            catch (IllegalArgumentException ex) {
                return null;
            }
        }
        if (!TextUtils.isEmpty((CharSequence)s)) {
            File file = new File(externalCacheDir, s);
            if (!file.exists()) {
                file.mkdir();
            }
            externalCacheDir = file;
        }
        return externalCacheDir;
    }
    
    /**
     * Returns the text after the last '.' (char code 46), or "" for null, for no dot, or for a
     * trailing dot. When the last two parts form an archiveExtensions entry both are kept:
     * "logs.tar.gz" gives "tar.gz", while "photo.v2.jpg" tries "v2.jpg", misses, and gives "jpg".
     */
    @NonNull
    public static String getFileExtension(@Nullable String fileName) {
        if (fileName == null) {
            return "";
        }
        final int lastIndex = fileName.lastIndexOf(46);
        if (lastIndex == -1) {
            return "";
        }
        int previousDot;
        if ((previousDot = fileName.lastIndexOf(46, lastIndex + -1)) != -1) {
            final String doubleExtension = fileName.substring(previousDot + 1);
            if (FileUtils.archiveExtensions.contains(doubleExtension)) {
                return doubleExtension;
            }
        }
        return fileName.substring(lastIndex + 1);
    }
    
    /**
     * Tries the app-specific external files directory for type on Android 10 and later, or the
     * shared public one before that, accepting it only if it can be made and is visible, writable
     * and readable. Failing that, the first usable type folder on a volume under /storage, then
     * /mnt, wins. Otherwise the unchecked default is returned, or the internal files directory
     * when the default is null.
     */
    @NonNull
    public static File getExternalDirectory(@NonNull final String type) {
        File file = null;
        final Context appContext = App.appContext;
        File defaultDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            defaultDir = appContext.getExternalFilesDir(type);
        }
        else {
            defaultDir = Environment.getExternalStoragePublicDirectory(type);
        }
        if (defaultDir != null && ensureDirectory(defaultDir) && !defaultDir.isHidden() && defaultDir.canWrite() && defaultDir.canRead()) {
            return defaultDir;
        }
        for (final String root : new String[] { "/storage", "/mnt" }) {
            File found = null;
            final File rootDir = new File(root);
            String[] list;
            if (rootDir.exists()) {
                list = rootDir.list(FileUtils.directoryFilter);
            }
            else {
                list = null;
            }
            if (list != null) {
                if (list.length != 0) {
                    for (final String volume : list) {
                        final File candidate = new File(new File(root, volume), type);
                        // ensureDirectory creates type on each volume it tries, including volumes
                        // then rejected by the visibility and access checks.
                        if (ensureDirectory(candidate) && !candidate.isHidden() && candidate.canWrite() && candidate.canRead()) {
                            found = candidate;
                            break;
                        }
                    }
                }
            }
            if (found != null) {
                return found;
            }
        }
        if (defaultDir == null) {
            file = appContext.getFilesDir();
        }
        else {
            file = defaultDir;
        }
        return file;
    }
    
    /**
     * Only the part after the last dot is looked up, lowercased with Locale.US: "Report.PDF" looks
     * up "pdf" and "a.tar.gz" looks up "gz". An unknown extension gives "".
     */
    @NonNull
    public static String getMimeType(@NonNull final String s) {
        final int lastIndex = s.lastIndexOf(46);
        String substring;
        if (lastIndex >= 0) {
            substring = s.substring(lastIndex + 1);
        }
        else {
            substring = "";
        }
        String mimeTypeFromExtension;
        if ((mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(substring.toLowerCase(Locale.US))) == null) {
            mimeTypeFromExtension = "";
        }
        return mimeTypeFromExtension;
    }
    
    /**
     * Loads the whole file into memory; IOException, including a missing file, reaches the caller
     * and the stream is closed either way.
     */
    public static byte[] readBytes(final File file) throws IOException {
        InputStream buffer = null;
        try {
            final FileInputStream fileInputStream = new FileInputStream(file);
            // Holding the raw stream first means it still gets closed if wrapping it throws.
            buffer = fileInputStream;
            buffer = IoUtils.buffered(fileInputStream);
            return IoUtils.readBytes(buffer);
        }
        finally {
            IoUtils.close(buffer);
        }
    }
    
    /**
     * Decodes with the platform default charset and puts the line separator before each line, so
     * "a\nb" yields "\na\nb" on a '\n' system: one leading separator, none trailing. Gives "" for
     * an empty resource and null on a read error.
     */
    public static String readRawResource(final int resId, final Context context) {
        InputStream openRawResource = null;
        try {
            openRawResource = context.getResources().openRawResource(resId);
            final StringBuilder sb = new StringBuilder();
            final String property = System.getProperty("line.separator");
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(openRawResource));
                String string;
                while (true) {
                    string = reader.readLine();
                    if (string == null) {
                        break;
                    }
                    final StringBuilder line = new StringBuilder();
                    line.append(property);
                    line.append(string);
                    sb.append(line.toString());
                }
                string = sb.toString();
                return string;
            }
            catch (IOException ex) {
                return null;
            }
            finally {
                IoUtils.close(reader);
            }
        }
        finally {
            IoUtils.close(openRawResource);
        }
    }
    
    /**
     * An unreadable or missing file gives null with no report. An empty file is reported by name,
     * deleted, and gives null. A JSONException or RuntimeException is reported with the name and
     * decoded text (null if decoding threw), and only a JSONException deletes the file.
     */
    @Nullable
    public static JSONObject readJsonObject(@NonNull final String s) {
        final File file = new File(App.appContext.getFilesDir(), s);
        String text = null;
        try {
            byte[] bytes;
            try {
                bytes = readBytes(file);
            }
            catch (IOException ex) {
                return null;
            }
            if (bytes.length == 0) {
                final HeaderMapRequest report = new HeaderMapRequest("Read empty json file") {
                    @Override
                    public final void applyHeaders(@NonNull final Map<String, String> map) {
                        map.put("Empty_JSON_filename", s);
                    }
                };
                ThreadUtils.runOnMainThread(new ReportTask(report, 2));
                file.delete();
                return null;
            }
            text = new String(bytes, Charset.forName("UTF-8"));
            return new JSONObject(text);
        }
        catch (JSONException | RuntimeException ex) {
            ThreadUtils.runOnMainThread(new JsonErrorReportTask(ex, s, text));
            if (ex instanceof JSONException) {
                file.delete();
            }
            return null;
        }
    }
    
    /**
     * Returns the full text in the given charset, or null when the file cannot be opened or read.
     */
    public static String readFileText(final File file, final Charset charset) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            return IoUtils.readText(fileInputStream, charset);
        }
        catch (IOException ex) {
            return null;
        }
        finally {
            IoUtils.close(fileInputStream);
        }
    }
    
    /**
     * Overwrites any existing content; IOException reaches the caller after the stream is closed.
     */
    public static void writeBytes(final File file, final byte[] array) throws IOException {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file.getAbsolutePath(), false);
            fileOutputStream.write(array);
        }
        finally {
            IoUtils.close(fileOutputStream);
        }
    }
    
    /**
     * Returns true only if both writing and closing succeed; an IOException or OutOfMemoryError
     * yields false rather than propagating.
     */
    public static boolean writeTextFile(final File file, final String s, final Charset charset) {
        boolean b = false;
        OutputStreamWriter outputStreamWriter = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, charset);
            outputStreamWriter.append(s);
            b = true;
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (IOException ex) {}
        finally {
            if (outputStreamWriter != null) {
                try {
                    // Closing flushes the encoded characters, so a failure here may leave the file
                    // incomplete and turns the result false.
                    outputStreamWriter.close();
                }
                catch (IOException ex) {
                    b = false;
                }
            }
            IoUtils.close(fileOutputStream);
        }
        return b;
    }
    
    /**
     * Writes into a temp file named from s plus "~", which replaces the target only after a
     * complete write and close, so readers never see a partial file. JSON and runtime errors are
     * reported; I/O errors and OutOfMemoryError are dropped. On any failure the temp file is
     * deleted and the old target stays as it was.
     */
    public static void writeJsonFile(@NonNull final String s, @NonNull final JSONObject jsonObject) {
        final Handler handler = ThreadUtils.mainHandler;
        final File filesDir = App.appContext.getFilesDir();
        File tempFile;
        try {
            tempFile = File.createTempFile(s + "~", null, filesDir);
        }
        catch (IOException ex) {
            return;
        }
        final File file = new File(filesDir, s);
        FileOutputStream fileOutputStream = null;
        final Charset forName = Charset.forName("UTF-8");
        boolean b = false;
        JsonWriter jsonWriter = null;
        // Written to a temp file first, then renamed over the target on success
        try {
            fileOutputStream = new FileOutputStream(tempFile);
            jsonWriter = new JsonWriter((Writer)new BufferedWriter((Writer)new OutputStreamWriter(fileOutputStream, forName), 4096));
            writeJsonObject(jsonWriter, jsonObject);
            b = true;
        }
        catch (JSONException ex) {
            ThreadUtils.runOnMainThread(new ExceptionReportTask(ex, 3));
        }
        catch (RuntimeException ex) {
            ThreadUtils.runOnMainThread(new ExceptionReportTask(ex, 3));
        }
        catch (OutOfMemoryError outOfMemoryError) {}
        catch (IOException ex) {}
        finally {
            if (jsonWriter != null) {
                try {
                    jsonWriter.close();
                }
                catch (IOException ex) {
                    // The writer buffers 4096 chars, so close does the final flush; a failure here
                    // cancels the rename.
                    b = false;
                }
            }
            IoUtils.close(fileOutputStream);
        }
        if (b) {
            if (!tempFile.renameTo(file)) {
                tempFile.delete();
            }
        }
        else {
            tempFile.delete();
        }
    }
    
    /**
     * Writes each key in the object's iterator order, recursing through writeJsonValue for nested
     * values.
     */
    public static void writeJsonObject(@NonNull final JsonWriter jsonWriter, @NonNull final JSONObject jsonObject) throws IOException, JSONException {
        jsonWriter.beginObject();
        final Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            final String s = keys.next();
            final Object value = jsonObject.get(s);
            jsonWriter.name(s);
            writeJsonValue(jsonWriter, value);
        }
        jsonWriter.endObject();
    }
    
    /**
     * null and JSONObject.NULL become JSON null, arrays and objects recurse, Boolean and Number
     * keep their JSON types, and anything else, strings included, is written as its toString()
     * text.
     */
    public static void writeJsonValue(@NonNull final JsonWriter jsonWriter, @Nullable final Object o) throws IOException, JSONException {
        if (o == null || o == JSONObject.NULL) {
            jsonWriter.nullValue();
        }
        else if (o instanceof JSONArray) {
            final JSONArray jsonArray = (JSONArray)o;
            jsonWriter.beginArray();
            for (int i = 0; i < jsonArray.length(); ++i) {
                writeJsonValue(jsonWriter, jsonArray.get(i));
            }
            jsonWriter.endArray();
        }
        else if (o instanceof JSONObject) {
            writeJsonObject(jsonWriter, (JSONObject)o);
        }
        else if (o instanceof Boolean) {
            jsonWriter.value((boolean)o);
        }
        else if (o instanceof Number) {
            jsonWriter.value((Number)o);
        }
        else {
            jsonWriter.value(o.toString());
        }
    }
}
