/*
 * A bottom sheet fragment base wired for Hilt injection: it lazily builds one
 * FragmentComponentManager, wraps the fragment's context and layout inflater in
 * ComponentContextWrapper instances, and injects once on the first attach. Both onAttach overloads
 * run initContext then inject, and the injected flag stops the later call from injecting again.
 * Injection hands this to the component as a FootballMainFragment.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.opera.android.apexfootball.FootballMainFragment;

public abstract class HiltBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentOwner, SheetFragment {
    public ViewComponentManager.ComponentContextWrapper componentContext;
    public boolean contextInitialized;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under the lock keeps two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContext() {
        // The wrapper is created once; later calls keep the first one even if the base context
        // changes.
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.ComponentContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((FootballFragmentListener) generatedComponent()).onFootballMainFragment((FootballMainFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while no base context exists and contextInitialized is false;
        // otherwise it makes sure the wrapper exists and returns it instead of the raw context.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a ComponentContextWrapper so views it inflates get a context
        // tied to this fragment's component.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.ComponentContextWrapper componentContextWrapper = this.componentContext;
        // Attaching again to a different activity throws IllegalStateException; a first attach or
        // a repeat attach to the same activity passes.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.unwrapActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
