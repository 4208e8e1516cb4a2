package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the activities created and not yet destroyed, weakly, so that finished ones can be collected.
 */
public final class ActivityTracker extends ActivityLifecycleAdapter {
    public static final ActivityTracker instance = new ActivityTracker();
    public static final Set<Activity> activities = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>()));

    public static void track(Activity activity) {
        activities.add(activity);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        track(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
