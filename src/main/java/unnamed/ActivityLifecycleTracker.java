package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.opera.android.OperaApplication;

/**
 * Keeps OperaApplication.activeActivities: an activity is in the set from its creation until it is
 * destroyed.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (OperaApplication.activeActivities) {
            OperaApplication.activeActivities.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (OperaApplication.activeActivities) {
            OperaApplication.activeActivities.remove(activity);
        }
    }
}
