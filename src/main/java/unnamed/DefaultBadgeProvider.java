package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 * The badge broadcast that many launchers listen to.
 */
public final class DefaultBadgeProvider extends BaseBadgeProvider {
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
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
