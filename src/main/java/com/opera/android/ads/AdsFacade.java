package com.opera.android.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.AdConfigLoader;
import unnamed.AdNetwork;
import unnamed.AdPlacementType;
import unnamed.AdRequestKey;

/**
 * App.adsFacade(): the app-wide entry to the ad system, made once with the application context.
 * Requests are kept per AdRequestKey until an ad network answers or they go stale; the ad SDKs
 * are stand-ins that answer no-fill, so a request stays pending until refreshAds drops it.
 */
public final class AdsFacade {
	@Nullable
	private static AdsFacade instance;

	@NonNull
	public final Context context;
	@NonNull
	public final AdConfigLoader configLoader = new AdConfigLoader();
	/** Pending requests with the time they were made (elapsed realtime). */
	@NonNull
	public final HashMap<AdRequestKey, Long> pendingRequests = new HashMap<>();
	/** Ads an ad network delivered for a request, waiting to be shown. */
	@NonNull
	public final HashMap<AdRequestKey, AdNetwork> readyAds = new HashMap<>();
	@NonNull
	public final RefreshTask refreshTask = new RefreshTask();
	@NonNull
	private final Handler handler = new Handler(Looper.getMainLooper());
	public boolean refreshScheduled;

	/** Clears the scheduled flag when it runs and refreshes the ads. */
	public final class RefreshTask implements Runnable {
		@NonNull
		public final AdsFacade outer = AdsFacade.this;
		public long scheduledAt;

		@Override
		public void run() {
			outer.refreshScheduled = false;
			scheduledAt = 0L;
			outer.refreshAds();
		}
	}

	public AdsFacade(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		instance = this;
	}

	/** Ads are blocked when the ad config turns them off. */
	public static boolean isAdsBlocked() {
		final AdsFacade facade = instance;
		if (facade == null) return false;
		final AdConfigLoader.ToggleConfig toggle = facade.configLoader.getConfig().enabledToggle;
		return toggle != null && !toggle.enabled;
	}

	@NonNull
	public final AdConfigLoader getConfigLoader() {
		return configLoader;
	}

	/** The configured ad unit of a placement, or null when the config has none for it. */
	@Nullable
	public final AdConfigLoader.AdUnit getAdUnit(@NonNull AdPlacementType placement) {
		final AdConfigLoader.AdConfig c = configLoader.getConfig();
		switch (placement) {
			case ARTICLE_PAGE: return c.articlePageAd;
			case ARTICLE_PAGE_TOP: return c.articlePageTopAd;
			case ARTICLE_PAGE_BELOW_TITLE: return c.articlePageBelowTitleAd;
			case SPLASH: return c.splashConfig;
			case FALLBACK_POOL: return c.fallbackPoolAd;
			case RETURN_PAGE_PUSH: return c.returnPushConfig;
			case INTERSTITIAL: return c.interstitialConfig;
			case ERROR_PAGE: return c.errorPageAd;
			case VIDEO_INSTREAM: return c.videoInstreamConfig;
			case ARTICLE_PAGE_STICKY: return c.stickyConfig;
			case CONTINUE_READING: return c.continueReadingConfig;
			case ARTICLE_PAGE_EXPLORED_NEW: return c.articlePageExploredNewConfig;
			case FOOTBALL_INTERSTITIAL: return c.footballInterstitialConfig;
			case SUPER_PREMIUM_HOME: return c.superPremiumHomeConfig;
			case SUPER_PREMIUM_SEV: return c.superPremiumSevConfig;
			case SUPER_PREMIUM_MEV: return c.superPremiumMevConfig;
			case FOOTBALL_SCORES_BOTTOM: return c.footballScoresBottomAd;
			case VIDEO_INTERSTITIAL: return c.videoInterstitialConfig;
			case POST_INTERSTITIAL: return c.postInterstitialConfig;
			default: return null;
		}
	}

	/**
	 * Starts a request for the placement unless ads are blocked, the placement has no unit, or the
	 * same request is already pending or answered. The page only scopes what the ad may show next to.
	 */
	public final boolean requestAd(@Nullable Activity activity, @NonNull AdPlacementType placement, @Nullable Object page) {
		if (activity == null || isAdsBlocked()) return false;
		final AdConfigLoader.AdUnit unit = getAdUnit(placement);
		if (unit == null) return false;
		final AdRequestKey key = new AdRequestKey(unit.placementId, placement);
		if (pendingRequests.containsKey(key) || readyAds.containsKey(key)) return false;
		pendingRequests.put(key, SystemClock.elapsedRealtime());
		if (!refreshScheduled) {
			refreshScheduled = true;
			refreshTask.scheduledAt = SystemClock.elapsedRealtime();
			handler.postDelayed(refreshTask, staleAfter(placement));
		}
		return true;
	}

	private static long staleAfter(@NonNull AdPlacementType placement) {
		long min = Long.MAX_VALUE;
		for (AdNetwork network : AdNetwork.values()) min = Math.min(min, network.cacheDuration(placement));
		return min;
	}

	/** Shows the ad delivered for the placement, if any; it is used up by showing. */
	public final boolean showAd(@NonNull Activity activity, @NonNull AdPlacementType placement, @Nullable Object page) {
		if (isAdsBlocked() || activity.isFinishing()) return false;
		final AdConfigLoader.AdUnit unit = getAdUnit(placement);
		return unit != null && readyAds.remove(new AdRequestKey(unit.placementId, placement)) != null;
	}

	/** Drops pending requests that no network answered within the shortest ad lifetime of the placement. */
	public final void refreshAds() {
		final long now = SystemClock.elapsedRealtime();
		for (Iterator<Map.Entry<AdRequestKey, Long>> it = pendingRequests.entrySet().iterator(); it.hasNext();) {
			final Map.Entry<AdRequestKey, Long> e = it.next();
			if (now - e.getValue() >= staleAfter(e.getKey().placement)) it.remove();
		}
		if (isAdsBlocked()) readyAds.clear();
	}

	/** Why the last start showed no splash ad; null when one was shown or none was asked for yet. */
	@Nullable
	public unnamed.AdSkipReason splashSkipReason;
	/** A splash request whose callback waits for the ad until the wait runs out. */
	@Nullable
	public SplashRequest pendingSplashRequest;
	/** Whether this start of the app is its first in the process (a cold start). */
	public boolean coldStart = true;

	/** Told the answer of a splash request it waited for. */
	public interface SplashCallback {
		void onResult(@NonNull AdsFacade facade, @NonNull unnamed.AdResult result);
	}

	public static final class SplashRequest implements Runnable {
		@NonNull
		public final SplashCallback callback;
		@NonNull
		private final AdsFacade outer;

		SplashRequest(@NonNull AdsFacade outer, @NonNull SplashCallback callback) {
			this.outer = outer;
			this.callback = callback;
		}

		/** The wait is over with no ad: the callback learns it was not ready. */
		@Override
		public void run() {
			if (outer.pendingSplashRequest != this) return;
			outer.pendingSplashRequest = null;
			callback.onResult(outer, new unnamed.AdResult.Failure(unnamed.AdSkipReason.NOT_READY));
		}
	}

	/** A splash ad may be asked for when the config has a splash unit and ads are on; records the kind of start. */
	public final boolean shouldShowSplash(boolean initialStart) {
		coldStart = initialStart;
		return configLoader.getConfig().splashConfig != null && !isAdsBlocked();
	}

	/** Starts the splash request ahead of the start screen; the callback, if any, waits for its ad. */
	public final void showSplash(@Nullable SplashCallback callback) {
		final AdConfigLoader.SplashConfig settings = configLoader.getConfig().splashConfig;
		if (settings == null || isAdsBlocked()) return;
		final AdRequestKey key = new AdRequestKey(settings);
		if (!pendingRequests.containsKey(key)) pendingRequests.put(key, SystemClock.elapsedRealtime());
		if (callback != null) waitForSplash(settings, callback);
	}

	/**
	 * Asks for the splash ad of this start. The ad networks are no-fill stand-ins, so the answer is
	 * the reason there is none: NOT_READY while a request is pending, else NOT_AVAILABLE. A callback
	 * waits up to the cold or warm start limit of the settings and then learns the reason.
	 */
	@NonNull
	public final unnamed.AdResult loadSplashAd(@Nullable android.content.Intent intent, @NonNull Activity activity,
			@Nullable AdConfigLoader.SplashConfig settings, @Nullable SplashCallback callback) {
		if (settings == null || isAdsBlocked()) return new unnamed.AdResult.Failure(unnamed.AdSkipReason.NOT_AVAILABLE);
		final boolean requested = requestAd(activity, AdPlacementType.SPLASH, intent)
				|| pendingRequests.containsKey(new AdRequestKey(settings));
		if (callback != null && waitForSplash(settings, callback)) {
			return new unnamed.AdResult.Failure(unnamed.AdSkipReason.NOT_READY);
		}
		return new unnamed.AdResult.Failure(requested ? unnamed.AdSkipReason.NOT_READY : unnamed.AdSkipReason.NOT_AVAILABLE);
	}

	private boolean waitForSplash(@NonNull AdConfigLoader.SplashConfig settings, @NonNull SplashCallback callback) {
		final long wait = coldStart ? settings.maxPendingColdStartMillis : settings.maxPendingWarmStartMillis;
		if (wait <= 0) return false;
		if (pendingSplashRequest != null) handler.removeCallbacks(pendingSplashRequest);
		pendingSplashRequest = new SplashRequest(this, callback);
		handler.postDelayed(pendingSplashRequest, wait);
		return true;
	}
}
