/*
 * Lifecycle callback that watches one given fragment. When that fragment resumes, the listener
 * unregisters itself and runs onReady. If the fragment is destroyed first, the listener
 * unregisters without running anything.
 */
package com.opera.android;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.TypedRunnable;

public final class FragmentReadyListener extends FragmentManager.FragmentLifecycleCallbacks {

	public final Fragment fragment;
	public final FragmentManager manager;
	public final TypedRunnable onReady;

	public FragmentReadyListener(Fragment fragment, FragmentManager manager, TypedRunnable onReady) {
		this.fragment = fragment;
		this.manager = manager;
		this.onReady = onReady;
	}

	@Override
	public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
		// Callbacks for other fragments are ignored. Both callbacks unregister for the watched
		// fragment, and only onFragmentResumed runs onReady.
		if (fragment != f)
			return;

		manager.unregisterFragmentLifecycleCallbacks(this);
	}

	@Override
	public void onFragmentResumed(FragmentManager fm, Fragment f) {
		if (fragment != f)
			return;

		// Unregistering before onReady runs means a later resume of the same fragment cannot run
		// onReady a second time.
		manager.unregisterFragmentLifecycleCallbacks(this);
		onReady.run();
	}
}
