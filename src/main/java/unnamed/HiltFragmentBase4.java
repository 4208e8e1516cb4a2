/*
 * Base fragment that wraps its context in a component context and injects the football team
 * fragment on the first attach. getContext, both onAttach overloads and the layout inflater all go
 * through the wrapper. The component manager is built lazily, and the injected flag stops a second
 * attach from injecting again.
 */
package unnamed;

import unnamed.ViewComponentManager.ComponentContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.opera.android.apexfootball.teamdetails.FootballTeamFragment;

public abstract class HiltFragmentBase4 extends Fragment implements GeneratedComponentOwner {
	public ComponentContextWrapper contextWrapper;

	public boolean contextReady;

	public final Object componentLock = new Object();

	public volatile FragmentComponentManager componentManager;

	public boolean injected = false;

	public final void ensureContextWrapper() {
		if (contextWrapper == null) {

			this.contextWrapper = new ComponentContextWrapper(super.getContext(), this);
			// When this flag is true, getContext keeps returning the wrapper even after the
			// fragment's own context becomes null.
			this.contextReady = FragmentContextFix.isDisabled(
					super.getContext());
		}
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: the volatile field lets most calls skip the lock, and the second
		// check inside the lock stops two threads from each building a manager.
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
		if (super.getContext() == null && !contextReady) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public HiltFragmentBase4() {
		super();
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		if (!injected) {
			injected = true;
			((FootballTeamFragmentInjector) generatedComponent()).injectFootballTeamFragment((FootballTeamFragment)this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The inflater is cloned around a wrapper so that inflated views see the component
		// context.
		return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
	}

	public HiltFragmentBase4(int layoutId) {
		super(layoutId);
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ComponentContextWrapper wrapper = contextWrapper;
		// A different activity is accepted only when no wrapper exists yet, or when the wrapper
		// already unwraps to this same activity. In any other case checkState fails.
		boolean sameContext = wrapper == null || FragmentComponentManager.unwrapActivity(wrapper) == activity;
		Checks.checkState(
				sameContext,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");
		ensureContextWrapper();
		if (!injected) {
			injected = true;
			((FootballTeamFragmentInjector) generatedComponent()).injectFootballTeamFragment((FootballTeamFragment)this);
		}
	}
}
