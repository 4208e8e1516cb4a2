package com.opera.android;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.TypedRunnable;

public final class FragmentReadyListener extends FragmentManager.l {

	public final Fragment fragment;
	public final FragmentManager manager;
	public final TypedRunnable onReady;

	public FragmentReadyListener(Fragment fragment, FragmentManager manager, TypedRunnable onReady) {
		this.fragment = fragment;
		this.manager = manager;
		this.onReady = onReady;
	}

	@Override
	public void b(Fragment f) {
		// Callbacks for other fragments are ignored. Both callbacks call p0 for the watched
		// fragment, and only e runs onReady.
		if (fragment != f)
			return;

		manager.p0(this);
	}

	@Override
	public void e(FragmentManager fm, Fragment f) {
		if (fragment != f)
			return;

		manager.p0(this);
		onReady.run();
	}
}
