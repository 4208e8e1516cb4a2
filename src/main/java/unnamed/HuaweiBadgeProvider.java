/*
 * Pushes an unread-count badge to one specific launcher by calling its content provider with the
 * app's launcher component and the count packed in a Bundle.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public final class HuaweiBadgeProvider extends BaseBadgeProvider {

    /**
     * Provider address that applyBadge calls with the change_badge method.
     */
    public static final Uri badgeUri = Uri.parse("content://com.huawei.android.launcher.settings/badge/");

    @Override
    public final @NonNull List<String> getSupportedPackages() {
        return Collections.singletonList("com.huawei.android.launcher");
    }

    @Override
    public final void applyBadge(int count, @NonNull Context context) {
        ComponentName launcherComponent = LauncherComponents.getLauncherComponent(context);
        // Without a launcher component there is nothing to badge, so the call is skipped.
        if (launcherComponent == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("package", launcherComponent.getPackageName());
        bundle.putString("class", launcherComponent.getClassName());
        bundle.putInt("badgenumber", count);
        // A RuntimeException from the provider call, such as for an unknown provider, is swallowed
        // and leaves the badge unchanged.
        try {
            context.getContentResolver().call(badgeUri, "change_badge", null, bundle);
        } catch (RuntimeException ignored) {
        }
    }
}
