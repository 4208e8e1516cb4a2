/*
 * Gives a fragment a Hilt component and a context that wraps the fragment's base context. The
 * component manager is created lazily under a lock in generatedComponent. Both onAttach overloads
 * build the wrapped context through ensureComponentContext and then fetch the component, and the
 * injected flag keeps that fetch to the first attach only. getContext and onGetLayoutInflater hand
 * out wrappers around the fragment, so views inflated by the fragment can reach its component.
 * getDefaultViewModelProviderFactory passes the base factory through ViewModelFactories in the
 * same spirit.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base class for a Hilt fragment.
 */
public abstract class BaseHiltFragment4 extends Fragment implements GeneratedComponentOwner {
    /**
     * Set from FragmentContextFix.isDisabled only when the wrapper is first built. When true,
     * getContext keeps returning the wrapper even after the base context has become null.
     */
    public boolean contextWrapperReady;
    public ViewComponentManager.ComponentContextWrapper componentContext;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully constructed
     * manager once another thread has assigned it.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped by whichever onAttach overload runs first. The component is fetched once per
     * instance, even when both overloads run or the fragment attaches again.
     */
    public boolean injected = false;

    /**
     * Constructs a fragment with content from a layout resource.
     * @param contentLayoutId The layout id referring to the desired view to show.
     */
    public BaseHiltFragment4(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Returns the generated component, creating its manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the common path skips the lock, and the second check inside the
        // lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // The wrapper is built only once per instance, which is why onAttach(Activity) checks
            // that a later attach brings the same activity.
            this.componentContext = new ViewComponentManager.ComponentContextWrapper(super.getContext(), this);
            this.contextWrapperReady = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    /**
     * @return The Android {@link Context} with the scope of this Fragment.
     */
    @Override
    public final Context getContext() {
        // Returns null before attach, while the base context is null, unless the flag was set by
        // an earlier attach.
        if (super.getContext() == null && !contextWrapperReady) {
            return null;
        }

        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            GeneratedFragmentInjector generated = (GeneratedFragmentInjector) generatedComponent();
            PushHistoryTabFragment unsafeCasted = (PushHistoryTabFragment) this;
        }
    }

    /**
     * Returns a layout inflater bound to the fragment's component context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a wrapper makes every view inflated through it see that
        // wrapper as its context.
        return inflater.cloneInContext(new ViewComponentManager.ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Make sure that the context is compatible
        ViewComponentManager.ComponentContextWrapper context = componentContext;
        // An existing wrapper from an earlier attach must unwrap to this same activity, otherwise
        // checkState fails with the given message. The first attach passes because the wrapper is
        // still null.
        Preconditions.checkState(
                context == null || FragmentComponentManager.unwrapActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            GeneratedFragmentInjector generated = (GeneratedFragmentInjector) generatedComponent();
            PushHistoryTabFragment unsafeCasted = (PushHistoryTabFragment) this;
        }
    }
}
