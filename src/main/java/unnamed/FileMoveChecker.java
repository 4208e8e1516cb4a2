package unnamed;

import java.io.File;

/**
 * A single test that takes an object and two files and returns a boolean.
 */
public interface FileMoveChecker {
    boolean isMoved(final Object t, final File f, final File g);
}
