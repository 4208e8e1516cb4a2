/*
 * Accepts file names that start with "event", unless they end with "_".
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
  @Override
  public boolean accept(File dir, String s) {
    // For example, "event1" passes and "event1_" is rejected.
    return s.startsWith("event") && !s.endsWith("_");
  }
}
