package unnamed;

import androidx.annotation.NonNull;

/** What a fragment component is built from: the app's component and the activity scopes around it. */
public final class FragmentComponentBuilder {
    @NonNull
    public final AppComponent app;
    @NonNull
    public final ActivityRetainedComponent retained;
    @NonNull
    public final ActivityComponent activity;

    public FragmentComponentBuilder(@NonNull AppComponent app) {
        this.app = app;
        this.retained = new ActivityRetainedComponent(app);
        this.activity = new ActivityComponent(app, retained);
    }
}
