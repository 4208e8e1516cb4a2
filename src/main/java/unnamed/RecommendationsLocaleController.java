/*
 * Chooses the recommendations locale whenever the loader delivers a lookup result, and publishes
 * it as a LocaleState. createTask builds a LocaleListener, which registers itself with
 * localeSource. Its onLoaded tries three sources in turn: the saved locale, the lookup's
 * currentKey, then the resolver's desired locale. It then filters the choice, derives a fallback
 * from the system locales, hands the state to the callback, and posts persistLocale to the main
 * thread when the choice differs from the saved one. While setActive has turned the controller
 * off, loads are only marked in pendingRefresh.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.Lazy;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.settings.SettingsManager;

import j$.util.Objects;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class RecommendationsLocaleController extends LoadingState<LocaleState> {
    @NonNull
    public final RecommendationsLoader localeSource;
    /**
     * When false, onLoaded sets pendingRefresh instead of selecting; only setActive changes it.
     */
    public boolean enabled = true;
    public boolean pendingRefresh;

    public RecommendationsLocaleController(@NonNull ConnectivityMonitor loadingStateListener,
                                           @NonNull RecommendationsLoader localeSource) {
        super(loadingStateListener);
        this.localeSource = localeSource;
    }

    public static void persistLocale(@NonNull AuthorizedDomainsConfig language) {
        SettingsManager settings = AppSettings.getSettingsManager();

        // Read before the write below, so a new user without a saved locale sends the preload
        // report, and runIfNotApplied limits it to one per app version.
        boolean shouldNotifyServer = settings.isNewUser()
                && settings.getRecommendationsLocale() == null;

        if (shouldNotifyServer) {
            NewsFeedBackend backend = App.appState().getNewsFeedBackend();
            if (AppSettings.getSettingsManager().getRecommendationsLocale() == null) {
                PreloadPageMap preloadTracker = backend.preloadPages;
                if (preloadTracker != null) {
                    PrefsHelper.runIfNotApplied(PrefFile.NEWSFEED, "report_preload_for_new_user_in_NUPM",
                            () -> preloadTracker.reportPreload(language));
                }
            }
        }

        // Stored as country, colon, language; e.g. country "de" with language "fr" is saved as
        // "de:fr".
        settings.setString("recommendations_language_region", language.country + ":" + language.language);
    }

    @NonNull
    @Override
    public final LoadingState.Cancellable createTask(@NonNull LoadingState.ResultCallback loadingStateListener) {
        return new LocaleListener(loadingStateListener);
    }

    public final class LocaleListener implements LoadingState.Cancellable, LoadCallback {
        @NonNull
        public final LoadingState.ResultCallback callback;

        public LocaleListener(@NonNull LoadingState.ResultCallback callback) {
            this.callback = callback;
            // Registering in the constructor means a task listens as soon as createTask builds it;
            // cancel unregisters the same instance.
            RecommendationsLocaleController.this.localeSource.addCallback(this);
        }

        @Override
        public final void cancel() {
            RecommendationsLocaleController.this.localeSource.removeCallback(this);
        }

        @Override
        public final void onFailed() {
            // Calls the controller's inherited cancel, not this listener's cancel.
            RecommendationsLocaleController.this.cancel();
        }

        @Override
        public final void onLoaded(@Nullable Object result) {
            LookupState lookupState = (LookupState) result;
            SettingsManager settings = AppSettings.getSettingsManager();

            // Checked before the null test, so a load that arrives while inactive is remembered
            // even if it carried no result.
            if (!enabled) {
                pendingRefresh = true;
                return;
            }

            if (lookupState == null) {
                return;
            }

            // A new LinkedHashMap keeps the lookup map's iteration order, and later checks and the
            // published state use this copy.
            Map remoteLocales =
                    new LinkedHashMap<>(lookupState.lookupMap);

            LocaleResolver resolver = new LocaleResolver(remoteLocales.keySet());

            // The desired locale is read through desiredValue.get in the branches below; the later
            // hasValue checks decide whether it is logged and used as the fallback hint.
            Lazy<AuthorizedDomainsConfig> desiredValue =
                    new ProviderLazy(resolver);

            AuthorizedDomainsConfig saved = settings.getRecommendationsLocale();

            // Best case: keep the saved locale if it is not excluded and still offered.
            boolean fallbackNeeded = false;
            AuthorizedDomainsConfig currentLocale = lookupState.currentKey;

            LocaleSource selectedResolutionSource = LocaleSource.SAVED;
            AuthorizedDomainsConfig selectedLanguage;

            if (saved != null && !AuthorizedDomainsConfig.EXCLUDED.contains(saved) && remoteLocales.containsKey(saved)) {
                selectedLanguage = saved;
            } else {
                // Second best case: keep the fallback locale of the lookup, unless it is the
                // default locale and the desired locale is another language of the same region.

                selectedResolutionSource = LocaleSource.FALLBACK;

                // Given the first test, the second reduces to the current language equalling the
                // default language. So this is true only when currentKey has the default's country
                // and language and the desired locale has that country with another language: a
                // default (c, a), a current (c, a) and a desired (c, b) give true, and the desired
                // locale wins.
                fallbackNeeded = currentLocale != null &&
                        currentLocale.country.equals(AuthorizedDomainsConfig.DEFAULT.country) &&
                        (!currentLocale.country.equals(AuthorizedDomainsConfig.DEFAULT.country) || currentLocale.language.equals(AuthorizedDomainsConfig.DEFAULT.language)) &&
                        desiredValue.get().country.equals(AuthorizedDomainsConfig.DEFAULT.country) &&
                        !desiredValue.get().language.equals(AuthorizedDomainsConfig.DEFAULT.language);

                // currentKey is kept only when it is offered and not overridden by the rule above.
                if (currentLocale != null && remoteLocales.containsKey(currentLocale) && !fallbackNeeded) {
                    selectedLanguage = currentLocale;
                } else {
                    // Third best case: resolve a new region setting.
                    selectedResolutionSource = LocaleSource.RESOLVED;

                    selectedLanguage = desiredValue.get();
                }

                // Drop the default locale, the regions listed below, and English for regions
                // in the duplicate set other than us and ca.
                if (selectedLanguage != null) {
                    List<String> dupeRegionListWithNoUniqueLanguage = Arrays.asList("dz", "ma");
                    // Any null set in this block makes the method return below without publishing;
                    // the default locale and the listed countries are always dropped here.
                    if (!AuthorizedDomainsConfig.DEFAULT.equals(selectedLanguage)
                            && !dupeRegionListWithNoUniqueLanguage.contains(selectedLanguage.country)) {
                        if ("en".equals(selectedLanguage.language)) {
                            Set<String> dupeLanguages = LanguageList.findDuplicateNames(lookupState.lookupMap);
                            List<String> knownMultiRegionLanguages = Arrays.asList("us", "ca");
                            // English is dropped for a country in the set that findDuplicateNames
                            // returns, unless the country is us or ca; en for ca is kept even if
                            // ca is in that set.
                            if (!(knownMultiRegionLanguages.contains(selectedLanguage.country)) && dupeLanguages.contains(selectedLanguage.country)) {
                                selectedLanguage = null;
                            }
                        }
                    } else {
                        selectedLanguage = null;
                    }
                }
            }

            // A saved locale that is no longer offered is logged with the chosen values; hasValue
            // avoids resolving the desired locale just for the message.
            if (saved != null && !remoteLocales.containsKey(saved)) {
                String detail = String.format(
                        "oldSelected: %s, settings fallback: %s, desiredRegion: %s, selected: %s",
                        saved, currentLocale, desiredValue.hasValue() ? desiredValue.get() : null, selectedLanguage);
                PrefsHelper.runIfNotApplied(PrefFile.NEWSFEED, "report_locale_not_found_in_LSM",
                        () -> ErrorReporter.report(new LoggedException("Locale not Found in LSM. " + detail + " " + remoteLocales)));
            }

            // The callback is not invoked when no offered locale was chosen.
            if (selectedLanguage == null || !remoteLocales.containsKey(selectedLanguage)) {
                return;
            }

            AuthorizedDomainsConfig desiredLanguage = desiredValue.hasValue() ? desiredValue.get() : selectedLanguage;
            // Tries the primary system locale mapped by full locale and then by language, keeping
            // the first candidate that resolver accepts. After that it tries the desired or
            // selected locale, and finally the FALLBACK constant, so fallbackLanguage is never
            // null in the state.
            Locale locale = LocaleUtils.getPrimaryLocale(LocaleUtils.getSystemLocales());
            AuthorizedDomainsConfig fallbackLanguage = null;
            for (AuthorizedDomainsConfig candidate : Arrays.asList(LocaleMapping.forLocale(locale), LocaleMapping.forLanguage(locale))) {
                fallbackLanguage = resolver.resolve(candidate);
                if (fallbackLanguage != null) {
                    break;
                }
            }
            if (fallbackLanguage == null) {
                fallbackLanguage = desiredLanguage != null ? resolver.resolve(desiredLanguage) : null;
            }
            if (fallbackLanguage == null) {
                fallbackLanguage = AuthorizedDomainsConfig.FALLBACK;
            }

            LocaleState localeState = new LocaleState(remoteLocales,
                    lookupState.pendingSet, lookupState.activeSet,
                    selectedLanguage, selectedResolutionSource, fallbackLanguage);
            // The state is published before the change is persisted.
            callback.onResult(localeState);

            if (!(Objects.equals(saved, selectedLanguage))) {
                // Copied into a local because selectedLanguage is reassigned above and cannot be
                // captured by the lambda.
                AuthorizedDomainsConfig newLanguage = selectedLanguage;
                ThreadUtils.postToMainThread(() -> persistLocale(newLanguage));
            }
        }
    }

    public final void setActive(boolean active) {
        // Repeating the current value does nothing, so pendingRefresh is only consumed on a real
        // switch to active.
        if (enabled == active) {
            return;
        }

        enabled = active;
        SettingsManager settings = AppSettings.getSettingsManager();

        if (active && pendingRefresh) {
            // Cleared even when a locale is saved; cancel is posted to the main thread only when
            // none is saved.
            pendingRefresh = false;

            boolean shouldResolveAutomatically = settings.getRecommendationsLocale() == null;
            if (shouldResolveAutomatically) {
                ThreadUtils.postToMainThread(this::cancel);
            }
        }
    }
}
