package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

/** Looks up the other apps that open a link. */
public final class AppLinkUtils {
    private AppLinkUtils() {
    }

    /** Whether an installed app other than this one opens the url as a browsable link. */
    public static boolean hasExternalHandler(@NonNull Context context, @NonNull Uri url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, url).addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> handlers;
        try {
            handlers = context.getPackageManager().queryIntentActivities(intent, 0);
        } catch (RuntimeException e) {
            return false;
        }
        String own = context.getPackageName();
        for (ResolveInfo info : handlers) {
            if (info.activityInfo != null && !own.equals(info.activityInfo.packageName)) return true;
        }
        return false;
    }
}
