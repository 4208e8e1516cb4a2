/*
 * Keeps user JS rules in a private file and refreshes them from a news.conf config chosen by
 * language and country on the news feed host. RulesCache.load reads the file, and onLoaded stores
 * the parsed rules and then calls fetchNewsConfig. A successful HTTP response is handed to
 * rulesCache.saveAsync on the main thread. save parses it, posts the rules and rewrites the file,
 * or deletes the file when there is no body. CookieDialogListener fetches again when the
 * block_cookie_dialog setting turns on, and resets and restarts the cache when it turns off.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public final class UserJsRulesManager {

    @NonNull
    public final RulesCache rulesCache;
    /**
     * Field initializers run before the constructor body, so the loader already exists when start
     * is called there.
     */
    @NonNull
    private final RulesLoader rulesLoader = new RulesLoader(new RulesDataSource(this), null);
    @Nullable
    public AuthorizedDomainsConfig channelInfo;

    public UserJsRulesManager() {
        rulesCache = new RulesCache();
        rulesLoader.start();
        // Registers for setting-change events so the cookie-dialog toggle can trigger a fetch or a
        // reset.
        EventDispatcher2.register(new CookieDialogListener());
    }

    public final boolean hasPendingRules() {
        // Without channel info there is no language and country to build the config path, so
        // nothing counts as pending.
        if (channelInfo == null) return false;

        for (UserJsRules.RuleType type : UserJsRules.RuleType.values()) {
            // Returns true as soon as any rule type reports itself disabled; only when every type
            // is enabled is nothing pending.
            if (!type.isEnabled()) return true;
        }

        return false;
    }

    public final void fetchNewsConfig() {
        if (!hasPendingRules()) return;

        final var feedStore = new NewsFeedStore(App.appContext);
        var hosts = feedStore.getHosts();
        // Without feed hosts there is no base URL, so the fetch is skipped.
        if (hosts == null) return;

        // Locale.US keeps the formatting locale-independent. For example, language "en" and
        // country "us" give static/config/en/us/news.conf.
        var url = String.format(Locale.US, "static/config/%s/%s/news.conf",
                channelInfo.language, channelInfo.country);

        // appendEncodedPath adds the path as given, without percent-encoding its slashes.
        Uri uri = Uri.parse(hosts.newsFeedUrl.toString())
                .buildUpon()
                .appendEncodedPath(url)
                .build();
        var storageManager = App.okHttpClient();
        var call = storageManager.newCall(new Request.Builder().url(uri.toString()).method("GET", null).build());
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            // A failed request leaves the cached rules and the stored file as they are.
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // The response goes to the cache unread; its body is consumed later in
                // RulesCache.save.
                ThreadUtils.postToMainThread(() -> rulesCache.saveAsync(response));
            }
        });
    }

    public final class CookieDialogListener {
        @Subscribe
        public void onSettingChanged(PrefChangeEvent ev) {
            if ("block_cookie_dialog".equals(ev.key)) {
                // The new setting value is read back from AppSettings; the event only signals
                // which key changed.
                var blockCookieDialog = AppSettings.get().getBoolean("block_cookie_dialog");
                if (blockCookieDialog) {
                    fetchNewsConfig();
                } else {
                    // Turning the setting off resets the cache and starts it again with a null
                    // argument.
                    rulesCache.reset();
                    rulesCache.start(null);
                }
            }
        }
    }

    public final class RulesCache extends LoadTask {
        @Nullable
        public UserJsRules rules;

        @Override
        public final Object load() throws IOException {
            UserJsRules newRules = null;
            FileInputStream in = null;
            try {
                in = App.appContext.openFileInput(".user_js_rules");
                newRules = UserJsRules.read(in);
            } catch (FileNotFoundException ignored) {
            } finally {
                // Runs whether reading succeeded or threw, and is also reached when the stream is
                // still null.
                CloseQuietly.close(in);
            }
            return newRules;
        }

        @Override
        public final void onLoaded(@Nullable Object value) {
            var newRules = (UserJsRules) value;
            this.rules = newRules;
            fetchNewsConfig();
        }

        @Override
        public final void save(@Nullable Object result) throws IOException {
            FileOutputStream out = null;
            var response = (Response) result;
            // A null response or a missing body skips to the clearing path at the end of the
            // method.
            if (response != null && response.body() != null) {
                try {
                    // The body is read into memory once, so the same bytes can be parsed and then
                    // written to the file unchanged.
                    byte[] bytes = response.body().bytes();
                    InputStream in = new ByteArrayInputStream(bytes);
                    UserJsRules userRules = UserJsRules.read(in);
                    // Only bytes that parse into rules are stored, and the rules are posted to the
                    // main thread before the file is rewritten.
                    if (userRules != null) {
                        ThreadUtils.runOnMainThread(new RulesLoaded(5, this, userRules));

                        // stream will be closed in finally block
                        out = App.appContext.openFileOutput(".user_js_rules", Context.MODE_PRIVATE);
                        out.write(bytes);
                    }
                } catch (IOException | OutOfMemoryError e) {
                } finally {
                    CloseQuietly.close(out);
                }

                // Returning here skips the delete, so a response that fails to parse or throws
                // leaves the previous file in place.
                return;
            }
            // With no usable response, a main-thread runnable is dispatched and the stored rules
            // file is removed.
            ThreadUtils.runOnMainThread(new DispatchRunnable6(this, 9));
            new File(App.appContext.getFilesDir(), ".user_js_rules").delete();
        }
    }
}
