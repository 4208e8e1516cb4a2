package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.LaunchHost;

import java.util.List;

/**
 * Shows a count on the app's launcher icon, for the launchers named by getSupportedPackages().
 */
public abstract class BaseBadgeProvider implements PushOemManager.OemSetup {
    @NonNull
    public abstract List<String> getSupportedPackages();

    public abstract void applyBadge(int count, @NonNull Context context);

    @NonNull
    @Override
    public final List<String> getPackageNames() {
        return getSupportedPackages();
    }

    /** A badge left over from an earlier run is cleared when badge support is set up. */
    @Override
    public void configure(@NonNull LaunchHost host) {
        applyBadge(0, App.appContext);
    }

    /** The launcher component of this app, or null when the package has no launcher entry. */
    static ComponentName launcher(@NonNull Context context) {
        return LauncherComponents.getLauncherComponent(context);
    }
}
