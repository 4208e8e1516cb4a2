/*
 * Acts as a Hilt-style base fragment. It lazily builds one FragmentComponentManager and wraps the
 * host context in a ComponentContextWrapper. On the first attach through either onAttach overload,
 * it injects itself as a MatchInfoFragment. getContext and the layout inflater both hand out
 * component-aware wrappers.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltFragment2 extends Fragment implements GeneratedComponentOwner {
    /**
     * volatile together with lock gives double-checked lazy creation, so concurrent callers share
     * one manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set from FragmentContextFix.isDisabled when the wrapper is first built. While true,
     * getContext returns the wrapper even when super.getContext() is null.
     */
    public boolean injected;
    /**
     * Keeps injection to a single run, even when both onAttach overloads are called.
     */
    public boolean injectedFlag = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContext() {
        // Built once; later attaches reuse the first wrapper and the first isDisabled result.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.ComponentContextWrapper(super.getContext(), this);
            injected = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, and after detach unless injected is true, null is returned instead of the
        // wrapper.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public HiltFragment2(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // The cast requires every subclass to be a MatchInfoFragment; any other subclass throws
        // ClassCastException on its first attach.
        if (!injectedFlag) {
            injectedFlag = true;
            ((MatchInfoFragmentInjector) generatedComponent()).inject((MatchInfoFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater's own context in a new wrapper, separate from
        // contextWrapper.
        return cloneInContext.cloneInContext(new ViewComponentManager.ComponentContextWrapper(cloneInContext, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.ComponentContextWrapper componentContextWrapper = contextWrapper;
        // Attaching again to a different activity throws IllegalStateException. The first attach
        // passes because the wrapper is still null.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.unwrapActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injectedFlag) {
            injectedFlag = true;
            ((MatchInfoFragmentInjector) generatedComponent()).inject((MatchInfoFragment) this);
        }
    }

    /**
     * Null until initContext first runs.
     */
    public ViewComponentManager.ComponentContextWrapper contextWrapper;
}
