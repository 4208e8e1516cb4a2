/*
 * Wires dependency injection into a popup fragment: a lazily created component manager supplies
 * the component, and the first attach injects this instance through it, cast to
 * FootballTabFragment. The context returned by getContext and the context of the layout inflater
 * are wrapped in component context wrappers that carry a reference to this fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltFragment4 extends BasePopupFragment
        implements GeneratedComponentOwner
 {
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;
    public ViewComponentManager.ComponentContextWrapper componentContext;
    public boolean contextReady;

     @Override
     public final Object generatedComponent() {
         // Double-checked locking: the volatile field plus a second null check under componentLock
         // lets concurrent first calls create only one manager.
         if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                  componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null, and null is returned unless contextReady was set
        // by an earlier initContext; with it set, the existing wrapper keeps being returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.ComponentContextWrapper componentContext = this.componentContext;
        // Fails when a later attach brings a different activity than the one already wrapped; the
        // first attach has no wrapper yet and passes.
        Checks.checkState(
                componentContext == null
                        || FragmentComponentManager.unwrapActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        // The injected flag limits injection to one run across both onAttach overloads.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((FootballTabFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((FootballTabFragment) this);
        }
    }

    public final void initContext() {
        // The wrapper is built once; later calls keep the first wrapper even if the base context
        // changes.
        if (componentContext == null) {
            componentContext = new ViewComponentManager.ComponentContextWrapper(super.getContext(), this);
            // contextReady records FragmentContextFix.isDisabled for the base context and decides
            // whether getContext still answers once the base context is gone.
            contextReady = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater into a new wrapper around that inflater and this fragment.
        return localInflater.cloneInContext(
                        new ViewComponentManager.ComponentContextWrapper(localInflater, this));
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
