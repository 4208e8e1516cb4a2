/*
 * Snackbar listener that, when the action is tapped, runs the observer the holder has at that
 * moment rather than one captured at construction.
 */
package com.opera.android;

import com.opera.android.snackbar.Snackbar;
import com.opera.android.snackbar.SnackbarData;

import unnamed.ObserverHolder;

public final class SnackbarCallbackI implements Snackbar.Listener {

	public final ObserverHolder holder;

	public SnackbarCallbackI(ObserverHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onAction() {
		holder.observer.run();
	}

	@Override
	public void onDismissed(SnackbarData.DismissReason reason) {
	}

	@Override
	public void onShown() {
	}
}
