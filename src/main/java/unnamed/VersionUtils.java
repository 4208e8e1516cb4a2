package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Version names such as "12.8.2254.77141": made from their numbers, compared part by part, and
 * taken apart. A part that is not a number counts as 0.
 */
public final class VersionUtils {
    private VersionUtils() {
    }

    @NonNull
    public static String version(int major, int minor, int patch) {
        return major + "." + minor + "." + patch;
    }

    @NonNull
    public static String makeVersion(int major, int minor, int patch) {
        return version(major, minor, patch);
    }

    @NonNull
    public static String of(int major, int minor, int patch) {
        return version(major, minor, patch);
    }

    private static int part(@Nullable String version, int index) {
        if (version == null) {
            return 0;
        }
        String[] parts = version.trim().split("\\.");
        if (index >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[index].replaceAll("\\D.*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Negative, 0 or positive as a is older than, the same as, or newer than b. */
    public static int compare(@Nullable String a, @Nullable String b) {
        int length = Math.max(a == null ? 0 : a.split("\\.").length, b == null ? 0 : b.split("\\.").length);
        for (int i = 0; i < length; i++) {
            int diff = Integer.compare(part(a, i), part(b, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /** Whether the device knows this app's authenticator for its sync account type. */
    public static boolean isSupported(@NonNull android.content.Context context) {
        for (android.accounts.AuthenticatorDescription description
                : android.accounts.AccountManager.get(context).getAuthenticatorTypes()) {
            if ("com.news.app.global.es.ping".equals(description.type)
                    && context.getPackageName().equals(description.packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Turns the sync account off (AccountFlags.disabled) where its account type is not supported. */
    public static void init(@NonNull android.content.Context context) {
        AccountFlags.disabled = !isSupported(context);
    }

    /** True when the context is a ContextWrapper with its base context attached. */
    public static boolean canUseWrapper(@Nullable android.content.Context context) {
        return context instanceof android.content.ContextWrapper
                && ((android.content.ContextWrapper) context).getBaseContext() != null;
    }

    public static int compareVersions(@Nullable String a, @Nullable String b) {
        return compare(a, b);
    }

    public static int major(@Nullable String version) {
        return part(version, 0);
    }

    public static int majorVersion(@Nullable String version) {
        return major(version);
    }

    public static int minor(@Nullable String version) {
        return part(version, 1);
    }
}
