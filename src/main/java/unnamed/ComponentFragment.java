/*
 * Base fragment that supplies its own component and context. generatedComponent creates a
 * FragmentComponentManager lazily, with double-checked locking on componentLock. getContext and
 * onGetLayoutInflater return a ComponentContextWrapper around the fragment's context or inflater.
 * Both onAttach overloads initialise the wrapper and inject the fragment through
 * MatchDetailsInjector. The componentInjected flag makes injection run only once.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.opera.android.apexfootball.matchdetails.NativeMatchDetailsFragment;

/**
 *  Base fragment for HILT fragments
 */
public abstract class ComponentFragment extends Fragment implements GeneratedComponentOwner {

    public ViewComponentManager.ComponentContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * volatile lets the unlocked null check in generatedComponent see a manager published by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean componentInjected = false;

    public ComponentFragment() {
    }

    public ComponentFragment(int contentLayoutId) {
        super(contentLayoutId);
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

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext =
                    new ViewComponentManager.ComponentContextWrapper(super.getContext(), this);
            // When FragmentContextFix.isDisabled is true, getContext keeps returning the wrapper
            // even after the base context turns null.
            contextInjected = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach when contextInjected is false, there is no context to
        // wrap, so null is returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!componentInjected) {
            // The flag is set before the call, and the cast means only a
            // NativeMatchDetailsFragment instance can pass; any other subclass throws
            // ClassCastException.
            componentInjected = true;
            ((MatchDetailsInjector) generatedComponent()).inject((NativeMatchDetailsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper, so views inflated by this fragment see the
        // component context.
        return onGetLayoutInflater.cloneInContext(
                new ViewComponentManager.ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ViewComponentManager.ComponentContextWrapper componentContextWrapper = this.componentContext;
        // sameActivity stays true when no wrapper exists yet or the wrapper unwraps to the activity now
        // attaching; a different activity fails the check.
        if (componentContextWrapper != null && FragmentComponentManager.unwrapActivity(componentContextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((MatchDetailsInjector) generatedComponent()).inject((NativeMatchDetailsFragment) this);
        }
    }
}
