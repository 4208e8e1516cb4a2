/*
 * Base fragment that wraps its host context in a ComponentContextWrapper and hands itself once to
 * its generated component on attach. The first onAttach builds the wrapper, then, guarded by the
 * injected flag, calls onResult on the component; getContext returns that wrapper, the layout
 * inflater is cloned around a new wrapper, and generatedComponent builds its manager once under a
 * lock.
 */
package unnamed;

import unnamed.ViewComponentManager.ComponentContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltFragment5 extends Fragment implements GeneratedComponentOwner
{
    public ComponentContextWrapper componentContext;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean componentContextInjected;
    /**
     * Set before the component call, so whichever onAttach overload runs first does it and the
     * other skips.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.get();
    }

    @Override
    public final Context getContext() {
        // Returns null only while the fragment has no host context and the flag is false;
        // otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !componentContextInjected) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // The wrapper is created once. The flag records whether the get-context fix is disabled.
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            componentContextInjected = FragmentContextFix.isDisabled(super.getContext());
        }
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ((ResultListener) generatedComponent()).onResult((ResultTarget) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone gets a new ComponentContextWrapper built around the inflater, not the cached
        // componentContext.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        final ComponentContextWrapper componentContextWrapper = componentContext;
        // Fails when a wrapper already exists but unwraps to a different activity, meaning the
        // fragment was reattached to a new host.
        Checks.check(
                componentContextWrapper == null
                        || FragmentComponentManager.unwrapActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ((ResultListener) generatedComponent()).onResult((ResultTarget) this);
        }
    }
}
