/*
 * Base fragment that supplies a dependency component and a wrapped context to its subclass, which
 * must be a SearchCountryFragment. The component manager is built lazily on first use. Each
 * onAttach wraps the host context once and injects only on the first attach, by passing this
 * fragment to onCountrySearchResult on the component. getContext and the layout inflater hand out
 * the wrapped context, and the view-model factory is wrapped the same way.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.opera.android.apexfootball.search.SearchCountryFragment;

public abstract class HiltFragment6 extends Fragment implements GeneratedComponentOwner {
    /**
     * Volatile so the double-checked lock in generatedComponent publishes a fully built manager to
     * other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set on the first attach so that a second onAttach does not inject again.
     */
    public boolean injected = false;

    public HiltFragment6() {
    }

    public HiltFragment6(int i) {
        super(i);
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

    /**
     * Builds the wrapper only once; it runs after super.onAttach, so super.getContext() is already
     * set.
     */
    public final void initContextWrapper() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ViewComponentManager.ComponentContextWrapper(context, this);
            this.injectionReady = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (this.injected) {
            return;
        }
        // Casting this to SearchCountryFragment throws ClassCastException for any other subclass.
        this.injected = true;
        ((CountrySearchListener) generatedComponent()).onCountrySearchResult((SearchCountryFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.ComponentContextWrapper componentContext = this.componentContext;
        // Fails through Checks.checkState when an earlier attach wrapped a different activity.
        Checks.checkState(componentContext == null || FragmentComponentManager.unwrapActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((CountrySearchListener) generatedComponent()).onCountrySearchResult((SearchCountryFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so that it inflates with a wrapper pairing its context with this
        // fragment.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelFactory;
        defaultViewModelFactory = super.getDefaultViewModelProviderFactory();
        return ViewModelFactories.getFragmentFactory(this, defaultViewModelFactory);
    }

    /**
     * Context wrapper handed out by getContext; it is null until initContextWrapper first runs.
     */
    public ViewComponentManager.ComponentContextWrapper componentContext = null;
    public boolean injectionReady = false;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // When there is no host context, returns null unless FragmentContextFix.isDisabled
        // reported true when the wrapper was built.
        if (super.getContext() == null && !this.injectionReady) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }
}
