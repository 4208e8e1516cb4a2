package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/** The badge call of ZTE launchers. */
public final class ZteBadgeProvider extends BaseBadgeProvider {
    private static final Uri BADGE_URI = Uri.parse("content://com.android.launcher3.cornermark.unreadbadge");

    @NonNull
    @Override
    public List<String> getSupportedPackages() {
        return Collections.emptyList();
    }

    @Override
    public void applyBadge(int count, @NonNull Context context) {
        ComponentName component = launcher(context);
        if (component == null) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putInt("app_badge_count", count);
        extras.putString("app_badge_component_name", component.flattenToString());
        try {
            context.getContentResolver().call(BADGE_URI, "setAppUnreadCount", null, extras);
        } catch (RuntimeException ignored) {
        }
    }
}
