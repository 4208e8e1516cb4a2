/*
 * Fragment base for FootballSearchTeamsFragment that connects it to its generated component. The
 * context and layout inflater are wrapped in ComponentContextWrapper, and the
 * FragmentComponentManager is created lazily under a lock. On the first onAttach the component is
 * cast to FootballSearchTeamsInjector and injects this fragment, once, guarded by the injected
 * flag. The concrete subclass must be FootballSearchTeamsFragment, because attach casts this to
 * that type.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.opera.android.apexfootball.search.FootballSearchTeamsFragment;

public abstract class SearchTeamsFragmentBase extends Fragment implements GeneratedComponentOwner {
    /**
     * Built once by initContext and returned by getContext for the fragment's life.
     */
    public ViewComponentManager.ComponentContextWrapper contextWrapper;
    public boolean contextFromParent;
    /**
     * volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set on the first attach so injection runs only once.
     */
    public boolean injected = false;

    public SearchTeamsFragmentBase() {

    }

    public SearchTeamsFragmentBase(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The second check, under the lock, stops two threads from each creating a manager.
            synchronized (componentManagerLock) {
                if (componentManager == null)
                    componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContext() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.ComponentContextWrapper(super.getContext(), this);
            contextFromParent = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null, and null is returned unless contextFromParent
        // was set.
        if (super.getContext() == null && !contextFromParent)
            return null;
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be created through the component.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.ComponentContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity, or the check
        // fails.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.unwrapActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((FootballSearchTeamsInjector) generatedComponent()).injectFootballSearchTeamsFragment((FootballSearchTeamsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context that wraps the inflater and this fragment.
        return inflater.cloneInContext(new ViewComponentManager.ComponentContextWrapper(inflater, this));
    }

    /**
     * Shares the injected guard with the Activity overload, so injection happens once whichever
     * overload the framework calls.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            ((FootballSearchTeamsInjector) generatedComponent()).injectFootballSearchTeamsFragment((FootballSearchTeamsFragment) this);
        }
    }
}
