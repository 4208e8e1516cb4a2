/*
 * Handles state events only for the request in ModuleLoader.tracker, and ignores events with other
 * ids or when nothing is tracked. State 5 sets active to false, cleans every live activity and
 * posts a HiddenEvent. States 0, 6 and 7 set active to true and post a ShownEvent. Both outcomes
 * re-add this listener, clear the tracker and refresh the module features.
 */
package unnamed;

import com.opera.android.EventDispatcher2;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher;
import com.opera.android.FeatureRegistry;
import com.opera.android.OperaApplication;

import java.util.HashSet;

public final class StateChangeListener implements SubscriptionListener<StateEvent> {
    public final RemoteDataSource subscription;

    public StateChangeListener(@NonNull RemoteDataSource subscription) {
        this.subscription = subscription;
    }

    @Override
    public void onEvent(@NonNull StateEvent event) {
        ModuleLoader.Request tracker = ModuleLoader.tracker;
        // A targetId of 0 counts as no request.
        if (tracker == null
                || tracker.targetId == 0
                || tracker.targetId != event.getId()) {
            return;
        }
        int state = event.getState();
        if (state == 5) {
            subscription.addListener(this);
            ModuleLoader.tracker = null;
            for (Activity activity : (HashSet<Activity>) OperaApplication.getActiveActivities()) {
                // Destroyed activities are skipped.
                if (!activity.isDestroyed()) {
                    ActivityCleaner.clean(activity);
                }
            }
            ModuleLoader.active = false;
            EventDispatcher2.post(new ModuleLoader.HiddenEvent());
            FeatureRegistry.refresh(FeatureRegistry.MODULES);
        } else {
            // States 6 and 7 pass straight through and 0 passes the inner check. Any other state
            // returns with the tracker still set, so later events for the same id are handled.
            if (state != 7 && state != 6) {
                int currentState = event.getState();
                if (currentState != 0 && currentState != 5 && currentState != 6 && currentState != 7) {
                    return;
                }
            }
            subscription.addListener(this);
            ModuleLoader.tracker = null;
            ModuleLoader.active = true;
            EventDispatcher2.post(new ModuleLoader.ShownEvent());
            FeatureRegistry.refresh(FeatureRegistry.MODULES);
        }
    }
}
