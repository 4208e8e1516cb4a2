package unnamed;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

/** Looks up the dark-theme variants of resources, named like the resource with "_night" added. */
public final class ThemeResources {
    /** The id of the "_night" variant of resId, of the same type and package; 0 when there is none. */
    public static int getNightVariant(int resId, @NonNull Context context) {
        if (resId == 0) return 0;
        Resources res = context.getResources();
        try {
            return res.getIdentifier(res.getResourceEntryName(resId) + "_night", res.getResourceTypeName(resId),
                    res.getResourcePackageName(resId));
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }
}
