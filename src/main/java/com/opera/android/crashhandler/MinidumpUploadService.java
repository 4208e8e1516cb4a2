package com.opera.android.crashhandler;

import android.content.Intent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import unnamed.CrashDumpFinder;
import unnamed.IntentHandlerService;
import unnamed.MultipartWriter;

/**
 * Uploads the newest prepared crash dump (a ".tryN" file in the crash dump directory) to the crash server as
 * multipart/form-data. An uploaded dump is deleted; a failed one is renamed to the next try and is deleted once
 * MAX_TRIES uploads failed.
 */
public class MinidumpUploadService extends IntentHandlerService {
    public static final String ACTION_FIND_LAST = "com.opera.android.apps.mini.crash.ACTION_FIND_LAST";
    public static final int MAX_TRIES = 3;
    /** The crash server's submit endpoint (no real server is configured for this build). */
    public static final String UPLOAD_URL = "https://crash-upload.example/submit";

    /** What preparation does with a dump once its headers are written; only UPLOAD schedules an upload. */
    public enum UploadAction {
        UPLOAD,
        KEEP
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_FIND_LAST.equals(intent.getAction())) return;
        File[] dumps = new CrashDumpFinder().listDumps(CrashDumpFinder.TRY_DUMP_PATTERN);
        if (dumps == null || dumps.length == 0) return;
        upload(Collections.max(Arrays.asList(dumps), CrashDumpFinder.LAST_MODIFIED_COMPARATOR));
    }

    public static boolean upload(File dump) {
        String boundary;
        try {
            boundary = MultipartWriter.boundaryFor(dump);
        } catch (IOException e) {
            // Not a dump this service can send; it is dropped so it does not block the newer ones.
            dump.delete();
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = connection.getOutputStream(); InputStream in = new FileInputStream(dump)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // Dumps written from Java crashes hold only header parts; the closing delimiter ends the body.
                String terminator = "--" + boundary + "--\r\n";
                if (!endsWith(dump, terminator)) {
                    out.write(terminator.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                dump.delete();
                return true;
            }
        } catch (IOException ignored) {
        } finally {
            if (connection != null) connection.disconnect();
        }
        retryLater(dump);
        return false;
    }

    /** Renames "x.dmp.tryN" to "x.dmp.tryN+1", or deletes the dump after MAX_TRIES failed uploads. */
    public static void retryLater(File dump) {
        String name = dump.getName();
        int tries = CrashDumpFinder.parseTryIndex(name);
        if (tries >= MAX_TRIES) {
            dump.delete();
            return;
        }
        dump.renameTo(new File(dump.getParentFile(), name.substring(0, name.lastIndexOf(".try")) + ".try" + (tries + 1)));
    }

    private static boolean endsWith(File file, String suffix) throws IOException {
        byte[] expected = suffix.getBytes(StandardCharsets.UTF_8);
        if (file.length() < expected.length) return false;
        byte[] tail = new byte[expected.length];
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(file.length() - expected.length);
            raf.readFully(tail);
        }
        return Arrays.equals(tail, expected);
    }
}
