/*
 * Fragment base that holds a lazily built component manager, wraps its context in a component
 * context and injects itself once. generatedComponent builds the manager with double-checked
 * locking. Both onAttach overloads create the context wrapper and run injection, and a shared flag
 * makes injection happen once whichever runs first. The Activity overload also throws if the
 * fragment is attached again to a different activity than the one its wrapper holds.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public abstract class BaseHiltFragment3
    extends Fragment implements GeneratedComponentOwner
{

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * When true, getContext keeps returning the wrapper even after the base context has become
     * null.
     */
    public boolean componentAvailable;
    public ViewComponentManager.ComponentContextWrapper componentContext;
    public boolean injected;

    public BaseHiltFragment3(int layoutId)
    {
        super(layoutId);
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent()
    {
        if (componentManager != null)
            return componentManager.generatedComponent();
        synchronized (componentLock)
        {
            // Checked again under the lock so that two threads racing past the first check still
            // create only one manager.
            if (componentManager == null)
                componentManager = new FragmentComponentManager(this);
        }

        return componentManager.generatedComponent();
    }

    public final void initializeContext()
    {
        // Only the first call builds the wrapper; later attaches reuse it, which is why
        // onAttach(Activity) checks the activity.
        if (componentContext == null)
        {
            Context ctx = super.getContext();
            componentContext = new ViewComponentManager.ComponentContextWrapper(ctx, this);
            componentAvailable = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext()
    {
        if (super.getContext() == null && !componentAvailable)
            return null;
        initializeContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return ViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        initializeContext();
        if (!injected)
        {
            // Set before injecting so that a second onAttach call, of either overload, does not
            // inject again.
            injected = true;
            // Resolve the injector and the injection target once, and inject
            FragmentInjector injector = (FragmentInjector)generatedComponent();
            // Subclasses must implement InjectedFragment, or this cast throws ClassCastException.
            InjectedFragment fragment = (InjectedFragment)this;
            injector.inject(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle)
    {
        LayoutInflater rawInflater = super.onGetLayoutInflater(bundle);
        // A fresh wrapper is made on each call, so views inflated here get the component context.
        return rawInflater.cloneInContext(new ViewComponentManager.ComponentContextWrapper(rawInflater, this));
    }

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        ViewComponentManager.ComponentContextWrapper contextWrapper = componentContext;
        boolean sameActivity;
        // Only a wrapper that already exists and unwraps to another activity fails; on the first
        // attach the wrapper is null and the check passes.
        if ((contextWrapper != null) && (FragmentComponentManager.unwrapActivity(contextWrapper) != activity)) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected)
        {
            injected = true;
            // Resolve the injector and the injection target once, and inject
            FragmentInjector injector = (FragmentInjector)generatedComponent();
            InjectedFragment fragment = (InjectedFragment)this;
            injector.inject(fragment);
        }
    }

}
