/*
 * Base dialog fragment that builds its dependency component lazily and injects itself once on
 * attach. getContext and onGetLayoutInflater hand out contexts wrapped in a
 * ComponentContextWrapper bound to this fragment, created on first use by initContextWrapper. On
 * attach it checks that a reattach uses the same activity, then runs the single injection.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public abstract class HiltDialogFragment extends Fragment
    implements GeneratedComponentOwner
{

    public ViewComponentManager.ComponentContextWrapper contextWrapper;
    public boolean contextWrapperInitialized;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager; componentLock guards that creation.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock;
    public boolean injected;

    public HiltDialogFragment()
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
        return generatedComponentManager.generatedComponent();
    }

    public final void initContextWrapper()
    {
        if (contextWrapper == null)
        {
            Context context = super.getContext();
            contextWrapper = new ViewComponentManager.ComponentContextWrapper(context, this);
            // This flag lets getContext keep returning the wrapper after the host context is gone,
            // but only when FragmentContextFix.isDisabled returned true.
            contextWrapperInitialized = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext()
    {
        // Returns null before the first attach; after that it returns the same wrapper on every
        // call.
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
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        initContextWrapper();
        // The injected flag keeps injection to one run even when both onAttach overloads are
        // called. The concrete class must be an InjectableDialogFragment or the cast fails.
        if (!injected)
        {
            injected = true;
            ((ViewEventListener)generatedComponent()).onChanged((InjectableDialogFragment)this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone's context wraps the original inflater, so views inflated through it reach this
        // fragment's component.
        return inflater.cloneInContext(new ViewComponentManager.ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        boolean flag;
        // A null wrapper means this is the first attach. Otherwise the wrapper's activity must be
        // the one passed in, or checkState throws IllegalStateException with this message.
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
            ((ViewEventListener)generatedComponent()).onChanged((InjectableDialogFragment)this);
        }
    }
}
