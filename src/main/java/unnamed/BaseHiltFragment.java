/*
 * A settings page fragment that takes part in component-based dependency injection. A component
 * manager is created lazily and shared by all callers. Either onAttach overload wraps the
 * fragment's context in a ComponentContextWrapper and injects the fragment once. getContext then
 * returns that wrapper rather than the raw context. The layout inflater is cloned into a wrapper
 * as well. ViewModel creation goes through a factory from ViewModelFactories built around the
 * default one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.opera.android.settings.SettingsPageFragment;

public abstract class BaseHiltFragment extends SettingsPageFragment
        implements GeneratedComponentOwner {

    /**
     * Created once by initContext and kept for the fragment's life; getContext and the attach
     * checks read it.
     */
    public ViewComponentManager.ComponentContextWrapper componentContext;
    /**
     * Set from FragmentContextFix.isDisabled when the wrapper is built; when true, getContext
     * keeps returning the wrapper even after super.getContext() is null.
     */
    public boolean hasBaseContext;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so injection runs at most once even when both are called.
     */
    public boolean injected = false;

    public BaseHiltFragment(int titleResId, int layoutResId) {
        super(LayoutIds.opera_settings_main, titleResId, layoutResId, null);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: once the manager exists, calls skip the lock, and the second
        // check inside the lock stops two threads from each creating one.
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
        // Before attach this returns null, unless hasBaseContext was set by an earlier
        // initContext.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((InjectableFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone see the component wrapper as their context, not the
        // plain fragment context.
        return inflater.cloneInContext(new ViewComponentManager.ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.ComponentContextWrapper componentContextWrapper = componentContext;
        // The first attach passes because no wrapper exists yet; a later attach must unwrap to the
        // same Activity or checkState fails with the given message.
        Checks.checkState(
                componentContextWrapper == null
                        || FragmentComponentManager.unwrapActivity(componentContextWrapper)
                                == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((InjectableFragment) this);
        }
    }

    public final void initContext() {
        if (componentContext == null) {
            componentContext = new ViewComponentManager.ComponentContextWrapper(super.getContext(), this);
            // Reads super.getContext() at the moment the wrapper is first built; later calls leave
            // the flag unchanged.
            hasBaseContext = FragmentContextFix.isDisabled(super.getContext());
        }
    }
}
