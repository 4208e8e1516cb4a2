/*
 * Accepts only non-null, readable, non-empty files whose names begin with "task-".
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class TaskFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        if (file != null && file.canRead() && file.length() != 0L) {
            return file.getName().startsWith("task-");
        }

        return false;
    }
}
