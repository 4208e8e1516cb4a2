package unnamed;

import androidx.annotation.NonNull;

/** The scope that outlives an activity's configuration changes; its bindings come from the app's component. */
public final class ActivityRetainedComponent {
    @NonNull
    public final AppComponent app;

    public ActivityRetainedComponent(@NonNull AppComponent app) {
        this.app = app;
    }
}
