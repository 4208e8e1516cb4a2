package unnamed;

import java.io.File;
import java.io.FileFilter;

/** Accepts the plain files of the upload tasks' temporary folder ("tasks_tmp"), which are cleared at start. */
public final class TempFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
