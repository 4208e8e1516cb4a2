package unnamed;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Finds the app that opens market links and opens a product page in it, falling back to the Play
 * Store package.
 */
public final class MarketLauncher {
    /**
     * @return package name of market app or <code>null</code> if no market found.
     */
    @Nullable
    public static String findMarketPackage(@NonNull ContextWrapper context) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("market").authority("details");
        Uri uri = builder.build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // MATCH_DEFAULT_ONLY limits results to activities that accept CATEGORY_DEFAULT, the
            // ones an implicit startActivity can pick. The first match wins.
            List<ResolveInfo> marketHandlers = PackageUtils.queryIntentActivities(context.getPackageManager(), intent, 0x00010000/*PackageManager.MATCH_DEFAULT_ONLY*/);
            if (!marketHandlers.isEmpty()) {
                ActivityInfo info = marketHandlers.get(0).activityInfo;
                if (info != null) {
                    return info.packageName;
                }
            }
        } catch (NullPointerException e) {
            // Fall back to the Play Store check below.
        }
        // Reached when nothing resolved or the query threw. The Play Store package is returned
        // only if it has a handler.
        if (isMarketInstalled()) {
            return "com.android.vending";
        } else {
            return null;
        }
    }

    public static boolean isMarketInstalled() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("market").authority("details");
        Uri uri = builder.build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.android.vending");
        return DeviceInfo.hasActivityHandler(intent);
    }

    /**
     * @param id        unique id of market item.
     * @param referrer  sets the referrer metadata used by Google Play.
     * @param category  to be passed to app marketplace.
     * @param context   is used also to get package name as referrer if it is not set in parameters.
     */
    public static boolean openMarketPage(@NonNull ContextWrapper context, @NonNull String id,
            @Nullable String referrer, @Nullable String[] category) {
        // A null or empty referrer becomes this app's package name.
        if (TextUtils.isEmpty(referrer)) {
            referrer = context.getPackageName();
        }

        try {
            final Uri.Builder builder = new Uri.Builder();
            // Decoding first means a referrer passed in already percent-encoded is encoded only
            // once by appendQueryParameter.
            builder.scheme("market")
                    .authority("details")
                    .appendQueryParameter("id", id)
                    .appendQueryParameter("referrer", Uri.decode(referrer));

            final Uri uri = builder.build();
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Any existing flags are cleared. NEW_TASK is needed when the context is not an
            // Activity.
            intent.setFlags(0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (category != null && category.length > 0) {
                for (String cat : category) {
                    intent.addCategory(cat);
                }
            } else {
                intent.addCategory(Intent.CATEGORY_DEFAULT);
            }
            // A null package leaves the intent implicit, so the system chooses the handler.
            intent.setPackage(findMarketPackage(context));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
