package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.opera.android.App;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One entry of the share sheet: where to share to (an app, email, the system chooser, or an action
 * such as copying the link), its icon and label, and the link being shared with its origin. The
 * app the user last picked in the system chooser is remembered as the third-party target.
 */
public final class ArticleInfo {
    private static final String PREFS = "share_targets";
    private static final String KEY_PACKAGE = "third_party_package";
    private static final String KEY_ACTIVITY = "third_party_activity";

    @DrawableRes
    public final int iconRes;
    @DrawableRes
    public final int darkIconRes;
    @NonNull
    public final ShareTarget type;
    /** The same value as {@link #type}. */
    @NonNull
    public final ShareTarget shareTarget;
    @StringRes
    public final int labelRes;
    @Nullable
    public final String label;
    @Nullable
    public final String link;
    /** The same value as {@link #link}: the id of the shared item. */
    @Nullable
    public final String newsId;
    @Nullable
    public final String origin;
    /** A share waiting for its data (thumbnail, text) before it goes out. */
    public boolean pendingShare;

    public ArticleInfo(@DrawableRes int iconRes, @DrawableRes int darkIconRes, @NonNull ShareTarget type,
            @StringRes int labelRes, @Nullable String label, @Nullable String link, @Nullable String origin) {
        this.iconRes = iconRes;
        this.darkIconRes = darkIconRes;
        this.type = type;
        this.shareTarget = type;
        this.labelRes = labelRes;
        this.label = label;
        this.link = link;
        this.newsId = link;
        this.origin = origin;
    }

    /** What the share event reports: the target and, when given, what was shared. */
    @NonNull
    public String describe(@Nullable String extra) {
        String name = type.name().toLowerCase(java.util.Locale.ROOT);
        return TextUtils.isEmpty(extra) ? name : name + ":" + extra;
    }

    /** Where a share can go. An app target names the app's package. */
    public enum ShareTarget {
        // ShareActionHandler routes by ordinal: 1 in-app social share, 2 Facebook, 8 copy link, 10 report, 13 the
        // share's dismiss callback, 14 a Facebook story; the rest share as text.
        SHARE_THIRD_PARTY(10, null, 0, 0, 0),
        SHARE_SOCIAL(10, null, DrawableResources.social_share, DrawableResources.social_share, R.string.share_label_social),
        SHARE_FACEBOOK(1, "com.facebook.katana", DrawableResources.facebook, DrawableResources.facebook, 0),
        SHARE_WHATSAPP(3, "com.whatsapp", DrawableResources.whatsapp, DrawableResources.whatsapp, 0),
        SHARE_STATUS(3, "com.whatsapp", DrawableResources.whatsapp_status, DrawableResources.whatsapp_status,
                R.string.share_label_status),
        SHARE_MESSENGER(5, "com.facebook.orca", DrawableResources.messenger, DrawableResources.messenger, 0),
        SHARE_TWITTER(4, "com.twitter.android", DrawableResources.twitter, DrawableResources.twitter, 0),
        SHARE_EMAIL(7, null, DrawableResources.email, DrawableResources.email, R.string.share_label_email),
        SHARE_COPY_LINK(10, null, 0, 0, 0),
        SHARE_MORE(10, null, DrawableResources.more_share, DrawableResources.more_share, R.string.share_label_more),
        SHARE_REPORT(10, null, 0, 0, 0),
        SHARE_SQUAD(10, null, DrawableResources.squad, DrawableResources.squad, R.string.share_label_squad),
        SHARE_FEEDBACK(10, null, DrawableResources.ic_neg_feedback, DrawableResources.ic_neg_feedback_white,
                R.string.share_label_feedback),
        SHARE_HIDE(10, null, 0, 0, 0),
        SHARE_DOWNLOAD(10, null, 0, 0, 0),
        SHARE_INSTAGRAM(10, "com.instagram.android", 0, 0, 0);

        /** The share type that share reports and share-message requests name (MultiCallback.shareTargetName: 1 Facebook,
         * 3 WhatsApp, 4 Twitter, 5 Messenger, 7 email, 10 any other share). */
        public final int code;
        @Nullable
        public final String packageName;
        @DrawableRes
        public final int iconRes;
        @DrawableRes
        public final int darkIconRes;
        @StringRes
        public final int labelRes;
        /** The action share reports use for an app target ("share_to_whatsapp"); null for the others. */
        @Nullable
        public final String analyticsName;
        /** An app target, for which the server can make a share message of its own (share_type). */
        public final boolean shareable;
        /** A target that shares a picture (WhatsApp status, Instagram), so the preview image is loaded first. */
        public final boolean hasThumbnail;
        /** The app's activity a share goes to; null lets the system pick the package's share activity. */
        @Nullable
        public final String activityName = null;

        ShareTarget(int code, @Nullable String packageName, int iconRes, int darkIconRes, int labelRes) {
            this.code = code;
            this.packageName = packageName;
            this.iconRes = iconRes;
            this.darkIconRes = darkIconRes;
            this.labelRes = labelRes;
            this.analyticsName = packageName != null ? "share_to_" + name().substring(6).toLowerCase(java.util.Locale.ROOT) : null;
            this.shareable = packageName != null;
            this.hasThumbnail = "SHARE_STATUS".equals(name()) || "SHARE_INSTAGRAM".equals(name());
        }
    }

    /** The targets offered first, in order; "more" opens the system chooser. */
    @NonNull
    public static List<ShareTarget> getDefaultTargets() {
        return Collections.unmodifiableList(Arrays.asList(ShareTarget.SHARE_WHATSAPP, ShareTarget.SHARE_FACEBOOK,
                ShareTarget.SHARE_MESSENGER, ShareTarget.SHARE_TWITTER, ShareTarget.SHARE_EMAIL, ShareTarget.SHARE_MORE));
    }

    /** Whether an app (and activity, if given) is already one of the default targets. */
    public static boolean isDefaultTarget(@NonNull String packageName, @Nullable String activity) {
        for (ShareTarget target : getDefaultTargets()) {
            if (packageName.equals(target.packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Apps never remembered as the third-party target (this app itself). */
    @NonNull
    public static List<String> getExcludedPackages() {
        return Collections.singletonList(App.appContext.getPackageName());
    }

    public static boolean isExcluded(@Nullable String packageName, @NonNull List<String> excluded) {
        return packageName == null || excluded.contains(packageName);
    }

    private static SharedPreferences prefs() {
        return App.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Nullable
    public static String getThirdPartyPackage() {
        return prefs().getString(KEY_PACKAGE, null);
    }

    @Nullable
    public static String getThirdPartyActivity() {
        return prefs().getString(KEY_ACTIVITY, null);
    }

    public static void clearThirdPartyTarget() {
        prefs().edit().remove(KEY_PACKAGE).remove(KEY_ACTIVITY).apply();
    }

    /** Remembers the app picked in the system chooser, unless it is a default or excluded one. */
    public static void onShareTargetChosen(@NonNull ComponentName chosen, boolean isSharePrompt) {
        String packageName = chosen.getPackageName();
        if (isDefaultTarget(packageName, chosen.getClassName()) || isExcluded(packageName, getExcludedPackages())) {
            return;
        }
        prefs().edit().putString(KEY_PACKAGE, packageName).putString(KEY_ACTIVITY, chosen.getClassName()).apply();
    }

    /** The icon of an installed app (or of one of its activities), or null when it is not installed. */
    @Nullable
    public static Drawable loadIcon(@Nullable String packageName, @Nullable String activity) {
        if (packageName == null) {
            return null;
        }
        PackageManager pm = App.appContext.getPackageManager();
        try {
            if (activity != null) {
                return pm.getActivityIcon(new ComponentName(packageName, activity));
            }
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The label of an installed app (or activity), or null when it is not installed. */
    @Nullable
    public static String loadLabel(@Nullable String packageName, @Nullable String activity) {
        if (packageName == null) {
            return null;
        }
        PackageManager pm = App.appContext.getPackageManager();
        try {
            if (activity != null) {
                return pm.getActivityInfo(new ComponentName(packageName, activity), 0).loadLabel(pm).toString();
            }
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return pm.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The entry of a target, or null for an app target whose app is not installed. */
    @Nullable
    public static ArticleInfo create(@NonNull Context context, @NonNull ShareTarget target, @Nullable String link,
            @Nullable String origin) {
        if (target == ShareTarget.SHARE_THIRD_PARTY) {
            String packageName = getThirdPartyPackage();
            if (TextUtils.isEmpty(packageName)) {
                return null;
            }
            String label = loadLabel(packageName, getThirdPartyActivity());
            if (label == null) {
                return null;
            }
            return new ArticleInfo(0, 0, target, 0, label, link, origin);
        }
        if (target.packageName != null && loadLabel(target.packageName, null) == null) {
            return null;
        }
        return new ArticleInfo(target.iconRes, target.darkIconRes, target, target.labelRes, null, link, origin);
    }

    @NonNull
    public static ArticleInfo createMoreItem(@Nullable String link, @Nullable String origin, boolean slimIcons) {
        int icon = slimIcons ? DrawableResources.more_share_news_cinema : DrawableResources.more_share;
        return new ArticleInfo(icon, icon, ShareTarget.SHARE_MORE, R.string.share_label_more, null, link, origin);
    }

    @NonNull
    public static ArticleInfo createSocialItem(@Nullable String link, @Nullable String origin, boolean slimIcons,
            boolean isSharePrompt) {
        ShareTarget target = ShareTarget.SHARE_SOCIAL;
        return new ArticleInfo(target.iconRes, target.darkIconRes, target, target.labelRes, null, link, origin);
    }

    @NonNull
    public static ArticleInfo createFeedbackItem(@Nullable String id, @Nullable String origin, boolean slimIcons,
            @Nullable String feedbackData) {
        ShareTarget target = ShareTarget.SHARE_FEEDBACK;
        int icon = slimIcons ? target.darkIconRes : target.iconRes;
        return new ArticleInfo(icon, target.darkIconRes, target, target.labelRes, null, id, origin);
    }
}
