/*
 * Saves Crashlytics report events as UTF-8 files in a directory per session and trims each session
 * to a limit from the settings. writeEventAndTrim encodes an event, numbers it from a shared
 * atomic counter and writes it. It then lists the session's event files, sorts them and deletes
 * from the front of that list until the limit holds. Static helpers read and write whole files as
 * UTF-8 and delete lists of files. listAllFiles and listSessionIds enumerate the FileStore
 * directories.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventWriter {
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public static final int MAX_EVENT_FILES = 15;
    public static final EventSerializer EVENT_SERIALIZER = new EventSerializer();

    public static final SortComparators FILE_ORDER = new SortComparators(0);
    public static final FileFilter2 FILE_FILTER = new FileFilter2();
    public final FileStore fileStore;
    public final SettingsProvider configSource;
    public final FileCacheStore crashHandler;
    /**
     * Shared by all calls on this instance; getAndIncrement gives each event its own number,
     * starting at 0, even when calls come from several threads.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    public EventWriter(FileStore fileStore, SettingsProvider configSource, FileCacheStore crashHandler) {
        this.fileStore = fileStore;
        this.configSource = configSource;
        this.crashHandler = crashHandler;
    }

    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    @NonNull
    public static String readFile(@NonNull File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (FileInputStream fis = new FileInputStream(file)) {
            while (true) {
                int read = fis.read(buffer);
                if (read <= 0) {
                    return new String(baos.toByteArray(), UTF8_CHARSET);
                }

                baos.write(buffer, 0, read);
            }
        }
    }

    /**
     * Overwrites any existing file; try-with-resources flushes and closes the writer even when
     * write throws, and the IOException still reaches the caller.
     */
    public static void writeFile(File file, String content) throws IOException {
        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), UTF8_CHARSET)) {
            out.write(content);
        }
    }

    /**
     * Session and crash files are sorted together by FILE_ORDER, then archived files, sorted on
     * their own, are appended, so archived files always come last whatever the comparator says.
     */
    public final ArrayList<File> listAllFiles() {
        ArrayList<File> files = new ArrayList<>();
        files.addAll(FileStore.asList(this.fileStore.sessionDirectory.listFiles()));
        files.addAll(FileStore.asList(this.fileStore.crashDirectory.listFiles()));
        Collections.sort(files, FILE_ORDER);
        List<File> archivedFiles = FileStore.asList(this.fileStore.archiveDirectory.listFiles());
        Collections.sort(archivedFiles, FILE_ORDER);
        files.addAll(archivedFiles);
        return files;
    }

    public final NavigableSet<String> listSessionIds() {
        // The TreeSet sorts the base directory's entry names ascending and drops duplicates; the
        // descending view puts the greatest name first.
        return (new TreeSet<>(FileStore.asList(this.fileStore.baseDirectory.list()))).descendingSet();
    }

    public final void writeEventAndTrim(@NonNull CrashlyticsReport.Session.Event kind, @NonNull String sessionId, boolean incomplete) {
        FileStore fs = this.fileStore;
        SettingsProvider cs = this.configSource;
        // Settings are fetched synchronously on every call, so a changed limit applies from the
        // next write.
        Settings.SessionData fc = cs.getSettingsSync().sessionData;
        String serialized = EventSerializer.ENCODER.encode(kind);
        // Example: the eighth event written by this instance gets number 7, formatted as
        // 0000000007; padding to ten digits keeps numbers in numeric order when names are compared
        // as text.
        final int filenameNumber = this.eventCounter.getAndIncrement();
        // The third part is an underscore for an incomplete event and empty otherwise.
        String filename = FileNameBuilder.build("event", String.format(Locale.US, "%010d", filenameNumber),
                incomplete ? "_" : "");

        // A failed write is swallowed, so trimming still runs and the caller sees no error.
        try {
            writeFile(fs.resolve(sessionId, filename), serialized);
        } catch (IOException ignored) {
        }

        EventFileFilter filter = new EventFileFilter();
        // mkdirs creates the session directory if it is absent, so the listing below has a
        // directory to read.
        File events = new File(fs.baseDirectory, sessionId);
        events.mkdirs();
        List<File> eventFiles = FileStore.asList(events.listFiles(filter));
        Collections.sort(eventFiles, new FileNamePrefixComparator());
        // Deletes event files of the session beyond the configured limit
        int remaining = eventFiles.size();
        // Deletion starts at the head of the sorted list and stops once the count is at most
        // maxCustomExceptionEvents; example: 10 files with a limit of 8 removes the first 2.
        for (File file : eventFiles) {
            if (remaining <= fc.maxCustomExceptionEvents) {
                break;
            }

            FileStore.deleteFile(file);
            --remaining;
        }

    }
}
