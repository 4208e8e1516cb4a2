package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class StoredAdsFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(final File file, final String str) {
        // Accepts only names that start with a lower-case 's', because startsWith is
        // case-sensitive.
        return str.startsWith("s") && !"StoredAds.txt".equals(str);
    }
}
