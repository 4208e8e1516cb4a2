/*
 * Keeps the app's operating-activity items and decides when each one is shown or hidden.
 * ProfileListener watches the source loader for endpoint changes (device id, feed URL, locale,
 * token), restores cached state or triggers fetchRemote, and bumps generation so callbacks built
 * earlier can be told apart. filterItems sorts every item by type, time window and show counts
 * into requests, collectItems builds them, and dispatchRequest turns each one into a posted event,
 * an image preload or a hint. Shown counters and removals are written through the SyncScheduler
 * store executor, refreshTask reschedules fetches on the main thread, and task-channel reports are
 * batched into one JSON POST.
 */
package unnamed;


import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.Lazy;
import com.opera.android.PermissionChecker;
import com.opera.android.InitGate;
import com.opera.android.annotations.ForceKeep;
import com.opera.android.news.newsfeed.internal.NewsFeedSystemReceiver;
import com.opera.android.news.social.media.widget.VideoPlayer;
import com.opera.android.settings.SettingsManager;
import com.opera.android.utilities.StringUtils;

import j$.util.Objects;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OperatingActivitiesManager {

    /**
     * Passed to SignatureUtils.sign in buildActivityUrl, together with the token, device id,
     * country and timestamp joined into one string.
     */
    private static final String SIGNATURE_KEY = "YOUR_ACTIVITY_SIGNATURE_KEY";

    /**
     * Placed between the user id and the timestamp in the string that sendReports hashes with MD5
     * to build the "sig" field.
     */
    private static final String REPORT_SALT = "YOUR_REPORT_SALT";

    /** Pending requests due within this time are shown at once rather than given a job of their own. */
    public static final long LOOKAHEAD_MS = TimeUnit.SECONDS.toMillis(1);

    /** The wait of the job of a request whose due time has already passed. */
    public static final long DEFAULT_DELAY_MS = TimeUnit.SECONDS.toMillis(1);

    /**
     * Registered with the feed host the first time a locale is set. When a different user object
     * arrives, it stores that user and starts a new config fetch.
     */
    @NonNull
    private final FeedHost.TokenListener accountListener;

    /**
     * Posted by scheduleDefault and scheduleRefresh. It first cancels its own pending posts, so
     * running it directly does not leave a second copy queued.
     */
    @NonNull
    public final Runnable refreshTask;

    /**
     * Filled by filterItems under keys of the form "type_category" with the surviving children of
     * type 600 and 610 items. getGroupedItems reads it back.
     */
    @NonNull
    public final HashMap<String, List<NewsItem2>> groupedItems;

    /**
     * Holds the hash codes of reports already queued by scheduleReport. A later report with the
     * same hash is dropped, even after an upload, because reset does not clear this set.
     */
    @NonNull
    public final Set<Integer> reportedHashes;

    /**
     * Reports waiting for upload. sendReports copies it into a list, and the upload callback hands
     * that list on.
     */
    @NonNull
    public final Set<PendingReport> pendingReports;

    /**
     * Requests gathered by reload for the ScheduledTaskRunner it posts. removeRequest takes
     * entries out of it.
     */
    @NonNull
    public final ArrayList<NewsRequest> pendingItems;

    /**
     * The last active request of a pop-up type (100–104 or 400) that could not be shown because no
     * permission checker was set or the checker refused. reload and reset clear it.
     */
    @Nullable
    public NewsRequest pendingRequest;

    /**
     * Controller for the channel 3 hint used by showHint. It is created on first use.
     */
    @NonNull
    public final Lazy<ToggleState> hintController;

    /**
     * Controller for the channel 2 bubble used by updateBubble. It is created on first use.
     */
    @NonNull
    public final Lazy<BubbleController> bubbleController;

    /**
     * Set by RefreshEvent. The two image flags record, in the type 400 branch of dispatchRequest,
     * whether each image of the first visible item was cached. dataChanged is set whenever
     * ProfileListener sees a new endpoint.
     */
    public boolean refreshRequested;
    public boolean firstImageLoaded;
    public boolean secondImageLoaded;
    public boolean dataChanged;

    /**
     * hasPermission only tests that this is non-null. Pop-up types also need check(false) to
     * return true.
     */
    @Nullable
    public PermissionChecker permissionChecker;

    /**
     * Incremented whenever the endpoint configuration changes, so that responses
     * for outdated configurations can be told apart.
     */
    public int generation;

    /**
     * Guard so that only one fetchRemote request is in flight. ProfileListener clears it on a
     * config change.
     */
    public boolean fetching;
    public boolean resetFlag;
    /**
     * Guard for fetchSecondary, used the same way as fetching.
     */
    public boolean fetchingSecondary;
    /**
     * Set on the main thread before a report upload and cleared by the OkHttp callback, which runs
     * on another thread. That is why it is volatile.
     */
    public volatile boolean syncing;

    /**
     * Token taken from the endpoint and sent with every request. url and locale are the endpoint's
     * feed URL and language region, and most methods return early while either one is null.
     */
    @Nullable
    public String source;

    @Nullable
    public URL url;

    @Nullable
    public AuthorizedDomainsConfig locale;

    @Nullable
    public UserInfo account;

    /**
     * User id from the loaded endpoint. It stays "" until the first load.
     */
    @NonNull
    public String deviceId;

    /**
     * Install-referrer values. fillReferrer loads them from prefs when they are empty, and
     * onInstallReferrer overwrites them.
     */
    @NonNull
    public String referrer;

    @NonNull
    public String refData;

    /**
     * Every known activity item, keyed by id. dispatchRequest ignores requests for ids that are
     * not here.
     */
    @NonNull
    public final HashMap<String, NewsItem2> itemsById;

    /**
     * Winning type 302 and type 304 items. They are rebuilt only when filterItems runs with
     * setTips set.
     */
    @NonNull
    public final ArrayList<NewsItem2> settingItems;

    @NonNull
    public final ArrayList<NewsItem2> tipItems;

    /**
     * Null until a config is loaded, and set back to null by reset. Most request builders bail out
     * while it is null.
     */
    @Nullable
    public ActivitySettings settings;

    /**
     * Type 400 items that are inside their time window and carry all six tip child types.
     * refreshVisible rebuilds this list and sorts it with orderComparator.
     */
    @NonNull
    public final ArrayList<NewsItem2> visibleItems;

    /**
     * True after construction and after reset, and false once reload runs. filterItems only picks
     * a pop-up float item while this is true.
     */
    public boolean idle;

    @NonNull
    public final ArrayList<NewsItem2> history;

    /**
     * priorityComparator sorts the requests that filterItems returns. sortComparator sorts the
     * setting, tip and grouped lists and their children. orderComparator sorts visibleItems.
     */
    @NonNull
    public final PriorityComparator priorityComparator;

    @NonNull
    public final PriorityComparator sortComparator;

    @NonNull
    public final PriorityComparator displayComparator;

    @NonNull
    public final PriorityComparator orderComparator;

    /**
     * Set by CancelEvent. The next active filterItems pass then skips dispatching the chosen
     * pop-up item once and clears the flag.
     */
    public boolean skipNextUpdate;

    /**
     * Stamped at the start of every fetchRemote call, even one that returns early. Setting it to 0
     * on a config change makes the next scheduleRefresh run at once, because the elapsed time then
     * exceeds any interval.
     */
    public long lastUpdateTime;

    /** Users who won shake rewards lately (avatar url, nickname, time), shown by the shake reward page's scroller. */
    public final ArrayList<ExpiringToken> rewardedUsers = new ArrayList<>();

    /** Takes the "rewarded_users" list of an activity answer ({avatar, nickname, time}); an answer without one leaves it. */
    public final void readRewardedUsers(@Nullable JSONObject response) {
        JSONArray users = response != null ? response.optJSONArray("rewarded_users") : null;
        if (users == null) {
            return;
        }
        // The list is cleared only after a "rewarded_users" array is found, so an answer without
        // the key keeps the previous users, while an empty array clears them.
        rewardedUsers.clear();
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            // Entries without a nickname are skipped. A missing avatar becomes "" and a missing
            // time becomes 0, following the org.json opt defaults.
            if (user != null && !TextUtils.isEmpty(user.optString("nickname"))) {
                rewardedUsers.add(new ExpiringToken(user.optString("avatar"), user.optString("nickname"), user.optLong("time")));
            }
        }
    }

    /**
     * Created and registered at most once, by registerProfileListener. The field keeps the
     * instance referenced.
     */
    @Nullable
    @ForceKeep
    private ProfileListener profileListener;

    /**
     * Composite key used in filterItems so that candidates sharing a (key, id) pair collapse to
     * one entry. Both fields take part in equality, and a null key equals only another null key.
     */
    public static final class TaskKey {
        @Nullable
        public final String key;

        public final int id;

        public TaskKey(@Nullable String key, int id) {
            this.key = key;
            this.id = id;
        }

        @Override
        public boolean equals(Object other) {
            if (other instanceof TaskKey) {
                TaskKey that = (TaskKey) other;
                return id == that.id && Objects.equals(key, that.key);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Seeded with 17 * 31 = 527. For example, a null key with id 3 hashes to 527 * 31 + 3
            // = 16340.
            return (527 + ((key == null) ? 0 : key.hashCode())) * 31 + id;
        }
    }

    /**
     * Replaces the stored item when none exists, when the new one has a higher priority, or when
     * it was last shown earlier. Either test alone is enough: stored (priority 5, shown at 100)
     * loses to new (priority 3, shown at 50).
     */
    public static void putBest(@NonNull HashMap<TaskKey, NewsItem2> map, @NonNull TaskKey key, @NonNull NewsItem2 value) {
        NewsItem2 best = map.get(key);
        if (best == null || value.priority > best.priority || value.lastShowTime < best.lastShowTime) {
            map.put(key, value);
        }
    }

    /**
     * Idempotent. The first call creates the listener and adds it to the source loader, and later
     * calls do nothing.
     */
    public static void registerProfileListener(OperatingActivitiesManager manager) {
        if (manager.profileListener == null) {
            manager.profileListener = manager.new ProfileListener();
            App.appState().getNewsFeedBackend().sourceLoader.addListener(manager.profileListener);
        }
    }

    public static FeedHost.TokenListener getAccountListener(OperatingActivitiesManager manager) {
        return manager.accountListener;
    }

    /**
     * Runs filterItems with setTips and active both false, so the setting, tip and grouped lists
     * stay untouched and no pop-up is dispatched. It then dispatches each returned request with
     * increase false, so show counts do not grow.
     */
    public static void processList(OperatingActivitiesManager manager, ArrayList<NewsItem2> items) {
        if (!items.isEmpty()) {
            ArrayList<NewsRequest> requests = manager.filterItems(items, false, false);

            if (requests != null) {
                for (NewsRequest request : requests) {
                    manager.dispatchRequest(request, false);
                }
            }
        }
    }

    /**
     * Reacts to source-loader results. On failure it re-adds itself to wait for the next load. On
     * success it compares the loaded endpoint with the stored one and acts only when something
     * differs.
     */
    public final class ProfileListener implements LoadCallback {
        @Override
        public void onFailed() {
            App.appState().getNewsFeedBackend().sourceLoader.addListener(this);
        }

        @Override
        public void onLoaded(@Nullable Object result) {
            CachedRequest req = (CachedRequest) result;
            if (req == null) {
                return;
            }

            boolean cfgChanged = false;
            // A change in any one of the device id, feed URL, locale or token counts as a new
            // configuration.
            if (!TextUtils.equals(req.userId, deviceId)
                    || !req.endpoint.newsFeedUrl.equals(url)
                    || !Objects.equals(req.endpoint.languageRegion, locale)
                    || !TextUtils.equals(req.endpoint.fbtToken, source)) {
                cfgChanged = true;
            }

            if (cfgChanged) {
                // The previous locale tells a first load (null) apart from a switch, and reset
                // needs it to address the old items.
                AuthorizedDomainsConfig prev = locale;
                deviceId = req.userId;
                url = req.endpoint.newsFeedUrl;
                locale = req.endpoint.languageRegion;
                source = req.endpoint.fbtToken;

                // Bumped so that callbacks created with the older generation value can be told
                // apart from ones for the new endpoint.
                generation++;

                // Clears the in-flight guards so requests for the new endpoint are not blocked by
                // ones started for the old one.
                fetching = false;
                resetFlag = false;
                fetchingSecondary = false;
                lastUpdateTime = 0;

                dataChanged = true;

                // First configuration: listen for account changes, then either fetch at once or
                // restore the state cached earlier.
                if (prev == null) {
                    App.appState().getNewsFeedBackend().feedHost.addTokenListener(
                            getAccountListener(OperatingActivitiesManager.this));

                    String token = App.prefsFor(PrefFile.OPERATING_ACTIVITIES).getString("token", "");

                    // No stored token means nothing usable was cached, so the config is fetched
                    // remotely.
                    if (TextUtils.isEmpty(token)) {
                        fetchRemote();
                    } else {
                        // Parses the stored comma-separated update types and skips empty or
                        // non-numeric parts. For example, "1,,x,3" yields [1, 3].
                        String[] typesStr = App.prefsFor(PrefFile.OPERATING_ACTIVITIES).getString("update_type", "").split(",");

                        ArrayList<Integer> types = new ArrayList<>();

                        for (String typeStr : typesStr) {
                            if (TextUtils.isEmpty(typeStr)) continue;

                            try {
                                types.add(Integer.valueOf(typeStr));
                            } catch (NumberFormatException ignored) {
                            }
                        }

                        int updateTime = App.prefsFor(PrefFile.OPERATING_ACTIVITIES).getInt("update_time", 60);
                        int defUpdateTime = App.prefsFor(PrefFile.OPERATING_ACTIVITIES).getInt("update_time", 30);

                        // locale was just copied from the endpoint. If it is null there is no
                        // state to load, so only the default refresh timer is set.
                        if (locale == null) {
                            scheduleDefault();
                        } else {
                            ArrayList<EventInterval> eventConfig = new ArrayList<>();

                            try {
                                // Reads the stored JSON array of {eventType, interval}. An empty
                                // or invalid string adds nothing, and a bad entry stops parsing
                                // while keeping the entries read before it.
                                JSONArray arr = new JSONArray(App.prefsFor(PrefFile.OPERATING_ACTIVITIES).getString("events", ""));

                                for (int i = 0; i < arr.length(); ++i) {
                                    JSONObject event = arr.getJSONObject(i);
                                    eventConfig.add(new EventInterval(event.getInt("eventType"), event.getInt("interval")));
                                }
                            } catch (JSONException ignored) {
                            }

                            SyncScheduler scheduler = SyncScheduler.getInstance();
                            CachedStateCallback callback = new CachedStateCallback(
                                    OperatingActivitiesManager.this,
                                    token,
                                    types,
                                    updateTime,
                                    defUpdateTime,
                                    eventConfig);
                            AuthorizedDomainsConfig currentLocale = locale;
                            SyncExecutor store = scheduler.store;
                            // Loads the cached state on the store executor. CachedStateCallback
                            // receives it along with the stored token, update types, times and
                            // events.
                            store.executor.submit(new LoadStateTask(store, callback, currentLocale, null));
                        }
                    }
                } else {
                    // Endpoint switch: announce the reset, withdraw the old items under the
                    // previous locale, then fetch the config for the new one.
                    EventDispatcher2.post(new ResetEvent());

                    reset(prev);

                    fetchRemote();
                }
            }
        }
    }

    public OperatingActivitiesManager() {
        accountListener = (user) -> {
            // Compares by reference, so only a different user object triggers a new fetch.
            if (account != user) {
                account = user;

                fetchRemote();
            }
        };
        refreshTask = new Runnable() {
            @Override
            public void run() {
                // Removes any queued copy of this task, so a direct run from scheduleRefresh does
                // not leave a second fetch pending.
                ThreadUtils.cancelOnMainThread(OperatingActivitiesManager.this.refreshTask);

                fetchRemote();
            }
        };
        deviceId = "";
        referrer = "";
        refData = "";
        itemsById = new HashMap<>();
        settingItems = new ArrayList<>();
        tipItems = new ArrayList<>();
        visibleItems = new ArrayList<>();
        groupedItems = new HashMap<>();
        idle = true;
        pendingItems = new ArrayList<>();
        history = new ArrayList<>();
        priorityComparator = new PriorityComparator(0);
        sortComparator = new PriorityComparator(2);
        displayComparator = new PriorityComparator(1);
        orderComparator = new PriorityComparator(2);
        pendingReports = CollectionUtils2.newIdentitySet(100);
        reportedHashes = new HashSet<>();
        hintController = Lazy.of(new ToggleStateSupplier());
        bubbleController = Lazy.of(new FactorySupplier(0));
        EventDispatcher2.register(new EventHandler());
        // Deferred until the LATE_INIT gate is reached.
        InitGate.runWhenReached(new SelectorRunnable(this, 4), InitGate.LATE_INIT);
    }

    public final void preloadImage(@Nullable String src) {
        // Skips empty sources and sources that are already cached. It loads without a request, so
        // nothing is dispatched afterwards.
        if (!TextUtils.isEmpty(src)
                && !ImageLoader3.isCached(src)) {
            loadImageThen(null, src, true);
        }
    }

    /**
     * Loads an image bounded by the screen size. Only a successful load that yields a bitmap, for
     * a non-null request, re-runs dispatchRequest with the same increase flag. Cancel and failure
     * drop the request silently.
     */
    public final void loadImageThen(@Nullable NewsRequest req, @NonNull String src, boolean increase) {
        ImageLoader3.load(App.appContext,
                src,
                DimenUtil.getScreenWidth(),
                DimenUtil.getScreenHeight(),
                2048,
                10,
                new ImageLoader3.ImageCallback() {
                    @Override
                    public void onCancelled() {
                    }

                    @Override
                    public void onFailed(ImageLoader3.Failure failure, int code) {
                    }

                    @Override
                    public void onLoaded(Bitmap bitmap, boolean fromCache, long elapsed) {
                        if (bitmap != null && req != null) {
                            dispatchRequest(req, increase);
                        }
                    }
                });
    }

    public final void fetchRemote() {
        // Stamped before any guard, so a call blocked by a missing URL, missing locale or a fetch
        // in flight still resets the scheduleRefresh clock.
        lastUpdateTime = System.currentTimeMillis();

        @Nullable URL url = this.url;
        if (url == null) return;

        AuthorizedDomainsConfig locale = this.locale;
        if (locale == null) return;

        // Only one config fetch runs at a time. Later calls return until the flag is cleared.
        if (fetching) return;

        fetching = true;

        // The generation is captured now so ConfigResponseCallback can tell whether the endpoint
        // changed while the request was out.
        int gen = generation;

        String deviceId = this.deviceId;
        ConfigResponseCallback callback = new ConfigResponseCallback(this, gen);
        String source = this.source;
        ActivityConfigRequest request = new ActivityConfigRequest(locale, deviceId, url, source);
        // The response listener is attached before send, which is the point where the request goes
        // out.
        request.listener = new JsonResponseHandler3(request, callback);

        // Loads the referrer values from prefs if needed before they are copied onto the request.
        fillReferrer();

        String referrer = this.referrer;
        String refData = this.refData;
        request.newsDeviceId = referrer;
        request.referralData = refData;
        request.send();
    }

    /**
     * Reads each value from prefs only while the in-memory copy is empty. A value absent from
     * prefs stays "", and fillReferrer tries again on its next call.
     */
    public final void fillReferrer() {
        if (TextUtils.isEmpty(referrer)) {
            referrer = App.prefsFor(PrefFile.OPERATING_ACTIVITIES).getString("referrer", "");
        }

        if (TextUtils.isEmpty(refData)) {
            refData = App.prefsFor(PrefFile.OPERATING_ACTIVITIES).getString("refdata", "");
        }
    }

    /**
     * Answers null at once when the URL, locale or settings are missing. Otherwise both the stored
     * device id and the deviceId argument go into the TaskRequest, along with the settings token
     * and the current generation for JsonMatchCallback.
     */
    public final void fetchWithCallback(@NonNull Consumer2<JSONObject> callback,
                                        @NonNull String deviceId,
                                        @Nullable String from,
                                        @Nullable String ext) {

        URL url = this.url;
        AuthorizedDomainsConfig locale = this.locale;
        ActivitySettings settings = this.settings;

        if (url == null
                || locale == null
                || settings == null) {
            callback.accept(null);
            return;
        }

        TaskRequest request = new TaskRequest(locale,
                this.deviceId,
                new JsonMatchCallback(this, generation, callback),
                deviceId,
                settings.token,
                from,
                ext,
                url,
                source);

        fillReferrer();
        String referrer = this.referrer;
        String refData = this.refData;
        request.newsDeviceId = referrer;
        request.referralData = refData;
        request.send();
    }

    /**
     * Requests the reward list for an event. It needs settings, a URL and a locale, returns while
     * a previous call is still in flight, and takes the activity id from the first visible item,
     * so visibleItems must not be empty.
     */
    public final void fetchSecondary(@NonNull String eventId) {
        @Nullable ActivitySettings settings = this.settings;
        @Nullable URL url = this.url;

        if (settings == null)
            return;

        if (url == null)
            return;

        AuthorizedDomainsConfig locale = this.locale;
        if (locale == null)
            return;

        if (fetchingSecondary)
            return;

        fetchingSecondary = true;

        int gen = generation;

        String deviceId = this.deviceId;
        RewardListCallback callback = new RewardListCallback(this, gen);
        String activityId = visibleItems.get(0).id;
        String source = this.source;

        RewardRequest request = new RewardRequest(locale, deviceId, callback, eventId, activityId, url, source);
        fillReferrer();
        String referrer = this.referrer;
        String refData = this.refData;
        request.newsDeviceId = referrer;
        request.referralData = refData;
        request.send();
    }

    /**
     * Only tests that a checker has been set. It does not run the check.
     */
    public final boolean hasPermission() {
        return permissionChecker != null;
    }

    /**
     * The check-in prompt needs a task panel, the "check_in_prompt_enabled" pref (default true),
     * and a last close time on an earlier day according to TimeSpans.dayDifference.
     */
    public final boolean shouldShowCheckIn() {
        PrefFile.MmkvPreferences prefs = App.prefsFor(PrefFile.OPERATING_ACTIVITIES);

        @Nullable ActivitySettings settings = this.settings;

        if (settings == null) return false;

        if (settings.taskPanel == null) return false;

        boolean checkInPromptEnable = prefs.getBoolean("check_in_prompt_enabled", true);

        if (!checkInPromptEnable) return false;

        long lastClose = prefs.getLong("last_check_in_prompt_close_time", 0L);

        return TimeSpans.dayDifference(lastClose, System.currentTimeMillis()) > 0;
    }

    /**
     * Returns null without settings or a locale. A non-network address comes back unchanged. A
     * network URL is rebuilt with its own query first and the signed parameters appended after it.
     */
    @Nullable
    public final String buildActivityUrl(@NonNull String address, @NonNull String activityId) {
        ActivitySettings settings = this.settings;
        if (settings == null) {
            return null;
        }

        AuthorizedDomainsConfig locale = this.locale;
        if (locale == null) {
            return null;
        }

        String deviceId = this.deviceId;

        if (URLUtil.isNetworkUrl(address)) {
            Uri uri = Uri.parse(address);
            if (uri == null) {
                address = null;
            } else {
                long now = System.currentTimeMillis();
                String token = settings.token;
                String country = locale.country;
                // The signature covers token, device id, country and timestamp joined without
                // separators. The same timestamp value is sent as "timestamp" so the two match.
                String signature = SignatureUtils.sign(token + deviceId + country + now, SIGNATURE_KEY);

                Uri.Builder builder = new Uri.Builder();
                // The original encoded query is set before the appendQueryParameter calls, so
                // existing parameters come first and the new ones follow.
                builder.encodedQuery(uri.getEncodedQuery());
                builder.scheme(uri.getScheme()).encodedAuthority(uri.getAuthority()).encodedPath(uri.getPath())
                        .appendQueryParameter("token", token).appendQueryParameter("news_device_id", deviceId)
                        .appendQueryParameter("country", country).appendQueryParameter("language", locale.language)
                        .appendQueryParameter("signature", signature)
                        .appendQueryParameter("timestamp", String.valueOf(now))
                        .appendQueryParameter("ver", "1").appendQueryParameter("product", SettingsManager.getProductName(locale))
                        .appendQueryParameter("device_id", DeviceInfo.getDeviceId()).appendQueryParameter("activity_id", activityId);

                FeedHost feedHost = App.appState().getNewsFeedBackend().feedHost;
                // The user id is added only when social features are enabled and the user is
                // logged in.
                if (FeedHost.isSocialEnabled(feedHost.feedConfig) && feedHost.isLoggedIn()) {
                    builder.appendQueryParameter("uid", feedHost.account.userId);
                }

                address = builder.toString();
            }
        }
        return address;
    }

    /**
     * Shows a hint only when channel 3 is configured, the controller is not enabled and no title
     * is pending. Both of its queued actions are cancelled before the toggle is posted to run
     * after 3000 ms.
     */
    public final void showHint(@NonNull String msg) {
        if (findChannel(3) == null)
            return;

        ToggleState controller = hintController.get();

        if (controller.enabled
                || controller.title != null) return;

        controller.title = null;
        controller.subtitle = null;
        ToggleRunnable toggleAction = controller.toggleAction;
        ThreadUtils.cancelOnMainThread(toggleAction);
        ThreadUtils.cancelOnMainThread(controller.dismissAction);
        controller.title = msg;
        ThreadUtils.postToMainThreadDelayed(toggleAction, 3000L);
    }

    /**
     * Requires channel 2. State ordinal 3 with advise set, for an id different from the pending
     * one, queues the show after the configured delay. Ordinals 4 to 7 cancel it, and any other
     * state leaves it alone.
     */
    public final void updateBubble(@NonNull String id, @NonNull VideoPlayer.PlayerState state, boolean advise) {
        if (findChannel(2) == null) return;

        BubbleController controller = bubbleController.get();

        int ordinal = state.ordinal();
        Runnable showTask = controller.showTask;

        if (ordinal != 3) {
            if (ordinal == 4 || ordinal == 5 || ordinal == 6 || ordinal == 7) {
                controller.pendingId = null;
                ThreadUtils.cancelOnMainThread(showTask);
            }
        } else if (advise && !TextUtils.equals(controller.pendingId, id)) {
            IdentifiedJsonEntry config = App.operatingActivitiesManager().findChannel(2);

            if (config instanceof DelayConfigEntry) {
                controller.pendingId = null;
                ThreadUtils.cancelOnMainThread(showTask);

                controller.pendingId = id;

                // The delay is configured in seconds. For example, delaySeconds 5 gives 5000 ms.
                ThreadUtils.postToMainThreadDelayed(showTask, ((DelayConfigEntry) config).delaySeconds * 1000);
            }
        }
    }

    /**
     * Cancels any queued refresh, then queues one unless the settings exclude update type 1. The
     * interval is in minutes: updateInterval with permission, otherwise defaultUpdateInterval, and
     * 60 or 30 when there are no settings. For example, no settings and no permission gives 30
     * minutes, or 1,800,000 ms.
     */
    public final void scheduleDefault() {
        ThreadUtils.cancelOnMainThread(refreshTask);

        if (!(settings == null || settings.updateTypes.contains(1)))
            return;

        long defaultDelay = 60;

        long refreshInterval = (settings == null) ? defaultDelay : settings.updateInterval;
        long refreshIntervalDefault = (settings == null) ? 30 : settings.defaultUpdateInterval;
        long interval = hasPermission() ? refreshInterval : refreshIntervalDefault;

        // A zero or negative configured interval falls back to 60 minutes.
        if (interval <= 0) {
            interval = defaultDelay;
        }

        ThreadUtils.postToMainThreadDelayed(refreshTask, TimeUnit.MINUTES.toMillis(interval));
    }

    /**
     * Needs settings that list update type 1. It measures the time since lastUpdateTime and either
     * waits out the rest of the interval or refreshes now.
     */
    public final void scheduleRefresh() {
        @Nullable ActivitySettings settings = this.settings;

        if (settings == null) return;

        if (!settings.updateTypes.contains(1)) return;

        long passed = System.currentTimeMillis() - lastUpdateTime;

        long defaultDelay = 60;

        long refreshInterval = (settings == null) ? defaultDelay : settings.updateInterval;
        long refreshIntervalDefault = (settings == null) ? 30 : settings.defaultUpdateInterval;
        long interval = hasPermission() ? refreshInterval : refreshIntervalDefault;

        if (interval <= 0) {
            interval = defaultDelay;
        }

        interval = TimeUnit.MINUTES.toMillis(interval);

        // For example, a 60-minute interval with 20 minutes passed posts the task in 40 minutes
        // (2,400,000 ms). A negative elapsed time, such as after the clock moved back, runs at
        // once.
        if (passed >= 0 && passed < interval) {
            // Cancel any pending refresh before rescheduling it.
            ThreadUtils.cancelOnMainThread(refreshTask);
            ThreadUtils.postToMainThreadDelayed(refreshTask, interval - passed);
        } else {
            refreshTask.run();
        }
    }

    /**
     * Rebuilds the pending requests from every known item with setTips and active both set, marks
     * the manager busy, and posts ScheduledTaskRunner only when there is something to run.
     */
    public final void reload() {
        App.shortcuts().schedule(new StartupTask3(1));

        pendingItems.clear();
        pendingRequest = null;

        // A copy of the map's values is passed as the item list.
        ArrayList<NewsRequest> reqs = filterItems(new ArrayList<>(itemsById.values()), true, true);

        // filterItems returns null only without a locale. In that case pendingItems stays empty
        // and idle is not changed.
        if (reqs == null) return;

        pendingItems.addAll(reqs);

        idle = false;

        if (!pendingItems.isEmpty())
            ThreadUtils.postToMainThread(new ScheduledTaskRunner(2));
    }

    /**
     * Tears down the state for the previous locale. The inactive requests must be dispatched
     * before itemsById is cleared, because dispatchRequest ignores ids that are not in the map.
     */
    public final void reset(@NonNull AuthorizedDomainsConfig prev) {
        ThreadUtils.cancelOnMainThread(refreshTask);

        App.shortcuts().schedule(new StartupTask3(1));

        pendingItems.clear();
        pendingRequest = null;
        settingItems.clear();
        tipItems.clear();
        visibleItems.clear();
        groupedItems.clear();

        // Each item gets an inactive request under the old locale, so the types that post state
        // events send a "not active" event for it.
        for (NewsItem2 item : itemsById.values())
            dispatchRequest(
                    new NewsRequest(prev, item.id, null, item.type, item.startTime, false),
                    false);

        settings = null;

        EventDispatcher2.post(new SettingsClearedEvent());

        itemsById.clear();

        idle = true;

        // The shake-win entry point is hidden because no items remain.
        App.shakeWinHub().setVisible(false);
    }

    /**
     * Removes, including local storage, every id present in cache but missing from filtered. A
     * null cache removes nothing, and a null filtered removes every cached id.
     */
    public final void removeStale(@Nullable HashMap<String, NewsItem2> cache, @Nullable HashMap<String, NewsItem2> filtered) {
        ArrayList<String> removes = new ArrayList<>();

        if (cache != null) {
            removes.addAll(cache.keySet());

            if (filtered != null)
                removes.removeAll(filtered.keySet());
        }

        for (; ; ) {
            if (removes.isEmpty())
                break;

            String id = removes.remove(0);

            removeItem(id, true);
        }
    }

    /**
     * For each winning item, adds an active request at its start time carrying an image URL: the
     * second image for 1000 and 1001, the first for 200, none otherwise. With setOrTipsPresent it
     * also adds an inactive request at the end time and appends the item to tips when that list is
     * given.
     */
    public final void collectItems(
            @NonNull ArrayList<NewsRequest> res,
            @NonNull HashMap<TaskKey, NewsItem2> items,
            @Nullable ArrayList<NewsItem2> tips,
            boolean setOrTipsPresent) {
        // Without a locale no requests can be built, so nothing is added.
        if (this.locale == null) {
            return;
        }

        for (NewsItem2 item : items.values()) {
            String url;

            switch (item.type) {
                case 1000:
                case 1001:
                    url = item.secondImageUrl;
                    break;

                case 200:
                    url = item.firstImageUrl;
                    break;

                default:
                    url = null;
            }

            res.add(new NewsRequest(
                    this.locale,
                    item.id,
                    url,
                    item.type,
                    item.startTime,
                    true));

            if (setOrTipsPresent) {
                res.add(new NewsRequest(this.locale,
                        item.id,
                        null,
                        item.type,
                        item.endTime,
                        false));

                if (tips != null) {
                    tips.add(item);
                }
            }
        }
    }

    /**
     * Sorts items into candidates by type and returns the show and hide requests for the winners.
     * Expired items, the pop-up item and group children are handled here as side effects rather
     * than returned. Returns null only when there is no locale.
     */
    @Nullable
    public final ArrayList<NewsRequest> filterItems(
            @NonNull ArrayList<NewsItem2> items,
            boolean setTips,
            boolean active) {
        if (locale == null) {
            return null;
        }

        HashMap<TaskKey, NewsItem2> newsItems = new HashMap<>();
        HashMap<TaskKey, NewsItem2> floatItems = new HashMap<>();
        HashMap<TaskKey, NewsItem2> settingCandidates = new HashMap<>();
        HashMap<TaskKey, NewsItem2> tipCandidates = new HashMap<>();
        ArrayList<NewsItem2> groupItems = new ArrayList<>();
        ArrayList<NewsRequest> expiredRequests = new ArrayList<>();

        long now = System.currentTimeMillis();

        boolean restricted = ModeSettings.get().isRestricted();

        NewsItem2 popFloatItem = null;

        for (NewsItem2 item : items) {
            // Shown too often within the reset window, out of its time range or not allowed in this mode.
            boolean isExpired = item.showCount >= item.maxShowCount
                    && (TimeUnit.HOURS.toMillis(item.countResetHours) <= 0L
                    || now - item.lastShowTime < TimeUnit.HOURS.toMillis(item.countResetHours));

            isExpired = isExpired
                    || now > item.endTime
                    || now < item.startTime
                    || restricted && !item.allowedWhenRestricted;

            // setLabeled requires the start time to have been reached. The other two flags also
            // let an item that has not started yet through when active is set.
            boolean setLabeled = now >= item.startTime;
            boolean updateOrSetLabeledTipOK = now >= item.startTime || active;
            boolean updatesOK = now >= item.startTime || active;

            switch (item.type) {
                case 100:
                case 102:
                case 103:
                case 104:
                case 400:
                case 500: {
                    // Pop-up float types compete for a single popFloatItem, and only while idle.
                    // An item shown within its own interval is skipped.
                    if (!isExpired && idle && item.startTime <= now) {
                        long last = item.lastShowTime;

                        // The now >= last test makes a last-show time in the future count as
                        // outside the interval.
                        if (now >= last && now - last < TimeUnit.MINUTES.toMillis(item.intervalMinutes)) {
                            continue;
                        }

                        // The current pick is kept only when the new item has no higher priority
                        // and was not shown earlier. For example, a new item with the same
                        // priority but shown earlier replaces it.
                        if (popFloatItem != null
                                && item.priority <= popFloatItem.priority
                                && item.lastShowTime >= popFloatItem.lastShowTime) {
                            continue;
                        }

                        popFloatItem = item;
                    }
                    break;
                }

                case 200: {
                    if (isExpired) {
                        expiredRequests.add(new NewsRequest(
                                locale,
                                item.id,
                                null,
                                item.type,
                                item.endTime,
                                false));
                    } else if (updateOrSetLabeledTipOK) {
                        // All type 200 items share a single key, so at most one of them wins.
                        TaskKey key = new TaskKey("float", 0);

                        putBest(floatItems, key, item);
                    }
                    break;
                }

                case 302:
                case 600:
                case 610: {
                    if (isExpired) {
                        // Expired 600 and 610 items are dropped without an inactive request.
                        if (item.type != 600 && item.type != 610) {
                            expiredRequests.add(new NewsRequest(
                                    locale,
                                    item.id,
                                    null,
                                    item.type,
                                    item.endTime,
                                    false));
                        }
                    } else if (setLabeled) {
                        // Children that are restricted or outside their time window are removed
                        // from the item's own list. An item left with no children is dropped.
                        ArrayList<NewsItem2> children = item.children;

                        if (!children.isEmpty()) {
                            Iterator<NewsItem2> iterator = children.iterator();

                            while (iterator.hasNext()) {
                                NewsItem2 child = iterator.next();

                                if (restricted && !child.allowedWhenRestricted
                                        || now > child.endTime
                                        || now < child.startTime) {
                                    iterator.remove();
                                }
                            }

                            if (!children.isEmpty()) {
                                if (item.type == 302) {
                                    TaskKey key = new TaskKey("setting", item.slot());

                                    putBest(settingCandidates, key, item);
                                } else if (item.type == 600 || item.type == 610) {
                                    groupItems.add(item);
                                }
                            }
                        }
                    }
                    break;
                }

                case 304: {
                    if (isExpired) {
                        expiredRequests.add(new NewsRequest(
                                locale,
                                item.id,
                                null,
                                item.type,
                                item.endTime,
                                false));
                    } else if (setLabeled) {
                        TaskKey key = new TaskKey("setting", item.slot());

                        putBest(tipCandidates, key, item);
                    }
                    break;
                }

                case 1000:
                case 1001:
                case 1002: {
                    if (isExpired) {
                        expiredRequests.add(new NewsRequest(
                                locale,
                                item.id,
                                null,
                                item.type,
                                item.endTime,
                                false));
                    } else if (updatesOK) {
                        // News items compete per (category, slot), so each category and slot pair
                        // keeps one winner.
                        TaskKey key = new TaskKey(item.category, item.slot());

                        putBest(newsItems, key, item);
                    }
                    break;
                }

                default:
                    // Types not listed here are ignored.
                    continue;
            }
        }
        HashMap<String, List<NewsItem2>> grouped = groupedItems;

        ArrayList<NewsItem2> tipList = tipItems;
        ArrayList<NewsItem2> settingList = settingItems;

        // Only a setTips pass clears the shared lists before collectItems refills them. Other
        // passes leave them as they were, and collectItems then adds nothing to them.
        if (setTips) {
            settingList.clear();
            tipList.clear();
            grouped.clear();
        }

        ArrayList<NewsRequest> pure = new ArrayList<>();

        // Only the setting and tip candidates pass a list to fill. setTips also decides whether
        // inactive end-time requests are added.
        collectItems(pure, newsItems, null, setTips);
        collectItems(pure, settingCandidates, settingList, setTips);
        collectItems(pure, tipCandidates, tipList, setTips);
        collectItems(pure, floatItems, null, setTips);

        // The pop-up item is dispatched right away with increase set, but only on active passes. A
        // preceding CancelEvent swallows one such dispatch.
        if (active) {
            if (skipNextUpdate) {
                skipNextUpdate = false;
            } else if (popFloatItem != null) {
                dispatchRequest(
                        new NewsRequest(
                                locale,
                                popFloatItem.id,
                                popFloatItem.imageUrl,
                                popFloatItem.type,
                                popFloatItem.startTime,
                                true),
                        true);
            }
        }

        Collections.sort(pure, priorityComparator);

        PriorityComparator comparator = sortComparator;

        Collections.sort(settingList, comparator);

        for (NewsItem2 item : settingList) {
            Collections.sort(item.children, comparator);
        }

        Collections.sort(tipList, comparator);

        // Expired items are withdrawn here with inactive requests and are not returned to the
        // caller.
        for (NewsRequest request : expiredRequests) {
            dispatchRequest(request, false);
        }

        // Children of each 600 or 610 item are appended under the key "type_category", which
        // getGroupedItems rebuilds from its arguments.
        if (!groupItems.isEmpty()) {
            for (NewsItem2 item : groupItems) {
                String key = item.type + "_" + item.category;

                List<NewsItem2> list = grouped.get(key);

                if (list == null) {
                    list = new ArrayList<>();

                    grouped.put(key, list);
                }

                list.addAll(item.children);
            }
        }
        return pure;
    }

    /** The answer handler of one report upload; SwitchRunnable2 kind 6 drops just the reports it carried. */
    public abstract class ReportCallback implements Callback {
        /**
         * Gives the handler a reference to the manager, used when the answer is processed on the
         * main thread.
         */
        @NonNull
        public final OperatingActivitiesManager outer = OperatingActivitiesManager.this;
        @NonNull
        public final List<PendingReport> reports;

        public ReportCallback(@NonNull List<PendingReport> reports) {
            this.reports = reports;
        }
    }

    /**
     * Ignores unknown ids, and ignores active requests outside the item's time window. Each type
     * then shows, hides or defers the request. Only requests that reach the end of the switch
     * while active update the item's counters and persist them.
     */
    public final void dispatchRequest(@NonNull NewsRequest req, boolean increase) {
        if (!itemsById.containsKey(req.itemId)) {
            return;
        }

        NewsItem2 item = itemsById.get(req.itemId);

        long now = System.currentTimeMillis();

        boolean active = req.active;

        if (active && (now < item.startTime || now > item.endTime)) {
            return;
        }

        switch (req.type) {
            case 100:
            case 102:
            case 103:
            case 104: {
                // Pop-up types need a checker that accepts check(false). An active request that
                // fails is kept as pendingRequest, and an inactive one is dropped.
                if (!hasPermission() || !active || permissionChecker == null || !permissionChecker.check(false)) {
                    if (active)
                        pendingRequest = req;

                    return;
                }

                // A missing image is loaded first, and the request is re-dispatched from the load
                // callback.
                if (!TextUtils.isEmpty(req.imageUrl) && !ImageLoader3.isCached(req.imageUrl)) {
                    loadImageThen(req, req.imageUrl, increase);
                    return;
                }

                EventDispatcher2.post(new ActivityStateEvent(req.type, req.itemId, true));
                break;
            }

            case 200:
            case 1000:
            case 1001: {
                // Inactive requests skip the permission test and image loading, so their hide
                // events still go out.
                if (!hasPermission() && active) return;

                if (!TextUtils.isEmpty(req.imageUrl) && !ImageLoader3.isCached(req.imageUrl) && active) {
                    loadImageThen(req, req.imageUrl, increase);
                    return;
                }

                int type = req.type;

                if (type == 200) {
                    EventDispatcher2.post(new ActivityStateEvent(type, req.itemId, active));
                    break;
                }

                EventDispatcher2.post(new NewsActivityStateEvent(type, req.itemId, active));
                break;
            }

            case 302:
            case 304: {
                if (!active) return;

                EventDispatcher2.post(new ActivityStateEvent(req.type, req.itemId, true));
                break;
            }

            case 400: {
                if (!hasPermission() || !active || permissionChecker == null || !permissionChecker.check(false)) {
                    if (active)
                        pendingRequest = req;

                    return;
                }

                // When the first visible item has both images, the activity waits until both are
                // cached. Each missing image is loaded with its own callback carrying this
                // request, and the method returns until both are ready.
                NewsItem2 visible = getFirstVisible();

                if (visible != null && !TextUtils.isEmpty(visible.firstImageUrl) && !TextUtils.isEmpty(visible.secondImageUrl)) {
                    NewsItem2 current = getFirstVisible();

                    if (current == null
                            || TextUtils.isEmpty(current.firstImageUrl) || !ImageLoader3.isCached(current.firstImageUrl)
                            || TextUtils.isEmpty(current.secondImageUrl) || !ImageLoader3.isCached(current.secondImageUrl)) {
                        // Both images must be cached before the activity can be shown.
                        NewsItem2 latest = getFirstVisible();

                        if (latest != null && !TextUtils.isEmpty(latest.firstImageUrl) && !TextUtils.isEmpty(latest.secondImageUrl)) {
                            firstImageLoaded = ImageLoader3.isCached(latest.firstImageUrl);
                            secondImageLoaded = ImageLoader3.isCached(latest.secondImageUrl);

                            if (!firstImageLoaded || !secondImageLoaded) {
                                if (!firstImageLoaded) {
                                    ImageLoader3.load(App.appContext,
                                            latest.firstImageUrl,
                                            DimenUtil.getScreenWidth(),
                                            DimenUtil.getScreenHeight(),
                                            2048,
                                            10,
                                            new FirstImageLoadCallback(this, req));
                                }

                                if (!secondImageLoaded) {
                                    ImageLoader3.load(App.appContext,
                                            latest.secondImageUrl,
                                            DimenUtil.getScreenWidth(),
                                            DimenUtil.getScreenHeight(),
                                            2048,
                                            10,
                                            new ImageLoadCallback(this, req));
                                }
                            }
                        }
                        return;
                    }
                } else if (!TextUtils.isEmpty(req.imageUrl) && !ImageLoader3.isCached(req.imageUrl)) {
                    loadImageThen(req, req.imageUrl, increase);
                    return;
                }

                EventDispatcher2.post(new ActivityStateEvent(req.type, req.itemId, true));
                break;
            }

            case 500: {
                // Type 500 posts a hint event with the item as a parcelable argument and queues
                // HintRunnable after 3000 ms.
                if (!hasPermission() || !active) return;

                Bundle args = new Bundle();

                args.putParcelable("hint_activity", itemsById.get(req.itemId));

                EventDispatcher2.post(new com.opera.android.hints.ShowHintEvent(true,
                        com.opera.android.hints.HintManager.HintType.ME_BUTTON_ACTIVITY,
                        args));

                ThreadUtils.postToMainThreadDelayed(new HintRunnable(1), 3000L);
                break;
            }

            // Group types post nothing, but active requests still update the counters below.
            case 600:
            case 610:
                break;

            case 1002:
                EventDispatcher2.post(new NewsActivityStateEvent(req.type, req.itemId, active));
                break;

            default:
                // Unknown types return before the counter update.
                return;
        }

        if (active) {
            long showTime = System.currentTimeMillis();

            if (increase) {
                long resetWindow = TimeUnit.HOURS.toMillis(item.countResetHours);

                // The counter restarts once the reset window has passed.
                item.showCount = resetWindow <= 0L || showTime - item.lastShowTime < resetWindow ? 1 + item.showCount : 1;
            }

            // lastShowTime is updated even when increase is false, which restarts the interval
            // check in filterItems.
            item.lastShowTime = showTime;

            SyncScheduler scheduler = SyncScheduler.getInstance();
            SyncExecutor store = scheduler.store;
            CounterUpdate update = new CounterUpdate(store, item.lastShowTime, item.showCount, req.locale, req.itemId);
            // The counters are saved on the store executor, keyed by the request's locale and item
            // id.
            store.executor.submit(new CounterUpdateTask(store, req.locale, req.itemId, update));
        }
    }

    /**
     * Linear scan of the task panel entries for the given id. It returns null when there are no
     * settings, no panel or no match.
     */
    @Nullable
    public final IdentifiedJsonEntry findChannel(@NonNull int channel) {
        TaskPanelData config = getTaskConfig();

        if (config != null) {
            for (IdentifiedJsonEntry entry : (List<IdentifiedJsonEntry>) config.tasks) {
                if (channel == entry.id) {
                    return entry;
                }
            }
        }
        return null;
    }

    @Nullable
    public final TaskPanelData getTaskConfig() {
        @Nullable ActivitySettings current = settings;
        return current == null ? null : current.taskPanel;
    }

    /**
     * Queues at most one report per hash code for this manager's lifetime and starts an upload
     * only when the report enters the pending set.
     */
    public final void scheduleReport(@NonNull int channel, @Nullable String id) {
        if (settings == null
                || settings.taskPanel == null) return;

        IdentifiedJsonEntry info = findChannel(channel);

        if (info == null) return;

        PendingReport pending = new PendingReport(info, id);

        Integer key = pending.hashCode();

        // Set.add returns false for a hash already recorded, which drops the duplicate.
        if (!reportedHashes.add(key)) return;

        if (pendingReports.add(pending))
            sendReports();
    }

    /**
     * Uploads every pending report in one POST. It stops without a locale, without pending reports
     * or a task panel, or while an upload is in flight.
     */
    public final void sendReports() {
        if (locale == null) return;

        if (syncing) return;

        if (pendingReports.isEmpty()) return;

        TaskPanelData config = getTaskConfig();

        if (config == null) return;

        ArrayList<PendingReport> reports = new ArrayList<>(pendingReports);

        AuthorizedDomainsConfig locale = this.locale;
        String token = settings.token;

        String requestString = null;

        String deviceId = this.deviceId;

        JSONObject request = new JSONObject();

        try {
            request.put("token", token);
            request.put("news_device_id", deviceId);

            FeedHost feedHost = App.appState().getNewsFeedBackend().feedHost;
            // uid stays "" unless a logged-in social account exists. The empty string is still
            // used in the signature.
            String uid = "";
            if (FeedHost.isSocialEnabled(feedHost.feedConfig) && feedHost.isLoggedIn()) {
                SocialAccount session = feedHost.account;
                if (session != null) {
                    uid = session.userId;
                    request.put("uid", uid);
                }
            }

            long time = System.currentTimeMillis();

            request.put("timestamp", time);

            // The MD5 input is device id, uid, salt and timestamp joined without separators, and
            // it is sent as lowercase-or-uppercase hex per StringUtils.toHex with false.
            byte[] digest = StringUtils.digest(deviceId + uid + REPORT_SALT + time, "MD5");

            // A null digest puts null, which org.json treats as removing the key, so no "sig" is
            // sent.
            request.put("sig", digest == null ? null : StringUtils.toHex(digest, false));
            request.put("country", locale.country);
            request.put("language", locale.language);

            JSONObject tasks = new JSONObject();

            // Groups task ids by channel name. For example, reports (A, "t1"), (A, null) and (B,
            // "t2") give {"A":["t1"],"B":["t2"]}. A report without an id still creates an empty
            // array for its channel.
            for (PendingReport report : reports) {
                IdentifiedJsonEntry channelInfo = report.channel;
                String id = report.taskId;

                String channel = ChannelNames.nameOf(channelInfo.id);

                JSONArray ids = tasks.optJSONArray(channel);

                if (ids == null) {
                    ids = new JSONArray();
                    tasks.put(channel, ids);
                }

                if (!TextUtils.isEmpty(id)) ids.put(id);
            }

            request.put("task", tasks);

            requestString = request.toString();
        } catch (JSONException ignored) {
        }

        // If the JSON could not be built, nothing is sent, syncing stays false and the reports
        // remain pending.
        if (TextUtils.isEmpty(requestString)) return;

        // Set before enqueueing, so calls made during the upload return early.
        syncing = true;

        OkHttpClient client = App.okHttpClient();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(config.reportUrl);
        MediaType mediaType = MediaType.get("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, requestString);
        requestBuilder.post(body);

        Call call = client.newCall(requestBuilder.build());

        // A successful JSON answer is handed to the main thread with this callback and its report
        // list, and syncing is not cleared here. Any other outcome closes the response, clears
        // syncing and leaves the reports pending for the next call.
        FirebasePerfOkHttpClient.enqueue(call, new ReportCallback(reports) {
            private void retry() {
                syncing = false;
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                retry();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body();

                    if (responseBody != null) {
                        try {
                            // Reading the body with string() consumes it. A read or parse failure
                            // falls through to the close below.
                            JSONObject result = new JSONObject(responseBody.string());

                            ThreadUtils.postToMainThread(new SwitchRunnable2(6, this, result));
                            return;
                        } catch (IOException | JSONException ignored) {
                        }
                    }
                }

                response.close();
                retry();
            }
        });
    }

    @Nullable
    public final NewsItem2 getItem(int type, @NonNull String id) {
        // Returns null when the id is unknown or the stored item has a different type.
        NewsItem2 item = itemsById.get(id);
        return item == null || type != item.type ? null : item;
    }

    @Nullable
    public final List<NewsItem2> getGroupedItems(int type, int group, @Nullable String suffix) {
        // Builds a key such as "600_2", or "600_2_x" when a suffix is given, matching what
        // filterItems stored.
        StringBuilder builder = new StringBuilder();
        builder.append(type);
        builder.append("_");
        builder.append(group);

        if (!TextUtils.isEmpty(suffix)) {
            builder.append("_");
            builder.append(suffix);
        }

        List<NewsItem2> list = groupedItems.get(builder.toString());

        // Sorts the stored list and each item's children in place on every call.
        if (list != null) {
            PriorityComparator comparator = sortComparator;

            Collections.sort(list, comparator);

            for (NewsItem2 item : list) {
                Collections.sort(item.children, comparator);
            }
        }
        return list;
    }

    @Nullable
    public final NewsItem2 getFirstVisible() {
        return visibleItems.isEmpty() ? null : visibleItems.get(0);
    }

    /**
     * Schedules MultiActionRunnable for the first matching request and removes it. The break is
     * needed because continuing the for-each loop after removal would throw
     * ConcurrentModificationException.
     */
    public final void removeRequest(@NonNull String itemId) {
        for (NewsRequest req : pendingItems) {
            if (itemId.equals(req.itemId)) {
                App.shortcuts().schedule(new MultiActionRunnable(req, 6));

                pendingItems.remove(req);
                break;
            }
        }
    }

    /**
     * Withdraws the item with an inactive request while it is still in itemsById, drops its
     * pending request, and with deleteLocal also removes it from the map, from the settings' id
     * list and from the store.
     */
    public final void removeItem(@NonNull String itemId, boolean deleteLocal) {
        if (itemsById.containsKey(itemId)
                && locale != null) {
            NewsItem2 item = itemsById.get(itemId);

            dispatchRequest(
                    new NewsRequest(
                            locale,
                            item.id,
                            null,
                            item.type,
                            item.startTime,
                            false),
                    false);

            removeRequest(itemId);

            if (!deleteLocal) {
                return;
            }

            itemsById.remove(itemId);

            ActivitySettings settings = this.settings;
            if (settings != null) {
                settings.activityIds.remove(itemId);
            }

            SyncScheduler scheduler = SyncScheduler.getInstance();
            AuthorizedDomainsConfig currentLocale = locale;
            SyncExecutor store = scheduler.store;
            store.executor.submit(new StoreOperation(store, currentLocale, itemId, 1));
        }
    }

    /**
     * Rebuilds visibleItems from the type 400 items inside their window whose children include all
     * of types 401, 402, 404, 405, 406 and 407. It preloads the images of the children and of each
     * added item, sorts the list, and shows the shake-win entry only when the list is not empty.
     */
    public final void refreshVisible() {
        ArrayList<NewsItem2> visible = visibleItems;

        visible.clear();

        long now = System.currentTimeMillis();

        for (NewsItem2 item : itemsById.values()) {
            if (item.type == 400 && now < item.endTime && now >= item.startTime) {
                List<NewsItem2> tips = item.children;

                if (tips.isEmpty()) continue;

                boolean ready401 = false;
                boolean ready402 = false;
                boolean ready404 = false;
                boolean ready405 = false;
                boolean ready406 = false;
                boolean ready407 = false;

                for (NewsItem2 tip : tips) {
                    int type = tip.type;

                    if (401 == type) ready401 = true;
                    else if (402 == type) ready402 = true;
                    else if (404 == type) ready404 = true;
                    else if (405 == type) ready405 = true;
                    else if (406 == type) ready406 = true;
                    else if (407 == type) ready407 = true;

                    preloadImage(tip.imageUrl);
                    preloadImage(tip.secondImageUrl);
                    preloadImage(tip.firstImageUrl);
                }

                if (ready401 && ready402 && ready404 && ready405 && ready406 && ready407) {
                    visible.add(item);
                } else {
                    continue;
                }

                // getFirstVisible here reads the first item added during this pass, before
                // sorting. That item decides whether the pair of images or the single image is
                // preloaded.
                NewsItem2 first = getFirstVisible();
                if (first != null && !TextUtils.isEmpty(first.firstImageUrl) && !TextUtils.isEmpty(first.secondImageUrl)) {
                    preloadImage(item.secondImageUrl);
                    preloadImage(item.firstImageUrl);
                } else {
                    preloadImage(item.imageUrl);
                }
            }
        }
        Collections.sort(visible, orderComparator);

        App.shakeWinHub().setVisible(!visible.isEmpty());
    }

    /**
     * Registered on the event bus in the constructor. Each handler works on the manager's shared
     * state.
     */
    public final class EventHandler {

        @Subscribe
        public void onRefreshEvent(RefreshEvent event) {
            refreshRequested = true;
        }

        public final boolean isInactive() {
            // True when there are no settings, no items, no locale or no permission checker. The
            // news and tab handlers then do nothing.
            return settings == null
                    || itemsById.isEmpty()
                    || locale == null
                    || !hasPermission();
        }

        @Subscribe
        public void onNewsEvent(@NonNull NewsEvent event) {
            // Collects the news-type items whose category equals the event's news id and
            // dispatches them without raising show counts.
            if (isInactive()) return;

            ArrayList<NewsItem2> matches = new ArrayList<>();

            for (NewsItem2 item : itemsById.values()) {
                switch (item.type) {
                    case 1000:
                    case 1001:
                    case 1002: {
                        if (event.newsId.equals(item.category)) {
                            matches.add(item);
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
            processList(OperatingActivitiesManager.this, matches);
        }

        @Subscribe
        public void onTabChanged(@NonNull TabSelectedEvent event) {
            if (isInactive()) {
                return;
            }

            // Type 200 items match the main page, and types 302 and 304 match the profile page.
            ArrayList<NewsItem2> matches = new ArrayList<>();

            for (NewsItem2 item : itemsById.values()) {
                int type = item.type;

                if (type != 200) {
                    if ((type == 302 || type == 304) && FeedTab.Page.PROFILE == event.page) {
                        matches.add(item);
                    }
                    continue;
                }

                if (FeedTab.Page.MAIN == event.page) {
                    matches.add(item);
                }
            }
            processList(OperatingActivitiesManager.this, matches);
        }

        @Subscribe
        public void onPageEvent(@NonNull StartPageEvent event) {
        }

        @Subscribe
        public void onCancelEvent(CancelEvent event) {
            skipNextUpdate = true;
        }

        @Subscribe
        public void onVisibilityChanged(AppVisibility.Changed event) {
            // The refresh is cancelled when the app is hidden. This handler does not queue it
            // again.
            if (!event.visible) {
                ThreadUtils.cancelOnMainThread(refreshTask);
            }
        }

        @Subscribe
        public void onInstallReferrer(@NonNull PrefChangeEvent event) {
            if (!event.key.equals("install_referrer")) {
                return;
            }

            // Parses "referrer" and "refdata" from the stored install referrer. Missing values
            // become "", and both are kept in memory and written to prefs.
            String res = AppSettings.getSettings().getString("install_referrer");

            if (TextUtils.isEmpty(res)) return;

            String ref = NewsUrlUtils.getQueryValue(res, "referrer", true);
            String refd = NewsUrlUtils.getQueryValue(res, "refdata", true);

            OperatingActivitiesManager.this.referrer = ref == null ? "" : ref;
            OperatingActivitiesManager.this.refData = refd == null ? "" : refd;

            PrefFile.MmkvPreferences prefs = App.prefsFor(PrefFile.OPERATING_ACTIVITIES);
            PrefFile.MmkvPreferences.MmkvEditor ed = prefs.new MmkvEditor();
            ed.put("referrer", referrer);
            ed.put("refdata", refData);
            ed.commitChanges(true);
        }

        @Subscribe
        public void onEmptyEvent(@NonNull EmptyEvent event) {
        }

        @Subscribe
        public void onScheduleEvent(NewsFeedSystemReceiver.ScheduleEvent event) {
            // A system schedule event re-runs scheduleRefresh, which fetches now if the interval
            // has already passed.
            scheduleRefresh();
        }
    }
}
