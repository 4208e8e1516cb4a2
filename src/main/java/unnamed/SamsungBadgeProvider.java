package unnamed;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

/**
 * Samsung launchers keep badges in their own content provider; where that fails, the helper's
 * broadcast is sent instead.
 */
public final class SamsungBadgeProvider extends BaseBadgeProvider {
    private static final Uri BADGE_URI = Uri.parse("content://com.sec.badge/apps?notify=true");
    @Nullable
    public BaseBadgeProvider helper;

    @NonNull
    @Override
    public List<String> getSupportedPackages() {
        return Arrays.asList("com.sec.android.app.launcher", "com.sec.android.app.twlauncher");
    }

    @Override
    public void applyBadge(int count, @NonNull Context context) {
        ComponentName component = launcher(context);
        if (component == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("package", component.getPackageName());
        values.put("class", component.getClassName());
        values.put("badgecount", count);
        try {
            int updated = context.getContentResolver().update(BADGE_URI, values, "package=? AND class=?",
                    new String[]{component.getPackageName(), component.getClassName()});
            if (updated == 0) {
                context.getContentResolver().insert(BADGE_URI, values);
            }
        } catch (RuntimeException e) {
            if (helper != null) {
                helper.applyBadge(count, context);
            }
        }
    }
}
