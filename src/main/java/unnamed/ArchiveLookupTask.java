package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the address a saved web archive was saved from: the MHTML header
 * "Snapshot-Content-Location" (or the first "Content-Location"), or the url of a web archive XML.
 * The consumer gets the address, or null, on the main thread.
 */
public final class ArchiveLookupTask implements Runnable {
    private static final Pattern XML_URL = Pattern.compile("<url>([^<]+)</url>");
    private static final int MAX_HEADER_LINES = 200;

    @NonNull
    public final ArchiveIndex index;
    @NonNull
    public final String archiveUrl;
    @NonNull
    public final Consumer2 callback;
    public final int kind;

    public ArchiveLookupTask(@NonNull ArchiveIndex index, @NonNull String archiveUrl, @NonNull Consumer2 callback, int kind) {
        this.index = index;
        this.archiveUrl = archiveUrl;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        String path = Uri.parse(archiveUrl).getPath();
        String online = path != null ? index.onlineUrls.get(path) : null;
        if (online == null && path != null) {
            online = readSourceUrl(new File(path));
            if (online != null) index.onlineUrls.put(path, online);
        }
        final String result = online;
        ThreadUtils.postToMainThread(() -> callback.accept(result));
    }

    @Nullable
    private static String readSourceUrl(@NonNull File file) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String contentLocation = null;
            String line;
            for (int i = 0; i < MAX_HEADER_LINES && (line = reader.readLine()) != null; i++) {
                if (line.regionMatches(true, 0, "Snapshot-Content-Location:", 0, 26)) {
                    return line.substring(26).trim();
                }
                if (contentLocation == null && line.regionMatches(true, 0, "Content-Location:", 0, 17)) {
                    contentLocation = line.substring(17).trim();
                }
                Matcher matcher = XML_URL.matcher(line);
                if (matcher.find()) return matcher.group(1).trim();
            }
            return contentLocation;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
