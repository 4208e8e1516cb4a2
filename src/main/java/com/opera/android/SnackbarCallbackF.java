/*
 * Snackbar listener whose action posts a RunnableHolder wrapping NewsfeedJobTask(1) through
 * EventDispatcher2. Showing and dismissal do nothing.
 */
package com.opera.android;

import com.opera.android.snackbar.Snackbar;
import com.opera.android.snackbar.SnackbarData;

import unnamed.NewsfeedJobTask;
import unnamed.RunnableHolder;

public final class SnackbarCallbackF implements Snackbar.Listener {

	@Override
	public void onAction() {
		EventDispatcher2.post(new RunnableHolder(new NewsfeedJobTask(1)));
	}

	@Override
	public void onDismissed(SnackbarData.DismissReason reason) {
	}

	@Override
	public void onShown() {
	}

}
