/*
 * Loads the news category list for the current locale. start opens a CategoryLoadSession. The
 * session reads the cached categories and their saved version and locales on a background task,
 * then asks the locale controller for a locale. With a locale, fetchCategories either returns the
 * cached list or requests a fresh one from the news server. saveCategories stores the response in
 * preferences, rewrites the category table and checks again. Each session reports at most once
 * through its callback; the done flag guards this, and cancel also sets it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.utilities.AsyncTask;
import com.opera.android.utilities.AsyncTaskExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class CategoryLoader extends LoadingState<CategoryResult> {

    /**
     * Queried to build the cached data and rewritten in full after a fresh list arrives.
     */
    public final CategoryRepository repository;
    /**
     * Its listenerFactory queue sends the category list request.
     */
    public final QueuedListenerOwner network;
    /**
     * Asked for the locale once the cached data has loaded; it answers through onLoaded or
     * onFailed.
     */
    public final RecommendationsLocaleController store;

    public CategoryLoader(@NonNull TaskDispatcher dispatcher, @NonNull QueuedListenerOwner network,
                      @NonNull CategoryRepository repository, @NonNull RecommendationsLocaleController store) {
        super(dispatcher);
        this.repository = repository;
        this.network = network;
        this.store = store;
    }

    @Override
    @NonNull
    public LoadingState.Cancellable start(@NonNull LoadingState.Callback callback) {
        // Each call creates an independent session, which starts its background load inside its
        // constructor.
        return new CategoryLoadSession(callback);
    }

    public static final class CategoryData {
        @NonNull
        public final List<Category> items;
        @NonNull
        public final AuthorizedDomainsConfig translationLocale;
        @NonNull
        public final AuthorizedDomainsConfig locale;
        @Nullable
        public final String version;

        /**
         * Reads preferences and the repository, and runs on a background thread from
         * LoadCategoriesTask. The repository is queried only when a non-empty version is saved;
         * otherwise the items are an empty list. Each locale is built only when both its language
         * and region are saved, else it is null.
         */
        public CategoryData(@NonNull CategoryRepository repository) {
            Handler mainHandler = ThreadUtils.mainHandler;
            PreferenceGroup group = PreferenceGroup.DISCOVER_SETTINGS;
            version = App.prefsFor(group).getString("categories_version", null);
            items = TextUtils.isEmpty(version) ?
                    Collections.emptyList() :
                    repository.query(true, false, false);
            PreferenceGroup.Preferences translationPrefs = App.prefsFor(group);
            String translationLanguage = translationPrefs.getString("categories_trans_lang", null);
            String translationRegion = translationPrefs.getString("categories_trans_region", null);
            // AuthorizedDomainsConfig takes the region first and the language second.
            translationLocale = translationLanguage != null && translationRegion != null ?
                    new AuthorizedDomainsConfig(translationRegion, translationLanguage) : null;
            PreferenceGroup.Preferences localePrefs = App.prefsFor(group);
            String language = localePrefs.getString("categories_lang", null);
            String region = localePrefs.getString("categories_region", null);
            locale = language != null && region != null ?
                    new AuthorizedDomainsConfig(region, language) : null;
        }

        public CategoryData(@NonNull ArrayList<Category> items,
                            @NonNull AuthorizedDomainsConfig translationLocale,
                            @NonNull AuthorizedDomainsConfig locale, @Nullable String version) {
            this.items = items;
            this.translationLocale = translationLocale;
            this.locale = locale;
            this.version = version;
        }
    }

    public final class CategoryLoadSession implements LoadingState.Cancellable, LoadCallback {

        /**
         * The locale of the request in flight; while it is non-null, fetchCategories sends no
         * second request.
         */
        @Nullable
        public LocaleState pendingRequest;
        /**
         * Filled by LoadCategoriesTask before the locale is requested, then replaced by
         * saveCategories with the server's list.
         */
        @NonNull
        public CategoryData categories;
        @NonNull
        public final LoadingState.Callback callback;
        /**
         * Set by cancel or by the first result; every later result is dropped and no new request
         * starts.
         */
        public boolean done;

        public CategoryLoadSession(@NonNull LoadingState.Callback callback) {
            this.callback = callback;
            AsyncTaskExecutor.execute(new LoadCategoriesTask(), new Void[0]);
        }

        @Override
        public void cancel() {
            // Only sets the flag; a running task or request still completes, but its result is
            // discarded.
            done = true;
        }

        @Override
        public void onLoaded(@Nullable Object locale) {
            // A null locale ends the session with a null result.
            LocaleState state = (LocaleState) locale;
            if (state == null) {
                if (!done) {
                    done = true;
                    callback.onResult(null);
                }
            } else {
                fetchCategories(state);
            }
        }

        @Override
        public void onFailed() {
            // A failed locale lookup reloads the whole loader on the main thread; this session
            // sends no result itself.
            ThreadUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    CategoryLoader.this.reload();
                }
            });
        }

        public void saveCategories(String version, ArrayList<Category> categories) {
            // pendingRequest is cleared before anything else, so a later fetchCategories can send
            // another request.
            LocaleState state = pendingRequest;
            pendingRequest = null;
            if (done) {
                return;
            }
            if (categories == null) {
                if (!done) {
                    done = true;
                    callback.onResult(null);
                }
                return;
            }
            AuthorizedDomainsConfig translationLocale;
            AuthorizedDomainsConfig locale;
            // The new data pairs the received list with the locales it was requested for, and the
            // same values are persisted below.
            this.categories = new CategoryData(
                    categories, translationLocale = state.translationLocale, locale = state.locale, version);
            CategoryRepository repository = CategoryLoader.this.repository;
            PreferenceGroup.Preferences prefs = App.prefsFor(PreferenceGroup.DISCOVER_SETTINGS);
            PreferenceGroup.Preferences.Editor editor = prefs.new Editor();
            editor.putString("categories_version", version);
            editor.putString("categories_lang", locale.language);
            editor.putString("categories_region", locale.region);
            editor.putString("categories_trans_lang", translationLocale.language);
            editor.putString("categories_trans_region", translationLocale.region);
            editor.commit(true);
            // Rewrite the whole category table in one batch.
            int i = 0;
            // The new rows cover the received categories plus otherCategories; the HashSet drops
            // duplicates. For example, received [A, B] and others [B, C] give three rows: A, B and
            // C.
            List<Category> otherCategories = repository.query(false, false, true);
            Collection markedCategories = repository.query(false, true, true);
            ArrayList ordered = CollectionUtils.merge(categories, repository.query(true, false, false));
            HashSet<Category> all = new HashSet<>();
            all.addAll(categories);
            all.addAll(otherCategories);
            ContentValues[] values = new ContentValues[all.size()];
            for (Category category : all) {
                // Each row records whether the category is in the received list, whether it is in
                // markedCategories, and its index in the merged order; indexOf gives -1 for a
                // category missing from it.
                values[i] = CategoryRepository.toContentValues(category, categories.contains(category),
                        markedCategories.contains(category), ordered.indexOf(category));
                i++;
            }
            ContentResolver contentResolver = repository.context.getContentResolver();
            Uri uri = CategoryTable.CONTENT_URI;
            // All rows are deleted first, then the full set is inserted.
            contentResolver.delete(uri, null, null);
            contentResolver.bulkInsert(uri, values);
            // The check runs again with the saved data. With a non-empty version and the same
            // locales, it delivers the new list; with an empty version, it requests again.
            fetchCategories(state);
        }

        public void fetchCategories(@Nullable LocaleState state) {
            if (state == null || done) return;

            // A null or empty version always forces a server request.
            boolean reloadCategories = TextUtils.isEmpty(categories.version);

            // Cached categories are reused unless the locale they were loaded for has changed.
            if (!reloadCategories) {
                NewsSettings settings = AppSettings.getNewsSettings();
                settings.load();
                // Locales are compared only when the news settings mode has ordinal 1; in other
                // modes a cached list is reused whatever the locale.
                if (settings.mode.ordinal() == 1) {
                    reloadCategories = !state.translationLocale.equals(categories.translationLocale) ||
                            !state.locale.equals(categories.locale);
                }
            }

            if (reloadCategories) {
                // Only one request is in flight at a time; a call while one is pending waits for
                // saveCategories to run the check again.
                if (pendingRequest == null) {
                    pendingRequest = state;
                    QueuedListenerOwner.RequestQueue queue = network.listenerFactory;
                    Uri.Builder builder = new Uri.Builder();
                    // language comes from the translation locale and country_language from
                    // locale.toString().
                    builder.scheme(NewsServer.scheme).encodedAuthority(NewsServer.authority).path("/api/1.0/category/list")
                            .appendQueryParameter("language", state.translationLocale.language)
                            .appendQueryParameter("country_language", state.locale.toString());
                    ApiRequest request = new ApiRequest(builder.build().toString());
                    request.retryable = true;
                    // The callback holds this session, and the response reaches it through
                    // saveCategories.
                    queue.send(request, new CategoryRequestCallback(this, 0));
                }
            } else {
                // The result pairs the requested locale with the cached items.
                CategoryResult result =
                        new CategoryResult(state, categories.items);
                if (!done) {
                    done = true;
                    callback.onResult(result);
                }
            }
        }

        public final class LoadCategoriesTask extends AsyncTask {

            @Override
            @NonNull
            public Object doInBackground(Object[] params) {
                return new CategoryData(repository);
            }

            @Override
            public void onPostExecute(@NonNull Object result) {
                // Runs after the background read; the cached data is stored first, because
                // fetchCategories reads it once the locale arrives.
                categories = (CategoryData) result;
                if (!done) {
                    store.requestLocale(CategoryLoadSession.this);
                }
            }
        }

    }
}
