/*
 * Accepts file names that the given pattern finds and whose retry index is at most 3, so
 * "x.dmp.try4" is rejected. Names with no .try suffix count as index 0 and always pass that check.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DumpFilenameFilter implements FilenameFilter {
    public final Pattern pattern;

    public DumpFilenameFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public final boolean accept(File file, String name) {
        Matcher matcher = pattern.matcher(name);
        int tryIndex = CrashDumpFinder.parseTryIndex(name);
        return matcher.find() && tryIndex <= 3;
    }
}
