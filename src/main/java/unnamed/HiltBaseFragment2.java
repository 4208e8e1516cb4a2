/*
 * Hilt fragment base: it lazily creates one component manager, wraps the host context so lookups
 * reach the generated component, and injects the fragment once on the first attach. Both onAttach
 * overloads build the context wrapper before injecting, and the Activity overload also rejects
 * reattachment to a different activity. getContext, the layout inflater and the view-model factory
 * all route through component-aware wrappers.
 */
package unnamed;

import unnamed.ViewComponentManager.ComponentContextWrapper;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public abstract class HiltBaseFragment2 extends Fragment implements GeneratedComponentOwner {
    public volatile FragmentComponentManager componentManager;
    public ComponentContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean wrapperReady;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once
        // set, and the second check under componentLock stops two threads from each creating a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            // wrapperReady is fixed by the FragmentContextFix check when the wrapper is first
            // built; getContext uses it to keep returning the wrapper after the base context is
            // gone.
            this.wrapperReady = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no base context and wrapperReady false, null is returned rather than building a
        // wrapper around a null context.
        if (super.getContext() == null && !this.wrapperReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The injected flag keeps injection to one run even if both onAttach overloads fire; the
        // cast means only a FootballMatchH5PageFragment instance can be injected here.
        if (!this.injected) {
            this.injected = true;
            ((HiltEntryPoint) generatedComponent()).inject((FootballMatchH5PageFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.contextWrapper;
        if (componentContextWrapper != null && FragmentComponentManager.unwrapActivity(componentContextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((HiltEntryPoint) generatedComponent()).inject((FootballMatchH5PageFragment) this);
        }
    }
}
