/*
 * Keeps the ads configuration held in the ads preference file. ControllerConfigLoader fetches the
 * controller config through AdRequestExecutor, stores the response with a timestamp and notifies
 * on change, while its lazy config object parses the stored copy. Per-id configs are parsed from
 * preferences on first use and cached in memory. A one-time migration runs when ConfigMigration is
 * first touched, which getPidConfig does before reading. Id responses are parsed on the shared
 * executor.
 */
package com.opera.android.ads;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AdRequestExecutor;
import unnamed.AdRequestKey;
import unnamed.AdsRemoteSettings;
import unnamed.AppSettings;
import unnamed.CollectionUtils;
import unnamed.CollectionUtils2;
import unnamed.ConfigChangeNotifier;
import unnamed.AdConfigLoader;
import unnamed.MultiCallback;
import unnamed.DeviceInfo;
import unnamed.IndexedPair;
import unnamed.MigrationAction;
import unnamed.AdResponse;
import unnamed.DischargeTracking;
import unnamed.PrefFile;
import unnamed.PrefCommitter;
import unnamed.Consumer2;
import unnamed.TestFlags;

public final class AdsConfigManager {

	@NonNull
	public static final ExecutorService executor =
			App.newBoundedExecutor(1, 60, 9,"AdsConfigParser");

	@Nullable
	public String cachedConfig;

	@NonNull
	public final PidConfigCache pidCache = new PidConfigCache();

	public static final class PidConfigCache {

		@NonNull
		public static final ConfigPair emptyPair = new ConfigPair(null, null);

		public static final class StringPair extends IndexedPair<String, String> {

			public StringPair(String key, String value) {
				super(key, value);
			}
		}

		public static final class ConfigPair extends IndexedPair<AdResponse, DischargeTracking> {

			public ConfigPair(AdResponse config, DischargeTracking status) {
				super(config, status);
			}
		}

		/**
		 * Parsed configs, filled lazily by getPidConfig.
		 */
		@NonNull
		public final HashMap<PidKey, AdResponse> pidConfigs = new HashMap<>();

		@NonNull
		public final HashSet<String> failedPids = new HashSet<>();

		/**
		 * Requests waiting on a response; PidCallback removes the whole entry when the data
		 * arrives.
		 */
		@NonNull
		public final HashMap<StringPair, Map<?, ?>> pidCallbacks = new HashMap<>();

		public static boolean isBlocked(@NonNull String pid) {
			return AdsRemoteSettings.getInstance().blockedPids.contains(pid);
		}

		@Nullable
		public final AdResponse getPidConfig(@NonNull PidKey key) {

			// A cached config wins; only a miss reads preferences.
			AdResponse config = pidConfigs.get(key);

			if (config == null) {
				AdRequestKey requestKey = key.first;
				// Reading the field runs the one-time preference migration first.
				int migrationVersion = ConfigMigration.version;
				String pid = requestKey.id;
				PrefFile.MmkvPreferences adsPrefs = getAdsPreferences();
				String data = adsPrefs.getString("pid_config_data:" + pid, null);
				long timestamp;
				// Stored data counts only when it is non-empty and has a positive timestamp;
				// example: data with timestamp 0 yields null.
				if (!TextUtils.isEmpty(data) && (timestamp = adsPrefs.getLong(
						"pid_config_ts:" + pid, 0L)) > 0L) {
					config = AdResponse.parse(data, pid, requestKey.placement, timestamp);
				} else {
					config = null;
				}
				// Misses are not cached, so a later call reads preferences again.
				if (config != null) {
					pidConfigs.put(key, config);
				}
			}
			return config;
		}
	}

	public interface ConfigListener {
		void onConfigLoaded(@NonNull AdConfigLoader config);
	}

	@NonNull
	public final Set<ConfigListener> listeners = CollectionUtils.newSet();

	public static final class PidKey extends IndexedPair<AdRequestKey, IndexedPair<String, String>> {

		public PidKey(AdRequestKey requestKey, IndexedPair<String, String> pair) {
			super(requestKey, pair);
		}
	}

	public static final class ConfigMigration {

		public static final int version;

		static {
			version = 0;
			PrefFile.MmkvPreferences prefs = getAdsPreferences();
			// The flag is committed before MigrationAction is applied to each listed name, so
			// later starts skip this block even if the migration does not complete.
			if (!prefs.getBoolean("migrated_for_NEWS-6416", false)) {

				PrefCommitter.putBoolean(prefs, "migrated_for_NEWS-6416", true, true);

				CollectionUtils2.forEachItem(Arrays.asList("splash",
						"push_splash", "interstitial", "continue_reading",
						"article_page_explored_new", "football_interstitial")
						, new MigrationAction(prefs, 0));
			}
		}
	}

	@NonNull
	public static PrefFile.MmkvPreferences getAdsPreferences() {
		return App.prefsFor(PrefFile.ADS);
	}

	@NonNull
	public final ControllerConfigLoader controllerLoader;

	public static final class ControllerConfigLoader {
		/**
		 * One year; ControllerConfigLazy erases a stored controller config older than this.
		 */
		public static final long maxAgeMillis = TimeUnit.DAYS.toMillis(365L);

		@NonNull
		public final ControllerConfigLazy lazyConfig;

		@NonNull
		public final ConfigChangeNotifier notifier;

		/**
		 * True while a fetch is in flight and cleared by the callback, so overlapping calls start
		 * no second fetch.
		 */
		public boolean fetching;

		public ControllerConfigLoader(@NonNull ConfigChangeNotifier notifier) {
			lazyConfig = new ControllerConfigLazy(this);
			this.notifier = notifier;
		}

		public final void fetchIfStale() {
            // Proceeds only when a refresh is requested or nothing is stored yet.
            if (App.adsFacade().isConfigRefreshNeeded() || getAdsPreferences().getString("controller_config_data", null) == null) {
                // Low-performance devices with restricted ads skip fetching unless the test
                // override is set.
                if (!DeviceInfo.isLowPerfDevice() || !AppSettings.getInstance().isAdsRestricted() || TestFlags.overrideRestrictions) {
                    if (!fetching) {
                        AdConfigLoader config = lazyConfig.get();
                        // Fetches when never fetched (0) or when the cache age has passed since
                        // the last fetch, measured on the elapsed-realtime clock.
                        if (config.lastFetchMillis == 0 || SystemClock.elapsedRealtime() > config.lastFetchMillis + AdConfigLoader.CACHE_MAX_AGE_MILLIS) {
                            if (!AdsFacade.isAdsBlocked()) {
                                fetching = true;
                                Consumer2<String> callback = new Consumer2<String>() {

                                    @Override
                                    public final void accept(String result) {
                                        fetching = false;
                                        // A response is dropped if ads became blocked during the
                                        // fetch or the result is null.
                                        if (!AdsFacade.isAdsBlocked() && result != null) {
                                            ControllerConfigLazy lazy = lazyConfig;
                                            if (lazy.get().parseResponse(result)) {
                                                // The old data is read before it is overwritten, so
                                                // listeners hear only of real changes.
                                                String oldData = getAdsPreferences().getString("controller_config_data", null);
                                                boolean equals = result.equals(oldData);
                                                PrefFile.MmkvPreferences adsPrefs = getAdsPreferences();

                                                PrefFile.MmkvPreferences.MmkvEditor editor = adsPrefs.new MmkvEditor();
                                                editor.putString("controller_config_data", result);
                                                // Wall-clock time, which ControllerConfigLazy
                                                // compares against the one-year limit.
                                                editor.putLong("controller_config_timestamp", System.currentTimeMillis());
                                                editor.save(true);
                                                if (!equals) {
                                                    AdConfigLoader updatedConfig = lazy.get();
                                                    notifier.onConfigChanged(updatedConfig);
                                                }
                                            }
                                        }
                                    }
                                };
                                AdRequestExecutor.ConfigSource source = new MultiCallback(0);
                                AdRequestExecutor.execute(source, callback, true);
                            }
                        }
                    }
                }
            }
		}
	}

	public AdsConfigManager() {
		controllerLoader = new ControllerConfigLoader(new ConfigChangeNotifier(this));
	}

	public static void savePreloadFlag(@NonNull AdConfigLoader config) {
		AdConfigLoader.SplashConfig splash = config.getConfig().splashConfig;
		// Preload is on only when a splash config exists with a positive cold-start pending time.
		boolean preload = splash != null && splash.maxPendingColdStartMillis > 0L;

		PrefFile.MmkvPreferences adsPrefs = getAdsPreferences();
		PrefFile.MmkvPreferences.MmkvEditor editor = adsPrefs.new MmkvEditor();
		editor.putBoolean("should_preload_splash_on_cold_start", preload);
		editor.apply();
	}
}
