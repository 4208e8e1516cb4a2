/*
 * Orders ResolveInfo entries by where their package appears in ShareTargetStore.excludedPackages,
 * highest index first, with unlisted packages after all listed ones.
 */
package unnamed;

import android.content.pm.ResolveInfo;

import java.util.Comparator;
import java.util.List;

public final class PackageOrderComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        ResolveInfo firstInfo = (ResolveInfo) first;
        ResolveInfo secondInfo = (ResolveInfo) second;
        String firstPackage = firstInfo.activityInfo.packageName;
        List list = ShareTargetStore.excludedPackages;
        // With the list [a, b], compare(a, b) = 1 - 0 = 1, so a sorts after b; for an unlisted x,
        // compare(x, a) = 0 - (-1) = 1, so x sorts after a.
        return list.indexOf(secondInfo.activityInfo.packageName) - list.indexOf(firstPackage);
    }
}
