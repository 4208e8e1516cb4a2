/*
 * Singleton holding a weak map from wake locks to string tags, so an entry goes away once its wake
 * lock is no longer strongly reachable.
 */
package unnamed;

import android.os.PowerManager;

import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;

public final class WakeLockRegistry {
    @NotNull
    public static final WakeLockRegistry INSTANCE = new WakeLockRegistry();

    @NotNull
    public static final WeakHashMap<PowerManager.WakeLock, String> wakeLockTags = new WeakHashMap<>();
}
