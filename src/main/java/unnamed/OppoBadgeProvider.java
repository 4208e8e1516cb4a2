package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/** The badge call of OPPO launchers. */
public final class OppoBadgeProvider extends BaseBadgeProvider {
    private static final Uri BADGE_URI = Uri.parse("content://com.android.badge/badge");

    @NonNull
    @Override
    public List<String> getSupportedPackages() {
        return Collections.singletonList("com.oppo.launcher");
    }

    @Override
    public void applyBadge(int count, @NonNull Context context) {
        Bundle extras = new Bundle();
        extras.putInt("app_badge_count", count);
        try {
            context.getContentResolver().call(BADGE_URI, "setAppBadgeCount", null, extras);
        } catch (RuntimeException ignored) {
        }
    }
}
