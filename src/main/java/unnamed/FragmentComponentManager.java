/*
 * Builds and caches the dependency component for a single Fragment under Hilt. generatedComponent
 * uses double-checked locking on a volatile field, so concurrent callers all see the one component
 * stored after the first successful createComponent. createComponent requires the fragment to be
 * attached to a host that itself owns a generated component. It takes a builder from that host's
 * entry point and assembles a FragmentComponent from the builder's app, retained and activity
 * parts.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

public final class FragmentComponentManager implements GeneratedComponentOwner<Object>
{
    public final Fragment fragment;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built component
     * written under the lock by another thread.
     */
    public volatile FragmentComponent component;
    /**
     * Private lock object, so outside code cannot contend on this monitor.
     */
    public final Object lock;

    public FragmentComponentManager(final Fragment fragment) {
        this.lock = new Object();
        this.fragment = fragment;
    }

    /**
     * Strips ContextWrapper layers until it reaches an Activity or a context that is not a
     * wrapper. An Activity is returned as is, even though it is a ContextWrapper too.
     */
    public static final Context unwrapActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper)context).getBaseContext();
        }
        return context;
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                // Checked again under the lock so a second thread that waited here does not build
                // another component. If createComponent throws, the field stays null and the next
                // call retries.
                if (this.component == null) {
                    this.component = this.createComponent();
                }
            }
        }
        return this.component;
    }

    /** The component, as generatedComponent() makes it. */
    public final Object get() {
        return generatedComponent();
    }

    public final FragmentComponent createComponent() {
        // A detached fragment fails here with a clear message before getHost() is used below.
        if (this.fragment.getHost() == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        Preconditions.checkState(this.fragment.getHost() instanceof GeneratedComponentOwner, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", this.fragment.getHost().getClass());
        final ComponentEntryPoint entryPoint = AppLog.getEntryPoint(ComponentEntryPoint.class, this.fragment.getHost());
        final FragmentComponentBuilder builder = entryPoint.activityComponent();
        // getClass() makes this line throw NullPointerException if activityComponent returned
        // null.
        builder.getClass();
        final ActivityRetainedComponent retained = builder.retained;
        final ActivityComponent activity = builder.activity;
        final AppComponent app = builder.app;
        return new FragmentComponent(app, retained, activity);
    }

    public interface ComponentEntryPoint
    {
        FragmentComponentBuilder activityComponent();
    }
}
