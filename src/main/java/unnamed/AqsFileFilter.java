package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts files whose names start with "aqs.".
 */
public final class AqsFileFilter implements FilenameFilter {

    @Override
    public final boolean accept(File dir, String name) {
        // Case-sensitive prefix test. The directory is not consulted.
        return name.startsWith("aqs.");
    }
}
