package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

	/**
	 * Dismissal only reads FeedHost.NONE; nothing else happens.
	 */
	@Override
	public final void onDismiss(DialogInterface dialog) {
		int i = FeedHost.NONE;
	}
}
