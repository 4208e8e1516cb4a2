package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/** The badge broadcast of vivo launchers. */
public final class VivoBadgeProvider extends BaseBadgeProvider {
    @NonNull
    @Override
    public List<String> getSupportedPackages() {
        return Collections.singletonList("com.vivo.launcher");
    }

    @Override
    public void applyBadge(int count, @NonNull Context context) {
        ComponentName component = launcher(context);
        if (component == null) {
            return;
        }
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", component.getPackageName());
        intent.putExtra("className", component.getClassName());
        intent.putExtra("notificationNum", count);
        context.sendBroadcast(intent);
    }
}
