package unnamed;

import androidx.annotation.NonNull;

/** The scope of one activity, inside its retained scope. */
public final class ActivityComponent {
    @NonNull
    public final AppComponent app;
    @NonNull
    public final ActivityRetainedComponent retained;

    public ActivityComponent(@NonNull AppComponent app, @NonNull ActivityRetainedComponent retained) {
        this.app = app;
        this.retained = retained;
    }
}
