/*
 * Finds crash dump files in a crash_dumps folder under the app cache directory. The patterns match
 * names ending in .dmp or .infodmp plus optional digits, with the .tryN retry suffix absent,
 * optional or required. listDumps filters the folder with one of them through DumpFilenameFilter,
 * and the comparator orders files by modification time.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.App;

import java.io.File;
import java.util.Comparator;
import java.util.regex.Pattern;

public final class CrashDumpFinder {
    public static final Pattern DUMP_PATTERN = Pattern.compile("\\.(info)?dmp([0-9]*)$\\z");
    public static final Pattern DUMP_WITH_TRY_PATTERN = Pattern.compile("\\.(info)?dmp([0-9]*)(\\.try[0-9])?\\z");
    public static final Pattern TRY_DUMP_PATTERN = Pattern.compile("\\.(info)?dmp([0-9]*)\\.try[0-9]\\z");
    public static final LastModifiedComparator LAST_MODIFIED_COMPARATOR = new LastModifiedComparator();
    /**
     * Read when the object is built, so App.appContext must already be set.
     */
    public final File cacheDir = App.appContext.getCacheDir();

    /**
     * Reads only the one character after the last ".try": "a.dmp.try2" gives 2, "a.dmp.try" and
     * "a.dmp.tryx" give 0, and "a.dmp.try12" gives 1.
     */
    public static int parseTryIndex(String name) {
        int lastIndexOf = name.lastIndexOf(".try");
        if (lastIndexOf >= 0) {
            int tryStart = lastIndexOf + 4;
            if (tryStart < name.length()) {
                lastIndexOf += 5;
                String tryIndex = name.substring(tryStart, lastIndexOf);
                try {
                    return Integer.parseInt(tryIndex);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    public final File getCrashDumpDir() {
        return new File(cacheDir, "crash_dumps");
    }

    @Nullable
    public final File[] listDumps(Pattern pattern) {
        File dumpDir = getCrashDumpDir();
        if (!dumpDir.exists()) {
            return new File[0];
        }
        if (!dumpDir.isDirectory()) {
            return new File[0];
        }
        return dumpDir.listFiles(new DumpFilenameFilter(pattern));
    }

    public static final class LastModifiedComparator implements Comparator {
        @Override
        public final int compare(Object left, Object right) {
            File leftFile = (File) left;
            File rightFile = (File) right;
            // Sorts oldest first; lastModified returns 0 for files that no longer exist, so those
            // sort first.
            return leftFile == rightFile ? 0 : Long.compare(leftFile.lastModified(), rightFile.lastModified());
        }
    }
}
