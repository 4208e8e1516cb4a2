/*
 * A single static HashSet shared by all code in the process; as a raw set it accepts any object.
 */
package unnamed;

import java.util.HashSet;

public final class ProcessedUrlSet {

    public static final HashSet urls = new HashSet<>();
}
