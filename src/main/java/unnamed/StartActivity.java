/*
 * Drives the onboarding screens shown at app start. Most step callbacks funnel into
 * advanceOnboarding, which has createOnboardingFragment pick the next screen by checking persisted
 * flags, settings and feature flags in a fixed priority order. showOnboardingFragment then swaps
 * that fragment into the navigator's stack. On null it writes completion flags and calls the
 * subclass's finishStartup. onCreate may finish at once when the launcher only brought an existing
 * task forward, may rebuild the navigator from saved state, or may evaluate and show the first
 * screen itself. Static fields keep news-language reselect state for the whole process and are
 * read by the reselect loggers; an inner subscriber, registered in onCreate and unregistered in
 * onDestroy, handles theme, undo-bar and EULA events.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import static unnamed.PrefFile.GENERAL;
import static unnamed.PrefFile.LOCALIZE;
import static unnamed.PrefFile.LOCAL_NEWS;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.opera.android.App;
import com.opera.android.BackHandlerRegistry;
import com.opera.android.BaseActivity;
import com.opera.android.EntityDeletionAdapter;
import com.opera.android.ConsentLevelResolver;
import com.opera.android.EventDispatcher2;
import com.opera.android.IntentUtils;
import com.opera.android.Lazy;
import com.opera.android.NewsMainActivity;
import com.opera.android.OperaActivity;
import com.opera.android.OperaApplication;
import com.opera.android.ShowRequest;
import com.opera.android.ThemeUtils;
import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdsFacade;
import com.opera.android.ads.FullscreenAd;
import com.opera.android.bream.BreamManager;
import com.opera.android.consent.ConsentManager;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.notifications.SystemNotificationPrompter;
import com.opera.android.settings.SettingsManager;
import com.opera.android.settings.ThemeChooserPopup;
import com.opera.android.startup.NewsStartActivity;

import unnamed.PrefFile.MmkvPreferences.MmkvEditor;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class StartActivity extends BaseActivity
		implements StartupInstallFragment.StartupHost, StartupAdblockFragment.AdblockChoiceListener, EulaFragment.Listener,
		NewsInstallFragment.UpgradeHost, AdFragment.Host, RecommendationLanguageChoiceFragment.FinishListener,
		StartupInterestTagsFragment.InterestSelectCallback, TermsFragment.Listener, LoginGuideFragment.Listener,
		ViewPresenter.ViewCallbacks, DialogPresenter.DialogHost, FragmentLoadQueue.QueueHost,
		LocateGuideFragment.Listener, OnboardingConsentFragment.OnboardingHost,
		EnableNotificationFragment.OnboardingListener, LocateCityFragment.Listener {
	/**
	 * True until the first onCreate in the process reads and clears it; passed to shouldShowSplash
	 * so only that first creation counts as the initial launch.
	 */
	public static boolean initialLaunch = true;
	/**
	 * Keeps the ng/en interest-selection diagnostic in createOnboardingFragment to at most one
	 * report per process.
	 */
	public static boolean firstRunLogged;
	/**
	 * Set in onCreate before the first createOnboardingFragment call and cleared after the first
	 * fragment is shown, so the splash-ad branch is only tried during that initial evaluation.
	 */
	public static boolean isStarting;
	@Nullable
	public static AuthorizedDomainsConfig newsLanguage;
	@Nullable
	public static Boolean localLanguageSupported;
	/**
	 * Set the first time the reselect branch of shouldShowNewsLanguageChooser runs, so its request
	 * is scheduled at most once per process; onFinish2 logs completion only when it is set.
	 */
	public static boolean reselectStarted;
	@Nullable
	public static UUID reselectUuid;

	@NonNull
	private final FeedConfigLoader3 settingsSubscription = new FeedConfigLoader3(new SettingsCallback(this), null);
	@NonNull
	private final RulesLoader newsConfigSubscription =
			new RulesLoader(localeState -> onNewsConfigLoaded(this, localeState), null);
	@Nullable
	public EventSubscriber subscriber;
	@Nullable
	public FragmentNavigator fragmentNavigator;
	@Nullable
	public UndoBarManager undoBar;
	@Nullable
	public EulaFragment eulaFragment;
	@Nullable
	public EventSink dialogQueue;
	@Nullable
	public SystemNotificationPrompter notificationPrompt;
	/**
	 * Decides whether showOnboardingFragment animates the swap or commits it straight away.
	 */
	public boolean resumed;
	/**
	 * True while the install step is reached because the EULA is not yet accepted, so a EULA
	 * opened from there is built with an accept button.
	 */
	public boolean showAcceptButton;
	/**
	 * Set when createOnboardingFragment returns an AdFragment and passed on to the main activity
	 * as an intent extra.
	 */
	public boolean splashAdShown;

	/**
	 * Ends onboarding: the subclass hands the launch intent on to the main activity and closes.
	 */
	public abstract void finishStartup();

	public static boolean isTermsAccepted() {
		return AppSettings.getSettings().getBoolean("terms_accepted");
	}

	public static void markAdblockShown() {
		PrefWriter.putBooleanPref(App.cookieManager(GENERAL), "adblock_shown", true);
	}

	/**
	 * The EULA is always recorded as accepted. Terms are recorded and the executor started
	 * automatically only when settings are not yet initialized and the boot country is in neither
	 * terms list; otherwise onTermsAccepted has to do it.
	 */
	public static void markEulaAndTermsAccepted() {
		AppSettings.getSettings().setInt("eula_accepted", 1);

		SettingsManager sm = AppSettings.getSettings();
		if (!sm.isInitialized()) {
			String country = sm.getString("boot_country");
			if (!AuthorizedDomainsConfig.TERMS_COUNTRIES.contains(country)
					&& !AuthorizedDomainsConfig.TERMS_COUNTRIES_EXTRA.contains(country)) {
				AppSettings.getSettings().setInt("terms_accepted", 1);
				ExecutorHolder.getInstance().start(App.appContext, false);
			}
		}
	}

	public static void setInterestTagsShowing(boolean checked) {
		PrefWriter.putBooleanPref(App.cookieManager(GENERAL), "interest_tags_fragment_showing", checked);
	}

	/**
	 * Returns true only when the screen was never shown and the current remote feature entry is
	 * enabled, has the id "adblock-onboarding" and has show_onboarding set to "true". Any other
	 * outcome marks the screen as shown, so later calls return false without loading the config.
	 * For example, an enabled matching entry whose param is "false" gets marked shown and returns
	 * false.
	 */
	public static boolean shouldShowAdblockOnboarding() {
		boolean ret = !App.cookieManager(GENERAL).getBoolean("adblock_shown", false);
		if (ret) {
			BreamManager config = BreamManager.getInstance();
			config.ensureLoaded();
			BreamManager.Entry ignoredDefault = BreamManager.FeatureStore.NONE;
			BreamManager.FeatureStore features = config.features;
			BreamManager.Entry adblock = features.current.get();
			if (adblock == null || !adblock.enabled || !"adblock-onboarding".equals(features.idOf(adblock))) {
				adblock = null;
			}
			if (adblock == null || !"true".equals(adblock.params.get("show_onboarding"))) {
				markAdblockShown();
				ret = false;
			}
		}
		return ret;
	}

	public static boolean shouldShowLoginGuide() {
		// Offered only on a fresh install (version_code 0) that has not disabled the guide, with
		// the flag on, social features enabled and no logged-in user.
		if (AppSettings.getSettings().getInt("version_code") == 0
				&& !App.cookieManager(GENERAL).getBoolean("login_guide_disabled", false)) {
			if (FeedConfig.FeedConfigFlag.ENABLE_STARTUP_LOGIN_GUIDE.isEnabled(FeedConfig.PREFS)) {
				FeedHost fh = App.appState().getNewsFeedBackend().feedHost;
				return FeedHost.isSocialEnabled(fh.feedConfig) && !fh.isLoggedIn();
			}
		}
		return false;
	}

	/**
	 * Since && binds tighter than ||, the first branch covers a new user or any non-null,
	 * non-default locale. There it returns true for a missing or excluded locale, and for English
	 * on the first start while the in_en flag is still true; otherwise it follows the "shown" flag
	 * that onNewsConfigLoaded and onFinish2 clear. An existing user with a null or DEFAULT locale
	 * falls through and always gets true.
	 */
	public static boolean shouldShowNewsLanguageChooser() {
		SettingsManager settings = AppSettings.getSettings();
		AuthorizedDomainsConfig loc = settings.getLocale();
		if (settings.isNewUser() || loc != null && !AuthorizedDomainsConfig.DEFAULT.equals(loc)) {
			if (loc == null || AuthorizedDomainsConfig.EXCLUDED.contains(loc))
				return true;
			if (App.cookieManager(GENERAL)
					.getBoolean("need_show_news_language_choose_fragment_for_in_en", true)
					&& settings.isFirstStart()
					&& AuthorizedDomainsConfig.ENGLISH.equals(loc)) {
				return true;
			}
			return App.cookieManager(GENERAL)
					.getBoolean("need_show_news_language_choose_fragment_shown", true);
		}
		// Reached only by an existing user whose locale is null or DEFAULT; the language chooser
		// is shown again, and this reselect is tracked with a UUID.
		if (reselectUuid == null) {
			reselectUuid = UUID.randomUUID();
		}
		if (!reselectStarted) {
			reselectStarted = true;
			newsLanguage = loc;
			// The headers are filled in when the request is applied, so they report the language
			// region held in the feed store at that moment, or "null" when no endpoint is stored.
			HeaderMapRequest request = new HeaderMapRequest("Reselect for news language " + loc + " after installed") {

				@Override
				public final void applyHeaders(@NonNull Map<String, String> headers) {
					NewsFeedStore store = new NewsFeedStore(App.appContext);
					FeedEndpoint endpoint = store.getHosts();
					AuthorizedDomainsConfig lr = endpoint != null ? endpoint.languageRegion : null;
					headers.put("newsfeed_lr_reselect_uuid", reselectUuid.toString());
					headers.put("newsfeed_lr_from_storage", String.valueOf(lr));
				}
			};
			TaskRunnable1 reselectNewsLanguageTask = new TaskRunnable1(request, 8);
			// The key contains newsLanguage through string concatenation, so a null starting
			// locale produces a key ending in "null", and each starting language gets its own
			// entry.
			OnceTasks.applyVersionOnce(GENERAL, "reselect_for_news_language_after_installed_" + newsLanguage,
					reselectNewsLanguageTask);
		}
		return true;
	}

	@Nullable
	public static OperaActivity findOperaActivity() {
		for (Activity a : OperaApplication.getActiveActivities()) {
			if (a instanceof OperaActivity) {
				return (OperaActivity) a;
			}
		}
		return null;
	}

	/**
	 * True only for a new user with no locale whose SIM country matches the country code of a
	 * decoded entry of the pushed language module (buffer 8) outside EXCLUDED; a missing buffer or a
	 * null decode result gives false.
	 */
	public static boolean isLocalLanguageSupported() {
		SettingsManager settings = AppSettings.getSettings();
		if (!settings.isNewUser() || settings.getLocale() != null) {
			return false;
		}
		String country = DeviceInfo.getSimCountry();
		if (TextUtils.isEmpty(country)) {
			return false;
		}
		SharedBuffer b = App.notifications().findBuffer(8);
		BannerData data = b != null ? BannerDataDecoder.decodeBannerData(b) : null;
		if (data == null) {
			return false;
		}

		Iterable<AuthorizedDomainsConfig> iterable = null;
		AuthorizedDomainsConfig[] it = data.section.items;
		// An empty items array leaves iterable null, which returns false just like a missing
		// buffer.
		if (it.length > 0) {
			iterable = Arrays.asList(it);
		}

		if (iterable == null) {
			return false;
		}
		for (AuthorizedDomainsConfig sup : iterable) {
			// For example, with SIM country "in" any non-excluded entry whose country field is
			// "in" makes this true; the comparison is exact and case-sensitive.
			if (!AuthorizedDomainsConfig.EXCLUDED.contains(sup)
					&& sup.country.equals(country)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the main activity is at least STARTED, or when its recorded start time lies less
	 * than 10 s back on the elapsed-realtime clock. A start time of 0 or less keeps the difference
	 * at -1, which gives false; starts 4000 ms ago and 12000 ms ago give true and false.
	 */
	public static boolean isActivityRecentlyStarted() {
		OperaActivity activity = findOperaActivity();
		if (activity == null) return false;

		if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
			return true;

		long timeSinceStopMillis = -1;
		if (OperaActivity.startedAtMillis > 0) {
			timeSinceStopMillis = SystemClock.elapsedRealtime() - OperaActivity.startedAtMillis;
		}
		return timeSinceStopMillis >= 0 && timeSinceStopMillis < TimeUnit.SECONDS.toMillis(10);
	}

	@Override
	public final void onOnboardingFinished() {
		// Persisted before advancing, because createOnboardingFragment only offers
		// OnboardingConsentFragment while this flag is false; otherwise the same screen would come
		// back.
		MmkvEditor editor = ConsentManager.cmpPrefs.new MmkvEditor();
		editor.putBoolean("consent_form_onboarding_shown", true);
		editor.commitChanges(true);

		advanceOnboarding();
	}

	public final void onOnboardingReady() {
		advanceOnboarding();
	}

	@Override
	public void onFinish() {
		advanceOnboarding();
	}

	/**
	 * A null state is ignored. Otherwise the settings subscription starts, a non-default locale
	 * clears the "shown" flag so shouldShowNewsLanguageChooser can stop asking, and the locale is
	 * persisted for recommendations.
	 */
	public static void onNewsConfigLoaded(@NonNull StartActivity self,
	                                      @Nullable LocaleState localeState) {
		if(localeState != null) {
			self.settingsSubscription.start();
			AuthorizedDomainsConfig localeConf = localeState.locale;
			if(!AuthorizedDomainsConfig.DEFAULT.equals(localeConf)) {
				MmkvEditor editor =
						App.cookieManager(GENERAL).new MmkvEditor();
				editor.putBoolean(
					"need_show_news_language_choose_fragment_shown", false);
				editor.apply();
			}

			RecommendationsLocaleController.persistLocale(localeConf);
		}
	}

	@Override
	public final void startMainActivity(Intent intent) {
		Context baseContext = getBaseContext();
		// Retargets the caller's launch intent to NewsMainActivity, so its action and data carry
		// over to the main screen.
		intent.setClass(baseContext, NewsMainActivity.class);
		Lazy<String> ignoredLazy = IntentUtils.uniqueId;
		// Compares the exact runtime class, so a subclass of NewsStartActivity does not get this
		// extra.
		if (getClass() == NewsStartActivity.class) {
			intent.putExtra("iu_0161b7d7-f943-4a3d-b177-1eb6413149e1", true);
		}
		intent.putExtra("extra_launched_from_start_activity", true);
		intent.putExtra("extra_splash_ad_shown_in_start_activity", splashAdShown);
		startActivity(intent);
	}

	/** Why the start screen is shown again; RESTART reruns onboarding after a failed install step. */
	public enum StartFrom { RESTART }

	/** A fresh task on the start screen, marked with the reason it was started. */
	@NonNull
	public static Intent makeStartFrom(@NonNull Context context, @NonNull StartFrom from) {
		Intent intent = new Intent(context, NewsStartActivity.class);
		intent.putExtra("start_from", from.name());
		// NEW_TASK with CLEAR_TASK discards the existing task, so the start screen becomes its
		// only activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return intent;
	}

	/**
	 * True for a VIEW intent that carries data, or for any intent whose origin id is not 1; false
	 * when there is no intent.
	 */
	public final boolean hasViewIntent() {
		Intent intent = getIntent();
		if (intent == null) return false;

		boolean hasViewAction = Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null;
		int originId = IntentUtils.getOriginId(intent);
		return hasViewAction || originId != 1;
	}

	@Nullable
	public final Fragment createOnboardingFragment() {
		// The install/EULA step comes before everything else; showAcceptButton makes a EULA opened
		// from it offer acceptance.
		if (!AppSettings.getSettings().getBoolean("eula_accepted")) {
			showAcceptButton = true;
			StartupInstallFragment fragment = new StartupInstallFragment();
			fragment.setArguments(new Bundle());
			return fragment;
		}

		if (localLanguageSupported == null) {
			localLanguageSupported = isLocalLanguageSupported();
		}
		boolean supported = localLanguageSupported;
		// The consent level is derived from whether the SIM country has a supported local
		// language; until that level is reached, the upgrade/install fragment is returned.
		if (!EntityDeletionAdapter.isReached(ConsentLevelResolver.resolveConsentLevel(supported))) {
			return new NewsInstallFragment();
		}

		if (shouldShowNewsLanguageChooser()) {
			// The chooser clears showAcceptButton, so a EULA opened from later steps has no accept
			// button.
			showAcceptButton = false;
			return new RecommendationLanguageChoiceFragment();
		}

		if (shouldShowAdblockOnboarding()) {
			return new StartupAdblockFragment();
		}

		AdFragment ad = null;
		// The splash ad is only tried during onCreate's first evaluation and never on the first
		// start, and it is skipped when the main activity is already visible or a view intent
		// arrives right after it started.
		if (isStarting) {
			if (!AppSettings.getSettings().isFirstStart()) {
				OperaActivity opera = findOperaActivity();
				boolean startedRecently = (opera != null
						&& opera.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
						|| hasViewIntent() && isActivityRecentlyStarted();
				if (!startedRecently) {
					AdsFacade notifier = App.adsFacade();
					Intent intent = getIntent();
					long timeSinceStopMillis = -1;
					if (opera != null && OperaActivity.startedAtMillis > 0) {
						timeSinceStopMillis = SystemClock.elapsedRealtime() - OperaActivity.startedAtMillis;
					}
					// Cleared so that a reason from an earlier attempt is not reported for this
					// one.
					notifier.splashSkipReason = null;
					AdConfigLoader.SplashConfig splashSettings = notifier.getConfigLoader().getConfig().splashConfig;
					AdInstance2 adInstance;
					// timeSinceStopMillis stays -1 without a running main activity or a recorded
					// start time, so the cooldown skip needs both. For example, with
					// minIntervalAfterStopMillis 30000 and a start 12000 ms ago, the ad is skipped as
					// RECENTLY_ACTIVE.
					if (splashSettings != null && timeSinceStopMillis >= 0
							&& timeSinceStopMillis <= splashSettings.minIntervalAfterStopMillis) {
						notifier.splashSkipReason = AdSkipReason.RECENTLY_ACTIVE;
						adInstance = null;
					} else {
						AdResult result = notifier.loadSplashAd(intent, this, splashSettings, new AdLoadCallback());
						boolean failed = result instanceof AdResult.Failure;
						// Retry once without the callback when no ad was available yet
						if (((failed ? ((AdResult.Failure) result).reason : null) == AdSkipReason.NOT_AVAILABLE
								|| (failed ? ((AdResult.Failure) result).reason : null) == AdSkipReason.NOT_READY)
								&& notifier.pendingSplashRequest == null) {
							result = notifier.loadSplashAd(intent, this, splashSettings, null);
						}
						// Success yields the ad instance and failure yields its reason. A
						// FullscreenAd instance is destroyed instead of shown, and a failure
						// reason is stored as the splash skip reason.
						adInstance = (AdInstance2) (result instanceof AdResult.Success
								? ((AdResult.Success) result).value : null);
						AdSkipReason reason = result instanceof AdResult.Failure
								? ((AdResult.Failure) result).reason : null;
						if (adInstance != null) {
							if (adInstance instanceof FullscreenAd) {
								adInstance.destroy();
								adInstance = null;
							}
						} else if (reason != null) {
							notifier.splashSkipReason = reason;
						}
					}
					if (adInstance instanceof FullscreenAd) {
						adInstance.destroy();
					} else if (adInstance != null) {
						// Only a non-fullscreen instance gets here; it becomes the AdFragment's
						// ad, and splashAdShown is set just below.
						ad = new AdFragment();
						ad.adInstance = adInstance;
					}
				}
			}

			if (ad != null) {
				splashAdShown = true;
				return ad;
			}
		}

		SettingsManager settings = AppSettings.getSettings();
		int hasInterestSelection = 0;
		// Interest selection needs the flag plus either an interrupted earlier showing (the
		// showing flag still true) or a new user who never finished it.
		if (FeedConfig.FeedConfigFlag.SELECT_INTERESTS_FOR_NEW_USER_V2.isEnabled(FeedConfig.PREFS)
				&& (App.cookieManager(GENERAL).getBoolean("interest_tags_fragment_showing", false)
				|| settings.isNewUser()
				&& !App.cookieManager(GENERAL).getBoolean("interest_tags_fragment_shown", false))) {
			hasInterestSelection = 1;
		}

		AuthorizedDomainsConfig loc = settings.getLocale();
		// A new ng/en user who was not given interest selection triggers one sampled error report
		// per process with the flag state; the flow goes on unchanged.
		if (hasInterestSelection == 0 && loc != null
				&& "ng".equals(loc.country)
				&& "en".equals(loc.language) && !firstRunLogged
				&& !App.cookieManager(GENERAL).getBoolean("interest_tags_fragment_shown", false)
				&& settings.isNewUser()) {
			firstRunLogged = true;
			String msg = "[ISNS] config " + FeedConfig.FeedConfigFlag.SELECT_INTERESTS_FOR_NEW_USER_V2
					.isEnabled(FeedConfig.PREFS) + ", first " + settings.isNewUser();
			LoggedException e = new LoggedException(msg);
			ErrorReporter.reportSampled(e, 0.5f);
		}
		if (hasInterestSelection != 0) {
			// Marked as showing so that an interrupted start returns to this screen until
			// onInterestsSaved clears the flag.
			setInterestTagsShowing(true);
			return new StartupInterestTagsFragment();
		}

		// With this flag the notification prompt comes before the local-news screens; without it
		// the same prompt is checked again after city selection.
		if (EnableNotificationFragment.shouldShowPrompt() && FeedConfig.FeedConfigFlag.SHOW_ONBOARDING_NOTIFICATION_PERMISSION_BEFORE_LOCAL_NEWS.isEnabled(FeedConfig.PREFS)) {
			return new EnableNotificationFragment();
		}

		if (FeedConfig.FeedConfigFlag.ENABLE_STARTUP_REQUEST_GPS.isEnabled(FeedConfig.PREFS)
				&& !App.cookieManager(LOCAL_NEWS).getBoolean("need_show_locate_guide_fragment", false)
				&& AppSettings.getSettings().getInt("version_code") == 0) {
			return new LocateGuideFragment();
		}

		if (LocalNewsCitySelectFragment.shouldShowCitySelect()) {
			return new LocalNewsCitySelectFragment();
		}

		if (EnableNotificationFragment.shouldShowPrompt()) {
			return new EnableNotificationFragment();
		}

		if (shouldShowLoginGuide()) {
			return new LoginGuideFragment();
		}

		String country = AppSettings.getSettings().getString("boot_country");
		boolean creOrExc = AuthorizedDomainsConfig.TERMS_COUNTRIES.contains(country)
				|| AuthorizedDomainsConfig.TERMS_COUNTRIES_EXTRA.contains(country);
		// When the boot country is in a terms list and terms are not yet accepted, every remaining
		// step is skipped and FallbackFragment is returned.
		if (!creOrExc || isTermsAccepted()) {
			// Automatic city location runs only when manual city select is off, auto-locate is on,
			// the page was never shown, and the stored auto-locate preference (defaulting to the
			// subscribe-city flag) is true.
			if (!FeedConfig.FeedConfigFlag.ENABLE_STARTUP_LOCAL_NEWS_SELECT_CITY.isEnabled(FeedConfig.PREFS)
					&& FeedConfig.FeedConfigFlag.ENABLE_STARTUP_AUTO_LOCATE_CITY.isEnabled(FeedConfig.PREFS)
					&& !App.cookieManager(LOCAL_NEWS).getBoolean("key_locate_city_page_shown", false)
					&& App.cookieManager(LOCAL_NEWS).getBoolean(
					"key_enable_auto_locate", FeedConfig.FeedConfigFlag.ENABLE_SUBSCRIBE_CITY.isEnabled(FeedConfig.PREFS))) {
				if (App.appState().getNewsFeedBackend().getLocale() == null) {
					return new LocateCityFragment();
				}
			}

			if (FeedConfig.FeedConfigFlag.ENABLE_CMP_CONSENT_ONBOARDING.isEnabled(FeedConfig.PREFS)) {
				ConsentManager consentMgr = ConsentManager.getInstance();
				boolean alreadyShow = ConsentManager.cmpPrefs.getBoolean("consent_form_onboarding_shown", false);
				// The consent screen is offered once, only when the form is visible, consent must
				// be collected or collection is forced, and no view intent arrived right after the
				// main activity started.
				if (!alreadyShow && consentMgr.isConsentFormVisible()
						&& (PolicyHolder.getSharedInstance().shouldCollectConsent() || consentMgr.shouldForceCollect())
						&& !(hasViewIntent() && isActivityRecentlyStarted())) {
					return new OnboardingConsentFragment();
				}
			}

			// Null means no step remains; showOnboardingFragment then ends onboarding.
			return null;
		}

		return new FallbackFragment();
	}

	public final void showOnboardingFragment(@Nullable Fragment fragment) {
		// A null fragment ends onboarding. The in_en chooser flag and the interest flag are
		// cleared before finishStartup; the locate-guide, login-guide and city-select flags are
		// written after it returns, which keeps those one-time screens from coming back.
		if (fragment == null) {
			MmkvEditor editorPresetCity = App.cookieManager(GENERAL).new MmkvEditor();
			editorPresetCity.putBoolean("need_show_news_language_choose_fragment_for_in_en", false);
			editorPresetCity.apply();
			setInterestTagsShowing(false);
			finishStartup();
			MmkvEditor editor = App.cookieManager(LOCAL_NEWS).new MmkvEditor();
			editor.putBoolean("need_show_locate_guide_fragment", true);
			editor.apply();
			MmkvEditor editorLoginGuide = App.cookieManager(GENERAL).new MmkvEditor();
			editorLoginGuide.putBoolean("login_guide_disabled", true);
			editorLoginGuide.apply();
			int ignoredCityPageMode = LocalNewsCitySelectFragment.LAYOUT_BOTTOM_PADDING;
			MmkvEditor editorSelectCity = App.cookieManager(LOCAL_NEWS).new MmkvEditor();
			editorSelectCity.putBoolean("should_show_city_select_page", false);
			editorSelectCity.apply();
			return;
		}

		// The first fragment becomes the navigator's root without a transition.
		if (fragmentNavigator == null) {
			fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(),
					findViewById(R.id.fragment_container), fragment);
		} else if (resumed) {
			Fragment current = fragmentNavigator.stack.peek();
			boolean portrait = getResources().getConfiguration().orientation
					== Configuration.ORIENTATION_PORTRAIT;
			boolean showLogoInPortrait = portrait
					&& getResources().getBoolean(R.bool.onboarding_show_logo);
			boolean slideTransition = current instanceof StartupInstallFragment
					|| current instanceof NewsInstallFragment;

			FragmentTransitionHelper t;
			// VerticalTransition is used only when the current screen is an install fragment, the
			// logo is shown in portrait and the next screen is StartupAdblockFragment. Every other
			// combination, including any target in this list or a current EulaFragment, gets
			// DefaultTransition.
			if (slideTransition && !showLogoInPortrait
					|| current instanceof EulaFragment
					|| fragment instanceof RecommendationLanguageChoiceFragment
					|| fragment instanceof StartupInterestTagsFragment
					|| fragment instanceof LocateGuideFragment
					|| fragment instanceof LocateCityFragment
					|| fragment instanceof LoginGuideFragment
					|| fragment instanceof OnboardingConsentFragment
					|| fragment instanceof EnableNotificationFragment
					|| fragment instanceof LocalNewsCitySelectFragment) {
				t = new DefaultTransition();
			} else if (slideTransition) {
				if (fragment instanceof StartupAdblockFragment) {
					t = new VerticalTransition();
				} else {
					t = new DefaultTransition();
				}
			} else {
				t = new DefaultTransition();
			}
			FragmentNavigator navigator = fragmentNavigator;
			LinkedList<Fragment> stack = navigator.stack;
			// Pop followed by push keeps the stack depth unchanged; the previous fragment is
			// handed to the replace task to be removed once the transition runs.
			Fragment previous = stack.pop();
			stack.push(fragment);
			navigator.navigate(fragment, previous, t, new ReplaceFragmentTask(navigator, previous));
		} else {
			// While paused the swap is done without animation, and commitAllowingStateLoss lets it
			// commit even after state may already have been saved.
			FragmentNavigator navigator = fragmentNavigator;
			LinkedList<Fragment> stack = navigator.stack;
			Fragment previous = stack.pop();
			stack.push(fragment);
			FragmentTransaction transaction = navigator.manager.beginTransaction();
			transaction.remove(previous);
			transaction.add(navigator.containerId, fragment);
			transaction.commitAllowingStateLoss();
		}

		// After city select has been shown, a pending notification prompt that was not moved
		// before local news is scheduled through the feature-flag helper. Otherwise, when
		// notifications are off and the prompt strategy is 0, the system prompt is shown directly.
		if (fragment instanceof LocalNewsCitySelectFragment) {
			if (EnableNotificationFragment.shouldShowPrompt() && !FeedConfig.FeedConfigFlag.SHOW_ONBOARDING_NOTIFICATION_PERMISSION_BEFORE_LOCAL_NEWS.isEnabled(FeedConfig.PREFS)) {
				App.featureFlags().whenReady(new ActivityTask(this, 1));
			} else if (notificationPrompt != null && !NotificationHelper.areNotificationsEnabled()
					&& FeedConfig.IntOption.SYSTEM_NOTIFICATION_SETTINGS_PROMPT_STRATEGY.getValue(FeedConfig.PREFS)
					== 0) {
				notificationPrompt.showSystemPrompt();
			}
		}
	}

	/**
	 * Each call re-evaluates from scratch, so the order of steps comes entirely from the flags
	 * that createOnboardingFragment reads; a callback must persist its own step's flag before
	 * calling this, or the same screen comes back.
	 */
	public final void advanceOnboarding() {
		Fragment fragment = createOnboardingFragment();
		showOnboardingFragment(fragment);
	}

	@Override
	public final void onSplashDone() {
		advanceOnboarding();
	}

	@Override
	public final void onNextStep() {
		advanceOnboarding();
	}

	@Override
	public final void onStepComplete() {
		advanceOnboarding();
	}

	@Override
	public final void onAdblockChoice(boolean doBlocking) {
		EventDispatcher2.post(new AnalyticsEvent(EventCategory.ONBOARDING, "Ad done"));

		// Marked before advancing, since shouldShowAdblockOnboarding would otherwise keep
		// returning true for this step.
		markAdblockShown();
		AppSettings.getSettings().setPref("obml_ad_blocking", "default_ad_blocking", doBlocking);
		advanceOnboarding();
	}

	@Override
	public final void onRetryRequested() {
		EventDispatcher2.post(new AnalyticsEvent(EventCategory.ONBOARDING, "Install done"));
		markEulaAndTermsAccepted();
	}

	@Override
	public final void onUpgradeFinished() {
		advanceOnboarding();
	}

	@Override
	public final void onTermsAccepted() {
		StartActivity.markEulaAndTermsAccepted();
		AppSettings.getSettings().setInt("terms_accepted", 1);
		ExecutorHolder.getInstance().start(App.appContext, false);
	}

	@Override
	public final void onEulaDismissed(boolean accepted) {
		eulaFragment = null;
		if (accepted) {
			markEulaAndTermsAccepted();
			advanceOnboarding();
		} else {
			FragmentNavigator navigator = fragmentNavigator;
			DefaultTransition t = new DefaultTransition();
			// Finish the previous transition.
			if (navigator.currentTransition != null) {
				navigator.currentTransition.finish(true);
			}

			navigator.transitioning = true;
			navigator.currentTransition = t;
			Fragment currentFragment = navigator.stack.pop();
			Fragment previousFragment = navigator.stack.peek();

			FragmentManager fm = navigator.manager;
			FragmentTransaction fragmentTransation = fm.beginTransaction();
			fragmentTransation.show(previousFragment);
			navigator.commitTransaction(fragmentTransation);

			TransitionEnd transitionEnd =
					new TransitionEnd(
							navigator, t, currentFragment);
			t.toFragment = previousFragment;
			t.fromFragment = currentFragment;
			// TransitionEnd receives the popped fragment and runs when this transition ends.
			t.endAction = transitionEnd;
		}
	}

	@Override
	public final void onLoginGuideSkipped() {
		// Only persists the flag; advancing is left to the fragment's other callbacks.
		MmkvEditor editor = App.cookieManager(GENERAL).new MmkvEditor();
		editor.putBoolean("login_guide_disabled", true);
		editor.apply();
	}

	@Override
	public final void onInterestsSaved() {
		setInterestTagsShowing(false);

		final MmkvEditor editor = App.cookieManager(GENERAL).new MmkvEditor();
		editor.putBoolean("interest_tags_fragment_shown", true);
		editor.commitChanges(true);
		ExecutorHolder.getInstance().start(App.appContext, false);

		advanceOnboarding();
	}

	@Override
	public final void onFinish2() {
		EventDispatcher2.post(new AnalyticsEvent(EventCategory.ONBOARDING, "Locale done"));
		markEulaAndTermsAccepted();
		MmkvEditor editor = App.cookieManager(GENERAL).new MmkvEditor();
		editor.putBoolean("need_show_news_language_choose_fragment_shown", false);
		editor.apply();
		MmkvEditor editorPresetCity = App.cookieManager(GENERAL).new MmkvEditor();
		editorPresetCity.putBoolean(
				"need_show_news_language_choose_fragment_for_in_en", false);
		editorPresetCity.apply();
		if (reselectStarted && reselectUuid != null) {
			AuthorizedDomainsConfig reselectedNewsLanguage =
					AppSettings.getSettings().getLocale();
			ReselectCompletedLogger reselectCompletedLogger =
					new ReselectCompletedLogger(reselectedNewsLanguage);
			OnceTasks.applyVersionOnce(GENERAL,
					"reselect_completed_for_news_language_on_start_up_" + newsLanguage,
					new LoggerTask(reselectCompletedLogger, 7));
		}

		advanceOnboarding();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Recomputed on every creation, replacing any cached value before the first
		// createOnboardingFragment call.
		localLanguageSupported = isLocalLanguageSupported();

		StartupTracer tracer = App.adBlocker();
		if (!((BaseStartupTracer) tracer).recorder.isRecording()) {
			((BaseStartupTracer) tracer).mark("startup#ui");
		}

		// Read and clear, so only the first creation in the process passes true to
		// shouldShowSplash.
		boolean isInitial = initialLaunch;
		initialLaunch = false;

		// The permission callback is installed once per process, while the host is rebound to this
		// instance on every creation.
		if (App.featureFlags().permissionCallback == null) {
			App.featureFlags().permissionCallback = new PermissionRequestCallback(this);
		}
		App.featureFlags().host = new PermissionManager.Host(this);

		boolean hasOpera = false;
		// Looks for any running activity that is neither a start activity nor an OperaActivity.
		for (Activity a : OperaApplication.getActiveActivities()) {
			if (!(a instanceof StartActivity) && !(a instanceof OperaActivity)) {
				hasOpera = true;
				break;
			}
		}

		Intent intent = getIntent();
		// A launcher relaunch that only brought an existing task to the front, while such another
		// activity runs, finishes at once so the existing screen stays on top.
		if (intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
				&& intent.getCategories() != null
				&& intent.getCategories().contains(Intent.CATEGORY_LAUNCHER)) {
			int flags = intent.getFlags();
			if ((flags & 0x400000 /* Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT */) != 0 && hasOpera) {
				finish();
				return;
			}
		}

		boolean ignoredThemeState = ThemeUtils.initialized;
		setTheme(ThemeUtils.getThemeResId(AppSettings.getSettings().getThemeMode()));
		ThemeUtils.applyWindowColors(this, getTheme());

		setTaskDescription(new ActivityManager.TaskDescription(null, null, ThemeUtils.TASK_COLOR));

		ConsentManager.getInstance().initUsercentrics(false);

		EventDispatcher2.register(subscriber = new EventSubscriber());

		getIntent();
		try {
			// Failures when fixing portrait orientation are ignored; onboarding continues in the
			// current orientation.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} catch (Exception ignored) {}

		boolean operaActivityRunning = false;
		for (Activity a : OperaApplication.getActiveActivities()) {
			if (a instanceof OperaActivity) {
				operaActivityRunning = true;
				break;
			}
		}
		// The splash is only considered when no main activity is running.
		if (!operaActivityRunning) {
			AdsFacade notifier = App.adsFacade();
			if (notifier.shouldShowSplash(isInitial)) {
				notifier.showSplash(null);
			}
		}

		// After a restore, the navigator is rebuilt from the saved fragments and onboarding is not
		// re-evaluated; the news-config subscription, the undo bar and the dialog queue are not
		// created on this path.
		if (savedInstanceState != null) {
			setContentView(R.layout.activity_opera_start);
			fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(),
					findViewById(R.id.fragment_container), savedInstanceState);
			return;
		}

		isStarting = true;
		splashAdShown = false;
		newsConfigSubscription.start();

		Fragment fragment =
				createOnboardingFragment();
		// With nothing to show, startup ends before any layout is set.
		if (fragment == null) {
			finishStartup();
		} else {
			setContentView(R.layout.activity_opera_start);

			undoBar = new UndoBarManager(this);
			undoBar.undoBar = new com.allavel.libs.undobar.a(undoBar.activity);
			// Shows the first queued undo toast right away when the manager allows it.
			if (undoBar.canShowNext()) {
				undoBar.display(undoBar.queue.remove(0));
			}

			ViewGroup fragmentContainer = findViewById(R.id.fragment_container);
			dialogQueue = new EventSink(this, this, this, this, fragmentContainer);
			notificationPrompt = new SystemNotificationPrompter(this);

			showOnboardingFragment(fragment);

			isStarting = false;
		}
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		// MENU is consumed whenever the top fragment is a back handler, without reaching the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU && fragmentNavigator != null
				&& fragmentNavigator.stack.peek() instanceof BackHandlerRegistry.BackHandler) {
			((BackHandlerRegistry.BackHandler) fragmentNavigator.stack.peek()).isSwipeable();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public final Object getSystemService(@NonNull String name) {
		// Before onCreate has built the dialog queue, or after a restore that skips it, this name
		// resolves to null.
		if ("com.opera.android.ui.DIALOG_QUEUE_SERVICE".equals(name)) {
			EventSink sink = this.dialogQueue;
			return sink != null ? sink.dialogQueue : null;
		}
		return super.getSystemService(name);
	}

	@Override
	public final void onBackPressed() {
		// The top fragment takes the back press when it is a back handler; otherwise the default
		// behaviour runs.
		if (fragmentNavigator != null && fragmentNavigator.stack.peek() instanceof BackHandlerRegistry.BackHandler) {
			((BackHandlerRegistry.BackHandler) fragmentNavigator.stack.peek()).onBackPressed();
			return;
		}

		super.onBackPressed();
	}

	@Override
	public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
		// Below Android P an empty bundle is passed, so the framework restores nothing from the
		// saved state.
		Bundle bundle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
				? savedInstanceState : new Bundle();
		super.onRestoreInstanceState(bundle);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (fragmentNavigator != null) {
			// Keys come from a 1-based counter and "f", in the stack's iteration order.
			int index = 0;
			for (Iterator<Fragment> iterator = fragmentNavigator.stack.iterator();
			     iterator.hasNext();) {
				Fragment fragment = iterator.next();
				String key = TaskJsonCodec.concat(++index, "f");
				fragmentNavigator.manager.putFragment(outState, key, fragment);
			}
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		resumed = false;
		// A running transition is completed before pausing so no animation is left half-done.
		if (fragmentNavigator != null && fragmentNavigator.currentTransition != null) {
			fragmentNavigator.currentTransition.finish(true);
		}
		if (dialogQueue != null) {
			dialogQueue.paused = true;
			// Paired with the decrement in onResume; the load queue stays suspended while the
			// count is above zero.
			dialogQueue.loadQueue.suspendCount++;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		resumed = true;
		if (dialogQueue != null) {
			dialogQueue.paused = false;
			FragmentLoadQueue q = dialogQueue.loadQueue;
			// The idle task is posted only when the count falls to zero or below and it is not
			// already scheduled, so pause/resume cycles never post it twice.
			if (--q.suspendCount <= 0 && !q.idleTask.scheduled) {
				q.idleTask.scheduled = true;
				ThreadUtils.postToMainThread(q.idleTask);
			}
			dialogQueue.flush();
		}
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
			// Only VIEW intents with a partner-app link replace the current intent, and
			// hasViewIntent reads that intent later.
			if (NewsUrlUtils.isPartnerAppLink(intent.getDataString())) {
				setIntent(intent);
			}
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Wall-clock time of the latest activity start, written on every start.
		PushNotificationManager.prefs.get().edit()
				.putLong("last_activity_start_time", System.currentTimeMillis()).apply();
	}

	@Override
	public final void onDestroy() {
		if (subscriber != null) {
			EventDispatcher2.unregister(subscriber);
			subscriber = null;
		}
		if (notificationPrompt != null) {
			notificationPrompt.release();
			notificationPrompt = null;
		}
		newsConfigSubscription.stop();
		settingsSubscription.stop();
		// Clears every pending notification-result callback, including ones registered outside
		// this activity.
		NotificationHelper.pendingCallbacks.clear();
		super.onDestroy();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarded so the feature-flag permission handling receives results for requests made
		// from this screen.
		App.featureFlags().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public final void registerCallbacks(@NonNull FragmentLoadQueue.FragmentTracker tracker) {
		getSupportFragmentManager().registerFragmentLifecycleCallbacks(tracker, true);
	}

	@Override
	public void showFragment(@NonNull ShowRequest request) {
		// Show requests are not handled here; each one only produces an error report.
		ErrorReporter.report(new LoggedException("Not supported: " + request.description));
	}

	@Override
	public final void showFragment(@NonNull DialogFragment dialog) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction t = fm.beginTransaction();
		// Added to the back stack so back dismisses the dialog, and the pending transactions are
		// executed at once.
		t.addToBackStack(null);
		dialog.show(t, "ui-dialog-fragment");
		FragmentUtils.executePending(fm);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		VoidResultCallback cb = NotificationHelper.pendingCallbacks.get(requestCode);
		if (cb != null) {
			// Removed before being invoked, so each callback fires at most once.
			NotificationHelper.pendingCallbacks.remove(requestCode);
			cb.onResult(null);
		}
	}

	@Override
	public final void onLoaded() {
		ErrorReporter.report(new LoggedException("Not supported: sheet-fragment"));
	}

	@Override
	public final void onResult(@NonNull SlideInPopupFragment slideInPopupFragment) {
		ErrorReporter.report(new LoggedException("Not supported: sheet-fragment"));
	}

	@Override
	public final void onDismissRequested() {
		ErrorReporter.report(new LoggedException(
				"Not supported: ui-dialog-fragment"));
	}

	/**
	 * Inner class, so its handlers act on this activity's undo bar, navigator and EULA state.
	 */
	public final class EventSubscriber {
		@Subscribe
		public void onThemeEvent(ThemeEvent event) {
			PrefCommitter.putBoolean(App.cookieManager(GENERAL), "theme_popup_shown", true, true);
			MmkvEditor editor = App.cookieManager(LOCALIZE).new MmkvEditor();
			editor.putInt("language_choice_state", 2);
			editor.commitChanges(true);
			StartActivity.markAdblockShown();
			StartActivity.markEulaAndTermsAccepted();
		}

		@Subscribe
		public void onUndoTimeout(@NonNull Toast2.TimeoutEvent event) {
			if (undoBar == null) return;

			Toast2 toast = event.toast;
			// The toast on screen is dismissed; a toast that is still queued is simply dropped
			// from the queue.
			if (undoBar.current != null && undoBar.current.equals(toast)) {
				undoBar.undoBar.a(true);
				undoBar.dismiss();
			} else {
				undoBar.queue.remove(toast);
			}
		}

		@Subscribe
		public void onUndoAction(@NonNull Toast2.ActionEvent event) {
			if (undoBar == null) return;

			undoBar.show(event.toast, event.showNow);
		}

		@Subscribe
		public void onNewsLanguageEvent(NewsLanguageEvent event) {
			AuthorizedDomainsConfig aLanguage = StartActivity.newsLanguage;
		}

		@Subscribe
		public void onShowEulaRequested(EulaEvents.Show event) {
			if (eulaFragment != null) {
				return;
			}

			int eulaTextId = R.string.eula;
			EulaFragment fragment = new EulaFragment();
			boolean showAccept = showAcceptButton;
			Bundle args = new Bundle();
			args.putInt("textId", eulaTextId);
			args.putBoolean("showAcceptButton", showAccept);
			fragment.setArguments(args);

			eulaFragment = fragment;
			FragmentNavigator navigator = fragmentNavigator;
			DefaultTransition t = new DefaultTransition();
			Fragment currentFragment = navigator.stack.peek();
			navigator.stack.push(fragment);
			navigator.navigate(fragment, currentFragment, t,
					new AddFragmentTask2(
							navigator, currentFragment));
		}
	}

	/** Told by StartupDispatcher that the start has been dispatched to it (TaskRunnable8 kind 8). */
	public interface Callback {
		void onStartupDispatched();
	}
}
