/*
 * Base for dialog fragments that builds a fragment component on demand and hands out contexts and
 * inflaters wrapped around it. Both onAttach overloads create the context wrapper before
 * requesting the component and mark injection done on the first attach. The Activity overload also
 * rejects re-attachment to a different activity.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltBaseDialogFragment
extends BaseDialogFragment
implements GeneratedComponentOwner {
    /**
     * Created once by ensureComponentContext and reused afterwards; it stays null until then.
     */
    public ViewComponentManager.ComponentContextWrapper componentContext;
    /**
     * Cached result of FragmentContextFix.isDisabled. When it is true, getContext keeps returning
     * the wrapper after the framework context is gone.
     */
    public boolean contextInjected;
    /**
     * Ensures the component is requested for injection at most once, however many times onAttach
     * runs.
     */
    public boolean injected = false;
    public final Object lock = new Object();
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking once the manager exists. The second check, under the
        // lock, stops two threads from each creating a manager.
        if (this.componentManager == null) {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Later calls keep the first wrapper and the first flag value.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.ComponentContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        Context context = super.getContext();
        // Returns null only when the framework context is null and the flag is false. With the
        // flag true, the cached wrapper is returned even without a framework context.
        boolean hasContext = context == null && !this.contextInjected ? false : true;
        if (!hasContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models are created through the fragment's
        // component.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Casting the component to DialogFragmentInjector and the fragment to
            // InjectedDialogFragment makes a mismatched class fail here with ClassCastException.
            DialogFragmentInjector injector = (DialogFragmentInjector) this.generatedComponent();
            InjectedDialogFragment fragment = (InjectedDialogFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Every inflater gets its own wrapper, so views inflated for this fragment resolve through
        // the fragment's component.
        return layoutInflater.cloneInContext(new ViewComponentManager.ComponentContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.ComponentContextWrapper componentContext = this.componentContext;
        // A re-attach to a different activity throws IllegalStateException. The first attach
        // always passes, because the wrapper is still null then.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.unwrapActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            DialogFragmentInjector injector = (DialogFragmentInjector) this.generatedComponent();
            InjectedDialogFragment fragment = (InjectedDialogFragment) this;
            injector.getClass();
        }
    }
}
