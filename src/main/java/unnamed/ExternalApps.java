package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

/** Opens links in other installed apps instead of the in-app browser. */
public final class ExternalApps {
    private ExternalApps() {
    }

    /** Opens the link in an app (not a browser) that handles it; false when there is none. */
    public static boolean openAppLink(@NonNull Context context, @NonNull Uri url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, url).addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
        } else if (!AppLinkUtils.hasExternalHandler(context, url)) {
            return false;
        }
        return start(context, intent);
    }

    /** Whether an installed app other than this one opens the address. */
    public static boolean canHandle(@NonNull Context context, @NonNull Uri url) {
        return AppLinkUtils.hasExternalHandler(context, url);
    }

    /** Opens an app store link (market: or Play Store pages) in the store app. */
    public static boolean openMarketLink(@NonNull Context context, @NonNull Uri url) {
        boolean market = "market".equals(url.getScheme()) || "play.google.com".equals(url.getHost());
        if (!market) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setPackage("com.android.vending");
        return start(context, intent) || start(context, intent.setPackage(null));
    }

    /** Starts the activity that takes the intent; false when no installed app takes it. */
    public static boolean start(@NonNull Context context, @NonNull Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
