/*
 * Lets a dialog fragment obtain a dependency component and serve its context and layout inflater
 * through ComponentContextWrapper. generatedComponent creates the FragmentComponentManager lazily
 * with double-checked locking on componentLock, and the volatile field makes the result visible
 * across threads. Both onAttach overloads create the context wrapper once and flip injected, so
 * the injection casts run only on the first attach. The Activity overload also rejects an attach
 * to an activity other than the wrapper's. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so views see this fragment's component.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltFragmentBase extends BaseDialog implements GeneratedComponentOwner {

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.ComponentContextWrapper contextWrapper;
    /**
     * Set from FragmentContextFix.isDisabled when the wrapper is built; while it is false,
     * getContext returns null once the base context is gone.
     */
    public boolean contextInjected;

    public boolean injected = false;

    /**
     * Builds the wrapper only once; later calls keep the first wrapper even if the base context
     * has changed.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.ComponentContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        ViewComponentManager.ComponentContextWrapper currentWrapper = this.contextWrapper;
        // A new wrapper is allowed, but an existing one must unwrap to this same activity,
        // otherwise checkState fails with the retained-fragment message.
        if (currentWrapper != null && FragmentComponentManager.unwrapActivity(currentWrapper) != activity) {
            sameActivity = false;
        }
        Checks.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts only verify the component and fragment types
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            InjectedFragment fragment = (InjectedFragment) this;
        }
    }

    @Override
    public final Context getContext() {
        // With contextInjected true, a detached fragment still returns the wrapper instead of
        // null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts only verify the component and fragment types
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            InjectedFragment fragment = (InjectedFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A fresh wrapper is built around the inflater on each call rather than reusing
        // contextWrapper.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.ComponentContextWrapper(onGetLayoutInflater, this));
    }
}
