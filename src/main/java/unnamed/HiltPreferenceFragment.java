/*
 * Base preference fragment that creates its FragmentComponentManager lazily and injects itself
 * exactly once when attached. Contexts and layout inflaters it hands out are wrapped in a
 * ComponentContextWrapper tied to this fragment, built on first use by initContextWrapper. A
 * reattach to a different activity fails a precondition check.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltPreferenceFragment extends BasePreferenceFragment
    implements GeneratedComponentOwner
{

    public ViewComponentManager.ComponentContextWrapper contextWrapper;
    public boolean contextWrapperInitialized;
    /**
     * Volatile, and created under componentLock with a second null check, so concurrent first
     * calls to generatedComponent end up sharing one manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock;
    public boolean injected;

    public HiltPreferenceFragment()
    {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent()
    {
        if (generatedComponentManager == null)
        {
            synchronized (componentLock)
            {
                if (generatedComponentManager == null)
                {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Asks the manager through get, where the dialog variant calls generatedComponent.
        return generatedComponentManager.get();
    }

    @Override
    public final Context getContext()
    {
        // Null until attached, unless the wrapper already exists and its flag is set; from then on
        // the same wrapper is returned.
        if (super.getContext() == null && !contextWrapperInitialized)
        {
            return null;
        } else
        {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper()
    {
        if (contextWrapper == null)
        {
            Context context = super.getContext();
            contextWrapper = new ViewComponentManager.ComponentContextWrapper(context, this);
            // True only when FragmentContextFix.isDisabled returns true, which lets getContext
            // keep returning the wrapper after the host context is gone.
            contextWrapperInitialized = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        initContextWrapper();
        // Injection happens at most once, through OspStatsAccessor.inject, and the concrete class
        // must be a NewsSource for the cast to succeed.
        if (!injected)
        {
            injected = true;
            ((OspStatsAccessor)generatedComponent()).inject((NewsSource)this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context that wraps the original inflater together with this
        // fragment.
        return inflater.cloneInContext(new ViewComponentManager.ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        boolean flag;
        // The first attach passes because the wrapper is still null. A later attach must come from
        // the activity that the wrapper unwraps to, or IllegalStateException is thrown.
        if (contextWrapper == null || FragmentComponentManager.unwrapActivity(contextWrapper) == activity)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        Preconditions.checkState(flag, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected)
        {
            injected = true;
            ((OspStatsAccessor)generatedComponent()).inject((NewsSource)this);
        }
    }
}
