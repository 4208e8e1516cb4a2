/*
 * Base fragment that builds its dependency component lazily and wraps both its context and its
 * layout inflater so lookups go through this fragment. Both onAttach overloads create the context
 * wrapper and run field injection, and the injected flag makes injection happen only once. The
 * Activity overload also checks that an existing wrapper belongs to the same activity. Injection
 * casts this to FootballPageFragment, so every subclass must be one.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public abstract class HiltFragment3 extends Fragment implements GeneratedComponentOwner {

    /**
     * The cached {@link FragmentComponentManager}.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards the creation of the component manager.
     */
    public final Object componentLock = new Object();

    /** The {@link Context} wrapper to be lazy initialized. */
    public ViewComponentManager.ComponentContextWrapper contextWrapper;
    /**
     * Set from FragmentContextFix.isDisabled when the wrapper is first made. While it is true,
     * getContext keeps returning the wrapper even when the base context is null.
     */
    public boolean contextReady;

    /**
     * Whether this fragment has been injected.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets most calls skip the lock, and the second
        // check under the lock stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Wraps the default factory of the fragment.
     */
    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContext() {
        // Creates the context wrapper once and remembers it.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.ComponentContextWrapper(super.getContext(), this);
            contextReady = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    /**
     * Returns the generated Context wrapper rather than the base context.
     */
    @Override
    public final Context getContext() {
        // Before attach the base context is null, so this returns null unless contextReady is set.
        // That flag is only set once the wrapper already exists, so the stored wrapper is
        // returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // Inject only once, whichever onAttach runs first.
        if (!injected) {
            injected = true;
            ((FootballPageFragmentInjector) generatedComponent())
                    .injectFootballPageFragment((FootballPageFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater gets a fresh wrapper around it, so the views it inflates see this fragment
        // through their context.
        return baseLayoutInflater.cloneInContext(new ViewComponentManager.ComponentContextWrapper(baseLayoutInflater,
                this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.ComponentContextWrapper wrapper = this.contextWrapper;
        // Fails when a wrapper from an earlier attach belongs to a different activity.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.unwrapActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            ((FootballPageFragmentInjector) generatedComponent())
                    .injectFootballPageFragment((FootballPageFragment) this);
        }
    }
}
