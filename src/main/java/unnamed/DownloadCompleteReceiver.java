package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the system download manager finish a download the ad exchange client started and forgets
 * that download's pending entry ("download_<id>" in the ad storage).
 */
public final class DownloadCompleteReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
			return;
		}
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
		if (id != -1L && AdxStorage.getString(context, "download_" + id) != null) {
			AdxStorage.putString("download_" + id, null);
		}
	}
}
