/*
 * Builds the controller config the first time it is requested, from the copy stored in the ads
 * preferences. Restricted low-performance devices and blocked ads get an empty loader; otherwise a
 * stored copy past the one-year limit is erased, then any remaining data is parsed. Every path
 * ends by saving the splash preload flag from the result.
 */
package com.opera.android.ads;

import com.opera.android.Lazy;

import unnamed.AppSettings;
import unnamed.AdConfigLoader;
import unnamed.ControllerConfigTask;
import unnamed.DeviceInfo;
import unnamed.PrefFile;
import unnamed.TestFlags;
import unnamed.ThreadUtils;

public final class ControllerConfigLazy extends Lazy<AdConfigLoader> {

	public final AdsConfigManager.ControllerConfigLoader owner;

	public ControllerConfigLazy(AdsConfigManager.ControllerConfigLoader owner) {
		this.owner = owner;
	}

	@Override
	public final AdConfigLoader create() {
		AdConfigLoader config;
		if (DeviceInfo.isLowPerfDevice()
				&& AppSettings.getInstance().isAdsRestricted() && !TestFlags.overrideRestrictions) {

			ThreadUtils.postToMainThread(new ControllerConfigTask(this, 0));

			config = new AdConfigLoader();
		} else {
			if (AdsFacade.isAdsBlocked()) {
				config = new AdConfigLoader();
			} else {
				long controllerTimestamp = AdsConfigManager.getAdsPreferences()
						.getLong("controller_config_timestamp", 0L);
				if (controllerTimestamp > 0 && System.currentTimeMillis()
						> controllerTimestamp + AdsConfigManager.ControllerConfigLoader.maxAgeMillis) {

					PrefFile.MmkvPreferences adsPrefs = AdsConfigManager.getAdsPreferences();
					PrefFile.MmkvPreferences.MmkvEditor editor = adsPrefs.new MmkvEditor();
                    editor.putString("controller_config_data", null);
                    editor.putString("controller_config_timestamp", null);
                    editor.save(true);
				}

				long maxAgeMillis = AdConfigLoader.CACHE_MAX_AGE_MILLIS;

				String data = AdsConfigManager.getAdsPreferences().getString("controller_config_data", null);
				config = new AdConfigLoader();

				if (data != null) {
					config.parseResponse(data);
					// Zeroing the fetch time makes fetchIfStale treat the parsed copy as never
					// fetched, so a fresh fetch is still allowed.
					config.lastFetchMillis = 0L;
				}
			}
		}
		AdsConfigManager.savePreloadFlag(config);

		return config;
	}
}
