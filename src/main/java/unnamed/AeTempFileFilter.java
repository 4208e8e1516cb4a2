/*
 * Accepts a file name only when it starts with ".ae"; the match is case-sensitive and the
 * directory is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class AeTempFileFilter implements FilenameFilter {
    public AeTempFileFilter() {
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File dir, String name) {
        return name.startsWith(".ae");
    }
}
