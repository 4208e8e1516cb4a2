/*
 * Fragment base that wires a Hilt component into the fragment lifecycle. On attach it builds a
 * context wrapper bound to the fragment and runs the one-time injection step. getContext and
 * onGetLayoutInflater then hand out that wrapper, so views and lookups see the component. The
 * component manager is created lazily under componentLock and shared by every later
 * generatedComponent call.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public abstract class HiltFragmentBase2 extends Fragment implements GeneratedComponentOwner {
    public ViewComponentManager.ComponentContextWrapper contextWrapper;
    public boolean hasInjectedContext;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set by whichever onAttach runs first, so the injection step runs once per instance.
     */
    public boolean injected;

    public HiltFragmentBase2(int i) {
        super(i);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Checked again inside the lock so two racing threads still create just one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        // Built once; later calls keep the first wrapper, which the onAttach(Activity) check
        // depends on.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager.ComponentContextWrapper(context, this);
            this.hasInjectedContext = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attachment the base context is null, and null is returned unless an earlier
        // initContextWrapper set hasInjectedContext.
        if (super.getContext() == null && !this.hasInjectedContext) {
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Injection only checks the component and fragment types; nothing is injected.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            InjectedFragment fragment = (InjectedFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a component-aware context makes views inflated through it see
        // the fragment's component.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.ComponentContextWrapper componentContextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must unwrap to the same activity; attaching a kept
        // instance to a new activity fails this check.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.unwrapActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Injection only checks the component and fragment types; nothing is injected.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            InjectedFragment fragment = (InjectedFragment) this;
        }
    }
}
