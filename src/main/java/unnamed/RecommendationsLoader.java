/*
 * Builds a LookupState of language and region choices for a LoadingState. A Snapshot of supported,
 * recommended and preferred editions is read from the first BannerData notification source, then
 * LoaderCallback may add the app locale and maps each recommended locale to a recsys locale. When
 * an observed buffer updates, or a buffer in state 5 is inserted or removed, the snapshot is
 * reread and the load cancelled if it differs. A language preference change drops the cache and
 * posts a task, and a logout that follows a login cancels the load. The constructor registers
 * these listeners and subscribes to the buffers already present.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class RecommendationsLoader extends LoadingState<LookupState> {
    @Nullable
    public Snapshot snapshot;
    @NonNull
    public final ModuleListener listener = new ModuleListener();

    public final class ModuleListener implements SharedBuffer.Observer {
        @Override
        public final void onFocusChanged(SharedBuffer module) {
        }

        @Override
        public final void onUpdated(SharedBuffer module) {
            RecommendationsLoader.this.refreshSnapshot();
        }

        @Override
        public final void onVisibilityChanged(SharedBuffer module) {
        }
    }

    public final class PreferenceListener {
        /**
         * Set by a login and consumed by the next logout, which then cancels once; a logout
         * without an earlier login does nothing.
         */
        public boolean pending;

        @Subscribe
        public void markPending(SessionEvents.LoginEvent event) {
            this.pending = true;
        }

        @Subscribe
        public void flushPending(SessionEvents.LogoutEvent event) {
            if (this.pending) {
                this.pending = false;
                RecommendationsLoader.this.cancel();
            }
        }

        @Subscribe
        public void onLanguageChanged(@NonNull PrefChangeEvent event) {
            if ("recommendations_language_region".equals(event.key)) {
                // Dropping the cache forces the next LoaderCallback to reread the sources before
                // building its result.
                RecommendationsLoader.this.snapshot = null;
                ThreadUtils.postToMainThread(new DispatchRunnable19(
                        RecommendationsLoader.this,
                        4));
            }
        }
    }

    public final class LanguageModuleListener implements AdapterHolder.Listener {
        @Override
        public final void onItemAdded(@NonNull SharedBuffer item) {
        }

        @Override
        public final void onItemRemoved(@NonNull SharedBuffer item) {
            // Only buffers in state 5 are observed, matching the constructor's filter, so only
            // their removal unsubscribes and refreshes.
            if (item.state == 5) {
                item.removeObserver(RecommendationsLoader.this.listener);
                RecommendationsLoader.this.refreshSnapshot();
            }
        }

        @Override
        public final void onItemInserted(@NonNull SharedBuffer item) {
            if (item.state == 5) {
                item.addObserver(RecommendationsLoader.this.listener);
                RecommendationsLoader.this.refreshSnapshot();
            }
        }
    }

    /**
     * The whole load runs in the constructor, so the result is delivered before createTask returns
     * and cancel has nothing to stop.
     */
    public final class LoaderCallback implements Cancellable {
        public LoaderCallback(@NonNull LoadingState.ResultCallback callback) {
            if (RecommendationsLoader.this.snapshot == null) {
                RecommendationsLoader recommendationsLoader = RecommendationsLoader.this;
                recommendationsLoader.snapshot = RecommendationsLoader.currentSnapshot();
            }
            // With no BannerData source the result is null.
            if (RecommendationsLoader.this.snapshot == null) {
                callback.onResult(null);
                return;
            }
            // DEFAULT is never left in recommended: it is removed here, and the locale below is
            // added only when it is not DEFAULT. This edits the cached snapshot in place, so
            // refreshSnapshot later compares fresh data against the edited set.
            RecommendationsLoader.this.snapshot.recommended.remove(AuthorizedDomainsConfig.DEFAULT);
            AuthorizedDomainsConfig language = AppSettings.getSettings().getLocale();
            // The app locale is considered only when it is set, not in EXCLUDED, and not already
            // recommended.
            if (!(language == null || AuthorizedDomainsConfig.EXCLUDED.contains(
                    language) || RecommendationsLoader.this.snapshot.recommended.contains(language))) {
                // Recovery through applyVersionOnce is skipped only for an overridden locale whose
                // country is "ru"; every other locale that gets this far schedules it.
                if (!AppSettings.getSettings().isLocaleOverridden() || !"ru".equals(
                        language.country)) {
                    PrefsHelper.applyVersionOnce(PrefFile.GENERAL,
                            "last_app_ver_for_locale_recovered_in_slsm", new LocaleRecoveryTask(7,
                                    this, language));
                }
                if (!AuthorizedDomainsConfig.DEFAULT.equals(language)) {
                    RecommendationsLoader.this.snapshot.recommended.add(language);
                }
            }
            // Only recommended locales become candidates; the capacity also counts supported, but
            // those are never added. Order follows recommended, with an added app locale last.
            int capacity = RecommendationsLoader.this.snapshot.supported.size() +
                    RecommendationsLoader.this.snapshot.recommended.size();
            LinkedHashSet<AuthorizedDomainsConfig> candidates = new LinkedHashSet<>(capacity);
            candidates.addAll(RecommendationsLoader.this.snapshot.recommended);
            LinkedHashMap locales = new LinkedHashMap(candidates.size());
            for (AuthorizedDomainsConfig locale : candidates) {
                // Locales without a recsys mapping are left out of the map, yet they stay in the
                // recommended set that is passed alongside it.
                LanguageInfo recsysLocale = RecsysLocaleMap.findRecsysLocale(locale);
                if (recsysLocale != null) {
                    locales.put(locale, recsysLocale);
                }
            }
            callback.onResult(new LookupState(locales, Collections.emptySet(),
                    RecommendationsLoader.this.snapshot.recommended,
                    RecommendationsLoader.this.snapshot.preferred));
        }

        @Override
        public final void cancel() {
        }
    }

    /**
     * The fields cannot be reassigned, but the sets they hold can be edited, as LoaderCallback
     * does.
     */
    public static final class Snapshot {
        @NonNull
        public final LinkedHashSet<AuthorizedDomainsConfig> recommended;
        @Nullable
        public final AuthorizedDomainsConfig preferred;
        @NonNull
        public final HashSet<AuthorizedDomainsConfig> supported;

        public Snapshot(@NonNull AuthorizedDomainsConfig[] supported,
                 @NonNull AuthorizedDomainsConfig[] recommended,
                 @Nullable AuthorizedDomainsConfig preferred) {
            this.supported = new HashSet<>(Arrays.asList(supported));
            this.recommended = new LinkedHashSet<>(Arrays.asList(recommended));
            // A preferred edition that EXCLUDED contains is stored as null.
            if (preferred == null || AuthorizedDomainsConfig.EXCLUDED.contains(preferred)) {
                preferred = null;
            }
            this.preferred = preferred;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof Snapshot)) {
                return false;
            }
            Snapshot other = (Snapshot) o;
            // Equal when both sets match and preferred is equal or null on both sides; hashCode
            // sums the same parts, so equal snapshots hash alike.
            if (this.supported.equals(other.supported) &&
                    this.recommended.equals(other.recommended) && (
                    (this.preferred == null && other.preferred == null) ||
                            (this.preferred != null && this.preferred.equals(other.preferred)))) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            int i = 0;
            int hashCode = this.supported.hashCode() + this.recommended.hashCode();
            if (this.preferred != null) {
                i = this.preferred.hashCode();
            }
            return hashCode + i;
        }
    }

    @Nullable
    public static Snapshot currentSnapshot() {
        // Only the first language source (BannerData: supported and recommended editions, pushed
        // edition) is used. A fbdp_meta query with both country and lang replaces the pushed
        // edition as preferred. If either is missing, the pushed edition is kept.
        for (SourceInfo info : App.notifications().getSources(true)) {
            if (info instanceof BannerData) {
                BannerData source = (BannerData) info;
                AuthorizedDomainsConfig overridden = source.entry;
                AuthorizedDomainsConfig preferred = null;
                String meta = AppSettings.getSettings().getString("fbdp_meta");
                if (!TextUtils.isEmpty(meta)) {
                    String country = NewsUrlUtils.getStringQueryParam(meta, "country");
                    String language = NewsUrlUtils.getStringQueryParam(meta, "lang");
                    if (!(TextUtils.isEmpty(country) || TextUtils.isEmpty(language))) {
                        overridden = new AuthorizedDomainsConfig(country, language);
                    }
                }
                if (overridden != null) {
                    preferred = overridden;
                }
                // Supported editions come from the source's section items and recommended ones
                // from its cricket items.
                return new Snapshot(source.section.items,
                        source.cricket.items, preferred);
            }
        }
        return null;
    }

    public RecommendationsLoader(@NonNull ConnectivityMonitor context) {
        super(context);
        EventDispatcher2.register(new PreferenceListener());
        if (AppSettings.getSettings().isInitialized()) {
            Dispatcher.post(new DispatchTask(this, 8),
                    Dispatcher.MAIN_QUEUE);
        }
        AdapterHolder modules = App.notifications().getAdapterHolder();
        modules.addListener(new LanguageModuleListener());
        // Buffers present before the listener was added are subscribed here, with the same state 5
        // filter that LanguageModuleListener uses.
        for (SharedBuffer module : modules.items) {
            if (module.state == 5) {
                module.addObserver(this.listener);
            }
        }
    }

    @Override
    @NonNull
    public final Cancellable createTask(@NonNull LoadingState.ResultCallback callback) {
        return new LoaderCallback(callback);
    }

    public final void refreshSnapshot() {
        Snapshot freshSnapshot = currentSnapshot();
        // With no cache, the first refresh always stores and cancels; after that it does so only
        // when the fresh snapshot differs, including a change to null.
        if (this.snapshot == null || !this.snapshot.equals(freshSnapshot)) {
            this.snapshot = freshSnapshot;
            cancel();
        }
    }
}
