/*
 * Undo action for a toast message that keeps a PendingUndo and does nothing when shown.
 */
package com.opera.android;

import unnamed.PendingUndo;
import unnamed.ToastMessage;

public final class SnackbarCallbackJ implements ToastMessage.UndoAction {

	public final PendingUndo value;

	public SnackbarCallbackJ(PendingUndo value) {
		this.value = value;
	}

	@Override
	public void onShow() {
	}

	@Override
	public boolean canDismiss() {
		throw null;
	}
}
