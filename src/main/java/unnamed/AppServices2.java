package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The social settings kept on this device, in the SOCIAL_SETTINGS preferences: the clip
 * configuration last received from the server, and whether clips may be downloaded over mobile
 * data.
 */
public final class AppServices2 {
	private static final String CLIP_CONFIG_KEY = "clip_config";
	private static final String CELLULAR_DOWNLOAD_KEY = "allow_download_on_cellular";
	@Nullable
	private static AppServices2 instance;

	/** The configuration in memory; ClipConfigCallback replaces it with each one the server sends. */
	@Nullable
	public ClipConfig cachedConfig;

	@NonNull
	public static synchronized AppServices2 getInstance() {
		if (instance == null) {
			instance = new AppServices2();
		}
		return instance;
	}

	/** The clip configuration in memory, else the stored copy; without a readable copy, the defaults. */
	@NonNull
	public synchronized ClipConfig getConfig() {
		if (cachedConfig == null) {
			String stored = prefs().getString(CLIP_CONFIG_KEY, null);
			JSONObject json = new JSONObject();
			if (stored != null) {
				try {
					json = new JSONObject(stored);
				} catch (JSONException e) {
					// An unreadable copy counts as none.
				}
			}
			cachedConfig = new ClipConfig(json);
		}
		return cachedConfig;
	}

	public static boolean isDownloadOnCellularAllowed() {
		return prefs().getBoolean(CELLULAR_DOWNLOAD_KEY, false);
	}

	public static void setDownloadOnCellularAllowed(boolean allowed) {
		PrefFile.MmkvPreferences.MmkvEditor editor = prefs().new MmkvEditor();
		editor.putBoolean(CELLULAR_DOWNLOAD_KEY, allowed);
		editor.commitChanges(true);
	}

	@NonNull
	private static PrefFile.MmkvPreferences prefs() {
		return App.cookieManager(PrefFile.SOCIAL_SETTINGS);
	}
}
