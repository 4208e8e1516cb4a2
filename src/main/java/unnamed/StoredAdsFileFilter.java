/*
 * Accepts file names starting with a lowercase s, except exactly StoredAds.txt; dir is not
 * consulted.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class StoredAdsFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(final File dir, final String name) {
        return name.startsWith("s") && !"StoredAds.txt".equals(name);
    }
}
