/*
 * Gives a fragment its own dependency component and a context that wraps the host context with a
 * link back to this fragment. The component manager is created lazily under a lock on first
 * request. The wrapped context is built once in initContext, which both onAttach overloads call
 * before a one-time component lookup guarded by the injected flag. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so views inflated here see the same fragment
 * link.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Base class for a Hilt-injected fragment.
 */
abstract public class BaseHiltFragment2 extends BaseFragment2 implements GeneratedComponentOwner {

    /**
     * Built once by initContext and kept afterwards; the Activity overload of onAttach checks that
     * later attaches use the same activity.
     */
    public ViewComponentManager.ComponentContextWrapper componentContext;
    public boolean contextReady;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public BaseHiltFragment2(int layoutId) {
        super(layoutId, null);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the lock is taken only while no manager exists, and the second check
        // stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, with no host context and contextReady false, callers get null rather than
        // a wrapper around a missing context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        initContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initContext();

        // The flag makes the lookup happen once, even if either onAttach overload runs, or both.
        if (!injected) {
            injected = true;
            FeedControllerInjector hiltComponent = (FeedControllerInjector) generatedComponent();
            // Subclasses must implement FeedController; otherwise this cast throws
            // ClassCastException on attach.
            FeedController feedController = (FeedController) this;
            // Resolves the component; nothing is injected.
            hiltComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater li = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gets a new wrapper built from the inflater, separate from
        // componentContext.
        return li.cloneInContext(new ViewComponentManager.ComponentContextWrapper(li, this));
    }

    public final void initContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ViewComponentManager.ComponentContextWrapper(context, this);
            // Set only when the wrapper is first made, from the host context at that moment;
            // getContext reads it.
            contextReady = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.ComponentContextWrapper wrapper = componentContext;
        // A wrapper from an earlier attach must unwrap to this same activity; attaching to a
        // different one fails this check.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.unwrapActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initContext();

        if (!injected) {
            injected = true;
            FeedControllerInjector hiltComponent = (FeedControllerInjector) generatedComponent();
            FeedController feedController = (FeedController) this;
            // Resolves the component; nothing is injected.
            hiltComponent.getClass();
        }
    }
}
