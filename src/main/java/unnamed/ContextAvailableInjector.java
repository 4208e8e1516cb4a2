package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

/**
 * Injects the activity as soon as its context is available, before onCreate.
 */
public final class ContextAvailableInjector implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public ContextAvailableInjector(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(@NonNull Context context) {
        activity.inject();
    }
}
