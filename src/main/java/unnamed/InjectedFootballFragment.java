/*
 * Hilt-style fragment base. It wraps the base context in a ComponentContextWrapper, creates its
 * FragmentComponentManager lazily under a lock and injects itself once, on the first attach.
 * getContext and onGetLayoutInflater hand out wrapper contexts, so callers and inflated views see
 * the component-aware context. Injection casts this to FootballMatchDetailsFragment, so any other
 * subclass fails with ClassCastException when it attaches.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.opera.android.apexfootball.matchdetails.FootballMatchDetailsFragment;

public abstract class InjectedFootballFragment extends Fragment implements GeneratedComponentOwner {

    public ViewComponentManager.ComponentContextWrapper contextWrapper;
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Builds the wrapper only on the first call, around the base context, and records contextReady
     * from FragmentContextFix at the same moment.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager.ComponentContextWrapper(context, this);
            this.contextReady = FragmentContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Gives the wrapper when a base context exists or contextReady was set earlier; otherwise
        // null, as before the first attach.
        if ((super.getContext() != null) || (this.contextReady)) {
            this.initContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: componentManager is volatile, so the unlocked read sees a fully
        // built manager, and the second check under the lock stops two threads from each creating
        // one.
        if (this.componentManager == null) {
            Object lock;
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.ComponentContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment attached again to a different activity fails here with
        // IllegalArgumentException, because the existing wrapper still unwraps to the old
        // activity.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.unwrapActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // The flag makes injection run only once, even if both onAttach overloads are called.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((FootballMatchDetailsFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((FootballMatchDetailsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a wrapper context makes every view this fragment inflates get
        // a ComponentContextWrapper as its context.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.ComponentContextWrapper(onGetLayoutInflater, this));
    }

    public InjectedFootballFragment() {
        super();
    }

    public InjectedFootballFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
