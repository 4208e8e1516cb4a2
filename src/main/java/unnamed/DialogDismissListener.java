package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener, DialogInterface.OnClickListener {

	/** A button that only closes its dialog (such as "not now"). */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	/**
	 * Dismissal only reads FeedHost.DEFAULT_FLAGS; nothing else happens.
	 */
	@Override
	public final void onDismiss(DialogInterface dialog) {
		int i = FeedHost.DEFAULT_FLAGS;
	}
}
