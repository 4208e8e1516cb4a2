package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerLib;
import com.opera.android.App;
import com.opera.android.Boot;
import com.opera.android.EventDispatcher2;
import com.opera.android.InitGate;
import com.opera.android.ads.AdInstance2;
import com.opera.android.consent.ConsentManager;
import com.opera.android.news.newsfeed.CardArticle;
import com.opera.android.news.newsfeed.CardVideoArticle;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.FeedbackPublisherInfo;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.podcast.model.Podcast;
import com.opera.android.settings.SettingsManager;
import com.opera.android.utilities.BaseAsyncTask;
import com.opera.android.utilities.AsyncTaskExecutor;
import com.opera.android.utilities.SimpleAsyncTask;

import j$.util.DesugarCollections;
import j$.util.Objects;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects feedback events about news content, persists them between runs and uploads them
 * together with the session info to the news server.
 */
public final class FeedbackTracker implements ItemsRemovedListener<Object>
{
    public static final @NonNull InitGate.Stage SESSION_INFO_STAGE = InitGate.LATE_INIT;
    public static final @NonNull AllEventsFilter ALL_EVENTS_FILTER = new AllEventsFilter();
    public static final @NonNull SessionEventsFilter SESSION_EVENTS_FILTER = new SessionEventsFilter();
    public static final long MIN_SEND_INTERVAL_MS;
    public static final long EVENTS_SEND_INTERVAL_MS;
    public static final long INFO_SEND_INTERVAL_MS;
    public static final long RETRY_DELAY_MS;
    public static final long FAST_RETRY_DELAY_MS;
    public long lastSendTime;
    public @Nullable String pendingToken;
    public boolean sessionRenewed;
    public boolean sessionDirty;
    public @Nullable CachedRequest currentUser;
    public @Nullable CachedRequest fakeUser;
    public boolean sendInProgress;
    public boolean initialized;
    public @Nullable EventStreamQueueTask activeFlushTask;
    /**
     * Save requests since the last finished save; see scheduleFlush and
     * EventStreamQueueTask.onPostExecute.
     */
    public int pendingFlushCount;
    public @NonNull final ExecutorService feedbackExecutor = App.newBoundedExecutor(1, 30, 9, "feedback-tracker");
    public @NonNull final HashSet<NewsFeedRepository> pendingFeedbackSources = new HashSet<>();
    public @NonNull final ArrayList<Runnable> deferredTasks = new ArrayList<>();
    public @NonNull final MessageLog<FeedbackEvent> mainEventLog = createEventLog(1000);
    public @NonNull final MessageLog<FeedbackEvent> socialEventLog = createEventLog(500);
    public @NonNull final MessageLog<FeedbackEvent> activityEventLog = createEventLog(500);
    public @NonNull final MessageLog<FeedbackEvent> shakeEventLog = createEventLog(200);
    public @NonNull final MessageLog<FeedbackEvent> clipEventLog = createEventLog(500);
    public @NonNull final MessageLog<FeedbackEvent> squadEventLog = createEventLog(500);
    public @NonNull final MessageLog<FeedbackEvent> adEventLog = createEventLog(500);
    public @NonNull final QueueSet.Registry<FeedbackEvent> eventQueues;
    public @NonNull final Handler messageHandler;
    public @NonNull final HashSet<String> sentSessionKeys;
    public @NonNull Map<String, String> experiments;
    public @NonNull final PrefFile.MmkvPreferences prefs;
    public @NonNull final EventTimer eventsTimer;
    public @NonNull final EventTimer infoTimer;
    public @NonNull final Set<String> reportClickKeys;
    public @NonNull final Set<String> clickedArticleIds;
    public @NonNull final Set<String> extraReportKeys;
    public @NonNull final Set<String> shareReportKeys;
    public @NonNull final Set<String> removedImpressionKeys;
    public @NonNull final Set<String> reportedImpressionKeys;
    public @NonNull final Set<String> shownArticleIds;
    public @NonNull final Set<String> ackedImpressionIds;
    public @NonNull final Set<String> dislikeReportKeys;
    public @NonNull final Set<String> feedbackReportKeys;
    public @NonNull final Set<String> cardImpressionKeys;
    public @NonNull final SyncQueue articleCache;
    public @NonNull final QueueSet.Registry<String> reportQueues;
    public @NonNull final Object sessionLock;
    public @NonNull final LazyValue.Holder pendingSessionRequest;
    public boolean firstSessionInfo;
    public @NonNull final HashSet trackedIds;
    public @NonNull final AppLifecycle.Listener appStateListener;
    public @NonNull final FeedHost accountManager;
    private @NonNull final ValueObserver<CachedRequest> userObserver;
    private @NonNull final StateWatcher stateWatcher;
    public @NonNull final RecommendationServices services;
    public int articlesClicked;
    public int mainArticlesClicked;
    public int mainFtArticlesClicked;

    static {
        new HashSet<>();
        HashMap deviceInfoKeys = new HashMap<>(13);
        deviceInfoKeys.put("app_language", "nfd1");
        deviceInfoKeys.put("app_version", "nfd2");
        deviceInfoKeys.put("country", "nfd3");
        deviceInfoKeys.put("manufacturer", "nfd4");
        deviceInfoKeys.put("news_device_id", "nfd5");
        deviceInfoKeys.put("opera_id", "nfd6");
        deviceInfoKeys.put("os", "nfd7");
        deviceInfoKeys.put("phone_model", "nfd8");
        deviceInfoKeys.put("product", "nfd9");
        deviceInfoKeys.put("screen_height", "nfd10");
        deviceInfoKeys.put("screen_width", "nfd11");
        deviceInfoKeys.put("system_language", "nfd12");
        deviceInfoKeys.put("timezone", "nfd13");
        // MIN_SEND_INTERVAL_MS limits how often unimportant events trigger a send; the other
        // values drive the two timers.
        TimeUnit seconds = TimeUnit.SECONDS;
        MIN_SEND_INTERVAL_MS = seconds.toMillis(10L);
        TimeUnit minutes = TimeUnit.MINUTES;
        EVENTS_SEND_INTERVAL_MS = minutes.toMillis(1L);
        INFO_SEND_INTERVAL_MS = minutes.toMillis(20L);
        RETRY_DELAY_MS = minutes.toMillis(1L);
        FAST_RETRY_DELAY_MS = seconds.toMillis(30L);
    }

    public FeedbackTracker(@NonNull RecommendationServices services, @NonNull FeedHost accountManager,
            @NonNull AccountManager2 requestSource)
    {
        EventStreamQueue[] streams = {new EventStreamQueue(1, "events", mainEventLog),
                new EventStreamQueue(7, "social_events", socialEventLog),
                new EventStreamQueue(9, "activity_events", activityEventLog),
                new EventStreamQueue(10, "shake_events", shakeEventLog),
                new EventStreamQueue(11, "clip_events", clipEventLog),
                new EventStreamQueue(14, "squad_events", squadEventLog),
                new EventStreamQueue(15, "ad_events", adEventLog)};
        eventQueues = new QueueSet.Registry<>(streams);
        Looper mainLooper = Looper.getMainLooper();
        // 1: events timer fired, 2: session info timer fired, 3: persist the queued events
        messageHandler = new Handler(mainLooper) {
            @Override
            public final void handleMessage(Message message)
            {
                // Message 3 starts a save only while requests are pending. The task takes the
                // current count so its onPostExecute can tell whether more requests arrived while
                // it ran.
                int what = message.what;
                FeedbackTracker tracker = FeedbackTracker.this;
                if (what != 1) {
                    if (what != 2) {
                        if (what == 3 && tracker.pendingFlushCount > 0) {
                            EventStreamQueueTask task = tracker.new EventStreamQueueTask(tracker.pendingFlushCount);
                            task.executeOnExecutor(tracker.feedbackExecutor);
                        }
                    } else {
                        tracker.sendSessionInfo();
                    }
                } else if (tracker.initialized) {
                    SessionEventsFilter sessionFilter = SESSION_EVENTS_FILTER;
                    // With a current user, a send starts only if some stream holds an event.
                    // Otherwise the events timer is reset without a request.
                    if (tracker.currentUser != null) {
                        AllEventsFilter allFilter = ALL_EVENTS_FILTER;
                        QueueSet<FeedbackEvent>[] queues = tracker.eventQueues.queues;
                        for (QueueSet<FeedbackEvent> queue : queues) {
                            if (queue.store.anyMatch(allFilter)) {
                                CachedRequest user = tracker.currentUser;
                                // sendSessionEvents covers all streams in one request, so the loop
                                // stops at the first stream that has events.
                                tracker.sendSessionEvents(user, new DelegatingEventFilter(sessionFilter),
                                        tracker.experiments, new SessionSendCallback(0, tracker, sessionFilter));
                                return;
                            }
                        }
                        tracker.eventsTimer.reset();
                        return;
                    }
                    // Without a current user, events go out for the fake user, with no experiments
                    // and no callback. If the fake user could not be built, null is passed and
                    // sendSessionEvents does nothing.
                    tracker.sendSessionEvents(tracker.getFakeUser(), sessionFilter, Collections.emptyMap(), null);
                }
            }
        };
        sentSessionKeys = new HashSet<>();
        experiments = Collections.emptyMap();
        prefs = App.prefsFor(PrefFile.NEWSFEED);
        Handler handler = messageHandler;
        // The events timer and the info timer post messages 1 and 2 to the handler above, every
        // minute and every 20 minutes. Both use the 1 minute and 30 second retry delays.
        eventsTimer = new EventTimer("EVENTS", 1, EVENTS_SEND_INTERVAL_MS, RETRY_DELAY_MS, FAST_RETRY_DELAY_MS,
                handler);
        infoTimer = new EventTimer("INFO", 2, INFO_SEND_INTERVAL_MS, RETRY_DELAY_MS, FAST_RETRY_DELAY_MS, handler);
        reportClickKeys = createKeySet(500);
        clickedArticleIds = createKeySet(500);
        extraReportKeys = createKeySet(200);
        shareReportKeys = createKeySet(200);
        // The impression key sets are the largest, 3000 keys, or 300 on a low-memory device.
        removedImpressionKeys = createKeySet(3000);
        reportedImpressionKeys = createKeySet(3000);
        shownArticleIds = createKeySet(500);
        ackedImpressionIds = createKeySet(1000);
        dislikeReportKeys = createKeySet(500);
        feedbackReportKeys = createKeySet(500);
        cardImpressionKeys = createKeySet(500);
        articleCache = new SyncQueue();
        ExecutorService executor = this.feedbackExecutor;
        ReportQueue[] reports = {new ReportQueue(1, "report_click", reportClickKeys),
                new ReportQueue(1, "report_imp", reportedImpressionKeys),
                new ReportQueue(1, "ack_imp", ackedImpressionIds),
                new ReportQueue(2, "report_share", shareReportKeys),
                new ReportQueue(5, "report_dislike", dislikeReportKeys),
                new ReportQueue(5, "report_feedback", feedbackReportKeys),
                new ReportQueue(12, "report_card_imp", cardImpressionKeys),
                new ReportQueue(13, "clicked_articles", clickedArticleIds),
                new ReportQueue(16, "shown_articles", shownArticleIds)};
        reportQueues = new QueueSet.Registry<>(reports);
        App.networkMonitor();
        new LinkedList<>();
        new LazyValue.Holder();
        sessionLock = new Object();
        pendingSessionRequest = new LazyValue.Holder();
        firstSessionInfo = true;
        trackedIds = new HashSet<>();
        appStateListener = new AppLifecycle.Listener() {
            @Override
            public final void onChange(@NonNull AppLifecycle.State state)
            {
                // On becoming active, a non-zero stored timestamp means session info is still
                // unsent, so the info timer is scheduled.
                if (state.isActive()) {
                    FeedbackTracker tracker = FeedbackTracker.this;
                    if (tracker.prefs.getLong("feedback_tracker_session_info_last_timestamp", 0L) > 0L) {
                        tracker.infoTimer.schedule(true);
                    }
                }
            }
        };
        Boot.ensureStarted();
        this.accountManager = accountManager;
        userObserver = new CurrentUserObserver(this, requestSource);
        requestSource.addObserver(userObserver);
        StateWatcherListener listener = new StateWatcherListener(this);
        stateWatcher = new StateWatcher(listener, null);
        stateWatcher.start();
        this.services = services;
        // The click counters survive restarts. Below 15 clicks, events are sent in realtime and a
        // send needs 5 queued events instead of 10.
        articlesClicked = prefs.getInt("FEEDBACK_TRACKER_ARTICLES_CLICKED", 0);
        mainArticlesClicked = prefs.getInt("FEEDBACK_TRACKER_MAIN_ARTICLES_CLICKED", 0);
        mainFtArticlesClicked = prefs.getInt("FEEDBACK_TRACKER_MAIN_FT_ARTICLES_CLICKED", 0);
        // Until this task's onPostExecute runs, initialized stays false and the tracking calls are
        // deferred.
        new LoadConfigTask().executeOnExecutor(executor);
        // Attribution reporting starts at most once per process. It starts here when session info
        // was allowed on an earlier run or isLegacyInstall accepts the install.
        if (prefs.getBoolean("FEEDBACK_TRACKER_SESSION_INFO_EVER_ALLOWED", false) || isLegacyInstall()) {
            if (!AttributionReporter.started) {
                AttributionReporter.started = true;
                AttributionReporter.start();
            }
        }
        App.networkMonitor();
    }

    /**
     * Origins whose publisher events are reported every time instead of only once.
     */
    public static boolean isTrackedOrigin(@NonNull FeedbackOrigin origin)
    {
        // Matches on enum ordinals, so inserting, removing or reordering FeedbackOrigin constants
        // changes the result. Ordinals 0, 12, 15, 20, 28, 66 to 69, 91 to 100, 106, 109, 128 and
        // 139 return true; all others return false.
        int ordinal = origin.ordinal();
        if (ordinal != 0 && ordinal != 12 && ordinal != 15 && ordinal != 20 && ordinal != 28 && ordinal != 106
                && ordinal != 109 && ordinal != 128 && ordinal != 139) {
            switch (ordinal) {
                case 66:
                case 67:
                case 68:
                case 69:
                    break;
                default:
                    switch (ordinal) {
                        case 91:
                        case 92:
                        case 93:
                        case 94:
                        case 95:
                        case 96:
                        case 97:
                        case 98:
                        case 99:
                        case 100:
                            break;
                        default:
                            return false;
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Low memory devices keep a tenth of the events.
     */
    @NonNull
    public static <T> MessageLog<T> createEventLog(int capacity)
    {
        // Example: 1000 becomes 100 and 200 becomes 20. The result is never below 1.
        int size = DeviceInfo.isLowRamDevice() ? Math.max(1, capacity / 10) : capacity;
        return new MessageLog<>(size);
    }

    @NonNull
    public static <T> Set<T> createKeySet(int capacity)
    {
        // Key sets shrink by the same rule, e.g. 3000 to 300 on a low-memory device.
        return BoundedSets.create(DeviceInfo.isLowRamDevice() ? Math.max(1, capacity / 10) : capacity);
    }

    /**
     * Key of an article impression; articles with a dedup prefix get it prepended.
     */
    @NonNull
    public static String buildImpressionKey(@NonNull String newsEntryId, @Nullable String dedupPrefix,
            @NonNull String requestId)
    {
        // Without a prefix the key is the entry id itself. With one, the key is the normalized
        // prefix; then, for prefixes starting with "search" in any case, a part joined to the
        // request id with a star separator; then the "#" separator wrapped in zero-width spaces
        // and the entry id. removeKey splits at the first such "#" separator, so the prefix and
        // request-id parts must not contain it.
        return !TextUtils.isEmpty(dedupPrefix)
                ? StringConcat.concat(DedupPrefixes.normalize(dedupPrefix),
                        dedupPrefix.toLowerCase().startsWith("search") ? TextJoin.join("\u200b*\u200b", requestId)
                                : "",
                        "\u200b#\u200b", newsEntryId)
                : newsEntryId;
    }

    public static boolean isLegacyInstall()
    {
        SettingsManager manager = AppSettings.getSettingsManager();
        String installedVersion = manager.installedVersion;
        // True only for an upgrade, not the first run, with a known installed version at or below
        // 5.0.132264.
        return !manager.isFirstRun() && !TextUtils.isEmpty(installedVersion)
                && VersionUtils.compare(installedVersion, VersionUtils.of(5, 0, 132264)) <= 0;
    }

    /**
     * Sets how long the latest impression of the entry has been shown.
     */
    public static void updateImpressionDuration(@NonNull MessageLog log, @NonNull String newsEntryId)
    {
        List list = DesugarCollections.unmodifiableList(log.items);
        // Only the last 100 events are searched, so older impressions are never updated.
        List recent = list.size() > 100 ? list.subList(list.size() - 100, list.size()) : list;
        long uptimeMillis = SystemClock.uptimeMillis();
        // The window is scanned newest first and stops at the latest impression with this entry id,
        // whether or not it gets updated.
        for (int i = recent.size() - 1; i >= 0; i--) {
            FeedbackEvent event = (FeedbackEvent) recent.get(i);
            if (!(event instanceof ImpressionEvent)) {
                continue;
            }
            ImpressionEvent impression = (ImpressionEvent) event;
            if (!TextUtils.equals(newsEntryId, impression.newsEntryId)) {
                continue;
            }
            // A duration that is already set is kept. An impression without a start time stays
            // unknown.
            if (impression.duration < 0.0) {
                long startUptime = impression.startUptime;
                if (startUptime >= 0L) {
                    // The uptime difference in seconds, e.g. a start at 10000 ms and now at 12500
                    // ms gives 2.5.
                    impression.duration = (uptimeMillis - startUptime) / 1000.0;
                }
            }
            break;
        }
    }

    public final void sendUnfollow(@NonNull PublisherInfo publisherInfo, @Nullable String query)
    {
        // Publishers without an origin are not reported.
        if (publisherInfo.feedbackInfo.origin == null) {
            return;
        }
        // Social friends go to the social stream as sliding_friends events; other publishers go to
        // the main stream.
        if (publisherInfo.isSocialFriend()) {
            String infraFeedback = publisherInfo.feedbackInfo.infraFeedback;
            String artifactId = publisherInfo.artifactId;
            enqueueSocialEvent(new SlidingFriendsEvent(artifactId, null, infraFeedback, "unFollow", "sliding_friends",
                    query));
            return;
        }
        enqueueImpression(new UnfollowActionEvent(24, publisherInfo, query), false);
    }

    public final void startSessionInfo()
    {
        // The first call in this process, a last info trigger not from today, or a dirty session
        // stores the current time as pending session info. Otherwise the timer is only
        // rescheduled.
        boolean firstSession = firstSessionInfo;
        firstSessionInfo = false;
        EventTimer timer = infoTimer;
        boolean today = DateUtils.isToday(timer.lastTriggerTime);
        if (!firstSession && today && !sessionDirty) {
            timer.schedule(false);
        } else {
            long now = System.currentTimeMillis();
            PrefFile.MmkvPreferences.MmkvEditor editor =
                    (PrefFile.MmkvPreferences.MmkvEditor) prefs.edit();
            editor.putLong("feedback_tracker_session_info_last_timestamp", now);
            editor.apply();
            timer.schedule(true);
        }
    }

    public final void sendAccountEvent(@NonNull String action, @Nullable String origin, @Nullable String accountType)
    {
        enqueueSocialEvent(new AccountTypeEvent(action, origin, accountType));
    }

    public final void sendDownloadResult(@NonNull NewsUiElement element, @Nullable String extra, boolean important)
    {
        // Download results go to the main stream; important ones schedule a send right away.
        enqueueImpression(new OriginExtraEvent(58, element.key, extra), important);
    }

    public final void scheduleFlush()
    {
        if (!initialized) {
            deferredTasks.add(this::scheduleFlush);
            return;
        }
        // Only the call that moves the count up from zero posts the delayed save. Later calls just
        // add to the count, so a burst of events gives one write about 5 seconds after the first.
        // The count only returns to zero when a save task finishes in onPostExecute.
        if (pendingFlushCount == 0) {
            long delay = TimeUnit.SECONDS.toMillis(5L);
            messageHandler.sendEmptyMessageDelayed(3, delay);
        }
        pendingFlushCount++;
    }

    public final void sendSessionEvents(@Nullable CachedRequest user, @NonNull EventFilter filter,
            @NonNull Map<String, String> experiments, @Nullable SessionSendCallback callback)
    {
        // Nothing happens before the stored queues are loaded or without a user. In those cases,
        // and while a send is in progress, the callback is never called.
        if (initialized && user != null) {
            if (sendInProgress) {
                return;
            }
            QueueSet<FeedbackEvent>[] queues = eventQueues.queues;
            for (QueueSet<FeedbackEvent> queue : queues) {
                if (queue.store.anyMatch(filter)) {
                    // New users get their events sent in realtime.
                    boolean realtime = articlesClicked < 15;
                    SocialUser socialUser = accountManager.getCurrentUser();
                    RecommendationServices services = this.services;
                    RequestConfig config = new RequestConfig(services.client, user, realtime, experiments,
                            socialUser, eventQueues, filter);
                    // Set before the request starts, so further calls return early until it is
                    // cleared again.
                    sendInProgress = true;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    SessionSentCallback onSent = new SessionSentCallback(this, elapsedRealtime, callback);
                    // Takes the events of the batch once the server accepted them.
                    TaskConsumer onAccepted = new TaskConsumer(this, 0);
                    FeedEndpoint endpoint = user.endpoint;
                    URL baseUrl = endpoint.newsFeedUrl;
                    Uri.Builder builder = new Uri.Builder();
                    // The endpoint base URL keeps its scheme, authority and path, with
                    // log_session_events appended. rts is the current time in whole seconds, e.g.
                    // 1234567 ms gives 1234.
                    builder.scheme(baseUrl.getProtocol()).encodedAuthority(baseUrl.getAuthority())
                            .encodedPath(baseUrl.getPath())
                            .appendEncodedPath("log_session_events")
                            .appendQueryParameter("product", SettingsManager.getProductName(endpoint.languageRegion))
                            .appendQueryParameter("features", String.valueOf(user.features))
                            .appendQueryParameter("realtime", String.valueOf(realtime))
                            .appendQueryParameter("rts", String.valueOf(System.currentTimeMillis() / 1000L));
                    if (DebugFlags.isEnabled()) {
                        builder.appendQueryParameter("debug", "true");
                    }
                    UrlParams.appendIfPresent(builder, "fbt_token", endpoint.fbtToken);
                    JSONObject payload = new JSONObject();
                    try {
                        payload.put("news_device_id", user.userId);
                        payload.put("app_version", DeviceInfo.versionName.get());
                        JSONObject experimentsJson = new JSONObject();
                        for (Map.Entry<String, String> entry : experiments.entrySet()) {
                            experimentsJson.put(entry.getKey(), entry.getValue());
                        }
                        payload.put("experiments", experimentsJson);
                        payload.put("access_type", AccessType.current());
                        SocialUser configUser = config.tracker;
                        if (configUser != null) {
                            payload.put("user_id", configUser.id);
                        }
                        String advertisingId = AdIdProvider.getAdvertisingId();
                        // The advertising, attribution and analytics ids are added only when
                        // non-empty. The three consent flags below are always sent.
                        if (!TextUtils.isEmpty(advertisingId)) {
                            payload.put("gaid", advertisingId);
                        }
                        payload.put("personalized_ads", AdsConsent.isPersonalizedAllowed());
                        payload.put("personalized_content", ConsentManager.isPersonalizedContentAllowed());
                        payload.put("advertising_id_personalization", !AdIdProvider.isLimitAdTrackingEnabled());
                        String appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(App.appContext);
                        if (!TextUtils.isEmpty(appsFlyerUID)) {
                            payload.put("afid", appsFlyerUID);
                        }
                        String appInstanceId = AnalyticsIds.appInstanceId;
                        if (!TextUtils.isEmpty(appInstanceId)) {
                            payload.put("faid", appInstanceId);
                        }
                    } catch (JSONException e) {
                        // Send what has been collected so far.
                    }
                    // A fresh batch id ties the marked events to this upload; both the serializer
                    // and the uploader get the same id.
                    UUID batchId = UUID.randomUUID();
                    config.callbackFactory.markBatch(batchId, config.listener);
                    SimpleAsyncTask.execute(new JsonStringSupplier(config, payload, batchId),
                            new UrlResultConsumer(config, batchId, onAccepted, onSent, builder));
                    return;
                }
            }
            // No stream holds an event matching the filter. This counts as success, and the
            // callback gets TRUE without a request.
            if (callback != null) {
                callback.onResult(Boolean.TRUE);
            }
        }
    }

    public final void sendSessionInfo()
    {
        CachedRequest user = this.currentUser;
        // Session info needs a current user.
        if (user == null) {
            return;
        }
        String userId = user.userId;
        // A request for this user is already in flight. The callback removes the key when that
        // request finishes.
        if (sentSessionKeys.contains(userId)) {
            return;
        }
        CachedRequest current = this.currentUser;
        // Session info is sent only for users allowed through allowSessionInfo.
        if (current == null ? true
                : !prefs.getBoolean("FEEDBACK_TRACKER_UID_SESSION_INFO_ALLOWED_" + current.userId, false)) {
            return;
        }
        boolean triggered;
        if (infoTimer.pendingTriggers > 0) {
            triggered = true;
        } else {
            triggered = false;
        }
        long timestamp;
        // A pending timer trigger, a renewed session or a dirty session uses the current time.
        // Otherwise the timestamp stored by startSessionInfo is used, and a stored 0 means nothing
        // is pending.
        if (!triggered && !sessionRenewed && !sessionDirty) {
            timestamp = prefs.getLong("feedback_tracker_session_info_last_timestamp", 0L);
        } else {
            timestamp = System.currentTimeMillis();
        }
        // Cleared even when the method returns early below, so a renewal affects only this
        // attempt.
        sessionRenewed = false;
        if (timestamp <= 0L) {
            return;
        }
        InitGate.Stage stage = SESSION_INFO_STAGE;
        // Before the init stage is reached, the whole method runs again later and repeats every
        // check above.
        if (!InitGate.isReached(stage)) {
            InitGate.runWhenReached(this::sendSessionInfo, stage);
            return;
        }
        RecommendationServices services = this.services;
        NewsFeedConfig2 config = this.currentUser;
        accountManager.getCurrentUser();
        JSONObject payload = SessionParamsBuilder.buildSessionParams(this.currentUser, accountManager.getUserInfo(), timestamp);
        synchronized (sessionLock) {}
        if (pendingSessionRequest.isSet()) {
            pendingSessionRequest.get().release();
        }
        // The key blocks further sends for this user until the callback runs.
        sentSessionKeys.add(userId);
        // Cleared before the request goes out; the callback checks it again to catch changes made
        // while the request was in flight.
        sessionDirty = false;
        boolean wasTriggered = triggered;
        long sentTimestamp = timestamp;
        SessionInfoCallback callback = new SessionInfoCallback() {
            @Override
            public final void onResult(boolean success, boolean retrySoon)
            {
                FeedbackTracker tracker = FeedbackTracker.this;
                tracker.sentSessionKeys.remove(userId);
                EventTimer timer = tracker.infoTimer;
                if (success) {
                    timer.reset();
                    PrefFile.MmkvPreferences prefs = tracker.prefs;
                    // After a success the stored timestamp is cleared, unless a newer one was
                    // stored while the request was in flight. A timer-triggered send, or a sent
                    // timestamp from today, clears it in any case.
                    if (wasTriggered || DateUtils.isToday(sentTimestamp)
                            || sentTimestamp >= prefs.getLong("feedback_tracker_session_info_last_timestamp", 0L)) {
                        PrefFile.MmkvPreferences.MmkvEditor editor =
                                (PrefFile.MmkvPreferences.MmkvEditor) prefs.edit();
                        editor.putLong("feedback_tracker_session_info_last_timestamp", 0L);
                        editor.apply();
                    }
                    // A session that became dirty during the request is sent again.
                    if (tracker.sessionDirty) {
                        timer.schedule(true);
                    }
                } else if (!retrySoon) {
                    // Ordinary failures retry one retry delay (1 minute) from now. Failures
                    // flagged for a quick retry wait the fast delay (30 seconds).
                    timer.nextAttemptTime = (timer.lastAttemptTime = System.currentTimeMillis()) + timer.retryDelay;
                    timer.schedule(false);
                } else {
                    timer.nextAttemptTime = (timer.lastAttemptTime = System.currentTimeMillis())
                            + timer.fastRetryDelay;
                    timer.schedule(false);
                }
            }
        };
        URL baseUrl = config.endpoint.newsFeedUrl;
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(baseUrl.getProtocol()).encodedAuthority(baseUrl.getAuthority()).encodedPath(baseUrl.getPath())
                .appendEncodedPath("log_session_info")
                .appendQueryParameter("product", SettingsManager.getProductName(config.endpoint.languageRegion))
                .appendQueryParameter("features", String.valueOf(config.features))
                .appendQueryParameter("rts", String.valueOf(System.currentTimeMillis() / 1000L));
        if (DebugFlags.isEnabled()) {
            builder.appendQueryParameter("debug", "true");
        }
        UrlParams.appendIfPresent(builder, "fbt_token", config.endpoint.fbtToken);
        PostRequest request = new PostRequest(builder.build().toString(), payload.toString());
        ResponseAdapter adapter = new ResponseAdapter(callback);
        services.client.send(request, adapter);
    }

    @Override
    public final void onItemsRemoved(@NonNull ArrayList items)
    {
        if (!initialized) {
            // Before loading finishes, the call is replayed later with a copy, so later changes to
            // the caller's list do not affect it.
            ArrayList copy = new ArrayList<>(items);
            deferredTasks.add(() -> onItemsRemoved(copy));
            return;
        }
        for (Object item : (ArrayList<Object>) items) {
            if (item instanceof NewsArticle) {
                recordReported((NewsArticle) item);
                continue;
            }
            if (item instanceof ArticleCluster) {
                ArticleCluster cluster = (ArticleCluster) item;
                // A removed cluster leaves the cache, and each of its articles is handled like a
                // single removed article.
                articleCache.clusters.remove(cluster.id);
                for (NewsArticle article : cluster.articles) {
                    recordReported(article);
                }
            }
        }
        // One save is requested for the whole batch of removals.
        scheduleFlush();
    }

    public final void trackFeedItems(@NonNull List<?> items)
    {
        if (!initialized) {
            ArrayList<Object> copy = new ArrayList<>(items);
            deferredTasks.add(() -> trackFeedItems(copy));
            return;
        }
        // Acknowledged items are skipped, and existing cache entries are never overwritten, so the
        // first request id seen for an id is kept.
        for (Object item : items) {
            boolean isClip = item instanceof ClipFeedItem;
            Set<String> acked = ackedImpressionIds;
            SyncQueue cache = articleCache;
            if (isClip) {
                ClipFeedItem clip = (ClipFeedItem) item;
                if (!acked.contains(clip.clipId)) {
                    HashMap entries = cache.clipEntries;
                    String clipId = clip.clipId;
                    if (!entries.containsKey(clipId)) {
                        String requestId = clip.feedbackInfo.requestId;
                        ArticleMeta meta = clip.meta;
                        String newsType = clip.newsType;
                        entries.put(clipId, new SyncQueue.Entry(newsType, requestId, meta));
                    }
                }
                continue;
            }
            if (item instanceof PostFeedItem) {
                PostFeedItem post = (PostFeedItem) item;
                if (!acked.contains(post.postId)) {
                    HashMap entries = cache.postEntries;
                    String postId = post.postId;
                    if (!entries.containsKey(postId)) {
                        String requestId = post.feedbackInfo.requestId;
                        ArticleMeta meta = post.meta;
                        String newsType = post.newsType;
                        entries.put(postId, new SyncQueue.Entry(newsType, requestId, meta));
                    }
                }
                continue;
            }
            if (item instanceof NewsArticle) {
                NewsArticle article = (NewsArticle) item;
                if (!acked.contains(article.feedItemMeta.articleId)) {
                    cache.add(article);
                }
                continue;
            }
            // A cluster is always cached; only its unacknowledged articles are added.
            if (item instanceof ArticleCluster) {
                ArticleCluster cluster = (ArticleCluster) item;
                cache.add(cluster);
                for (NewsArticle article : cluster.articles) {
                    if (!acked.contains(article.feedItemMeta.articleId)) {
                        cache.add(article);
                    }
                }
            }
        }
    }

    public final void enqueueClickEvent(@NonNull FeedbackEvent event)
    {
        // Goes to the clip stream and is never marked important.
        enqueueEvent(clipEventLog, event, false);
    }

    public final void enqueueImpression(FeedbackEvent event, boolean important)
    {
        enqueueEvent(mainEventLog, event, important);
    }

    /** The same as enqueueImpression, under the name the social and feed callbacks use. */
    public final void enqueueEvent(MessageLog<FeedbackEvent> log, FeedbackEvent event, boolean important)
    {
        // Every event requests a save, whether or not it is sent soon.
        log.add(event);
        scheduleFlush();
        // While a send is in progress, nothing more is scheduled here.
        if (!sendInProgress) {
            if (!important) {
                QueueSet<FeedbackEvent>[] queues = eventQueues.queues;
                int count = 0;
                for (QueueSet<FeedbackEvent> queue : queues) {
                    // The count covers all event streams, not only the log this event went into.
                    count += queue.store.size();
                }
                // Unimportant events wait until enough are queued and more than 10 seconds have
                // passed since the last send. The threshold is 5 events while fewer than 15
                // articles have been clicked, otherwise 10. Example: 7 queued events with 20
                // clicks stay queued; 7 events with 3 clicks are sent once the interval has
                // passed.
                if (count < (articlesClicked < 15 ? 5 : 10)
                        || SystemClock.elapsedRealtime() - lastSendTime <= MIN_SEND_INTERVAL_MS) {
                    return;
                }
            }
            // Important events skip both the count and the interval check.
            eventsTimer.schedule(true);
        }
    }

    public final void trackContentItems(@NonNull ArrayList items)
    {
        if (!initialized) {
            ArrayList copy = new ArrayList<>(items);
            deferredTasks.add(() -> trackContentItems(copy));
            return;
        }
        for (FeedItemData item : (ArrayList<FeedItemData>) items) {
            String entryId = item.entryId;
            if (!ackedImpressionIds.contains(entryId)) {
                SyncQueue cache = articleCache;
                // Items without a request id are not cached.
                if (item.requestId == null) {
                    continue;
                }
                if (item instanceof FeedItem3) {
                    HashMap postEntries = cache.postEntries;
                    if (!postEntries.containsKey(item.entryId)) {
                        SyncQueue.Entry entry = new SyncQueue.Entry(item.getType(), item.requestId, null);
                        postEntries.put(item.entryId, entry);
                    }
                    continue;
                }
                // Only squad posts and clips are cached; other content types are
                // ignored.
                if (!(item instanceof ClipPost)) {
                    continue;
                }
                HashMap clipEntries = cache.clipEntries;
                if (!clipEntries.containsKey(item.entryId)) {
                    SyncQueue.Entry entry = new SyncQueue.Entry(item.getType(), item.requestId, null);
                    clipEntries.put(item.entryId, entry);
                }
            }
        }
    }

    public final void enqueueSocialEvent(FeedbackEvent event)
    {
        enqueueEvent(socialEventLog, event, false);
    }

    public final void enqueueSquadEvent(@NonNull FeedbackEvent event)
    {
        enqueueEvent(squadEventLog, event, false);
    }

    /**
     * Allows sending session info for the given user.
     */
    public final void allowSessionInfo(@NonNull CachedRequest user)
    {
        String key = "FEEDBACK_TRACKER_UID_SESSION_INFO_ALLOWED_" + user.userId;
        PrefFile.MmkvPreferences prefs = this.prefs;
        // Already allowed: nothing is written, and the timer is not rescheduled.
        if (prefs.getBoolean(key, false)) {
            return;
        }
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
        editor.putBoolean(key, true);
        // The ever-allowed flag lets the constructor start attribution reporting on later
        // launches.
        editor.putBoolean("FEEDBACK_TRACKER_SESSION_INFO_EVER_ALLOWED", true);
        editor.apply();
        infoTimer.schedule(true);
        // The static flag starts attribution reporting at most once per process.
        if (!AttributionReporter.started) {
            AttributionReporter.started = true;
            AttributionReporter.start();
        }
    }

    public final void recordReported(NewsArticle article)
    {
        FeedItemMeta info = article.feedItemMeta;
        String newsEntryId = info.articleId;
        String key = buildImpressionKey(newsEntryId, article.dedupPrefix, info.requestId);
        // The click key is the impression key; the share, dislike and feedback keys use the plain
        // entry id.
        reportClickKeys.remove(key);
        shareReportKeys.remove(newsEntryId);
        dislikeReportKeys.remove(newsEntryId);
        feedbackReportKeys.remove(newsEntryId);
        boolean reported = reportedImpressionKeys.contains(key);
        Set<String> removed = removedImpressionKeys;
        // An impression that was reported but not yet acknowledged is remembered as removed and
        // keeps its reported key. Otherwise the key and its cache entries are dropped.
        if (reported && !ackedImpressionIds.contains(newsEntryId)) {
            removed.add(key);
        } else {
            removed.remove(key);
            removeKey(key, false);
        }
    }

    @Nullable
    public final CachedRequest getFakeUser()
    {
        CachedRequest current = fakeUser;
        // Built once and cached. A malformed URL yields null, and sendSessionEvents ignores a null
        // user.
        if (current != null) {
            return current;
        }
        try {
            return fakeUser = new CachedRequest(new FeedEndpoint(new URL("https://service.example/fa/ke/"),
                    new URL("https://service.example/"), 2, new AuthorizedDomainsConfig("fa", "ke"), null),
                    NewsFeedConfig2.Features.EMPTY, "__client_fake_user_id");
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public final void removeKey(@NonNull String key, boolean reported)
    {
        // The entry id follows the first zero-width-wrapped "#" separator. A key without it is a
        // plain entry id.
        int index = key.indexOf("\u200b#\u200b");
        String newsEntryId;
        if (index < 0) {
            newsEntryId = key;
        } else {
            // The separator is three characters long. Example: with a one-character prefix part,
            // the separator starts at 1 and the entry id starts at 4.
            index += 3;
            newsEntryId = key.substring(index);
        }
        articleCache.remove(newsEntryId, reported);
        reportedImpressionKeys.remove(key);
        ackedImpressionIds.remove(newsEntryId);
    }

    public final void trackLikeAction(@NonNull FeedItemData data, @NonNull String action, long actionTime,
            @Nullable String actionSource, long playerTime, long duration, @NonNull String playMode,
            @NonNull String playStyle, @Nullable String format)
    {
        if (data instanceof FeedItem3) {
            enqueueSquadEvent(new SquadActionEvent(data, action, actionSource));
        } else {
            enqueueClickEvent(new VideoActionEvent(data, action, actionTime, actionSource, playerTime, duration,
                    playMode, playStyle, format));
        }
        // Only "like" actions are also counted by the interaction counter.
        if (action.equals("like")) {
            App.appCounters().record(5, data.entryId);
        }
    }

    public final void trackShareAction(long actionTime, long playerTime, long duration, @NonNull FeedItemData data,
            @NonNull String action, @NonNull String shareType, @Nullable String actionSource,
            @NonNull String playMode, @NonNull String playStyle, @Nullable String format)
    {
        if (data instanceof FeedItem3) {
            enqueueSquadEvent(new ShareTypeEvent(data, action, shareType, actionSource));
        } else {
            enqueueClickEvent(new VideoShareEvent(actionTime, playerTime, duration, data, action, shareType,
                    actionSource, playMode, playStyle, format));
        }
        // Every share is counted, whichever stream got the event.
        App.appCounters().recordShare(data.entryId);
    }

    public final void setExperiments(@Nullable Map<String, String> experiments)
    {
        // Null and empty maps both mean no experiments. A save is requested only when the value
        // actually changes.
        if (experiments != null && !experiments.isEmpty()) {
            if (Objects.equals(this.experiments, experiments)) {
                return;
            }
            this.experiments = experiments;
        } else {
            if (this.experiments.isEmpty()) {
                return;
            }
            this.experiments = Collections.emptyMap();
        }
        scheduleFlush();
    }

    public final void trackContentShown(@NonNull FeedItemData item)
    {
        if (!initialized) {
            deferredTasks.add(() -> trackContentShown(item));
            return;
        }
        SyncQueue cache = articleCache;
        boolean isSquadPost = item instanceof FeedItem3;
        SyncQueue.Entry entry;
        if (isSquadPost) {
            entry = cache.postEntries.get(item.entryId);
        } else {
            boolean isClip = item instanceof ClipPost;
            HashMap clipEntries = cache.clipEntries;
            if (isClip) {
                entry = (SyncQueue.Entry) clipEntries.get(((ClipPost) item).entryId);
            } else {
                entry = null;
            }
        }
        // The cached entry, if any, is marked reported. The impression event is queued either way.
        if (entry != null) {
            entry.reported = true;
        }
        // Squad posts go to the squad stream; all other content goes to the clip stream.
        if (isSquadPost) {
            enqueueSquadEvent(new ImpressionEvent(item));
        } else {
            enqueueClickEvent(new ImpressionEvent(item));
        }
    }

    public final void trackItemShown(@NonNull Object item)
    {
        if (!initialized) {
            deferredTasks.add(() -> trackItemShown(item));
            return;
        }
        SyncQueue cache = articleCache;
        cache.markShown(item);
        if (item instanceof ArticleCluster) {
            EventDispatcher2.post(new ClusterShownEvent(item));
        }
        if (item instanceof FeedCard) {
            FeedCard card = (FeedCard) item;
            // A card is reported once per news type, request id and card id, as long as the
            // bounded key set still holds that key.
            String key = card.getNewsType() + "|" + card.getRequestId() + "|" + card.getId();
            if (cardImpressionKeys.add(key)) {
                String entryKey = card.getNewsType() + "|" + card.getRequestId() + "|" + card.getId();
                SyncQueue.Entry entry = new SyncQueue.CardEntry(card.getNewsType(), card.getRequestId(), card.getId());
                entry.reported = true;
                cache.cards.put(entryKey, entry);
                enqueueImpression(new CardImpressionEvent(6, card), false);
            }
        }
        // Cards count as articles here only when they are a CardArticle or a CardVideoArticle.
        if (item instanceof NewsArticle && (!(item instanceof FeedCard)
                || item instanceof CardArticle || item instanceof CardVideoArticle)) {
            NewsArticle article = (NewsArticle) item;
            FeedItemMeta info = article.feedItemMeta;
            String key = buildImpressionKey(info.articleId, article.dedupPrefix, info.requestId);
            // Each impression key is reported once, since add returns false for a key already
            // present.
            if (reportedImpressionKeys.add(key)) {
                cache.add(item);
                cache.markShown(item);
                EventDispatcher2.post(new ItemShownEvent(item));
                if (article instanceof PromotedArticle) {
                    enqueueImpression(new ImpressionEvent(82, article), false);
                } else {
                    enqueueImpression(new ImpressionEvent(1, article), false);
                }
            }
            // The shown id is recorded and a save requested on every call, including repeated
            // impressions.
            String newsEntryId = article.feedItemMeta.articleId;
            shownArticleIds.add(newsEntryId);
            scheduleFlush();
        }
    }

    public final void trackFollowRecommendation(@NonNull PublisherInfo publisherInfo, @Nullable String query)
    {
        FeedbackOrigin origin = publisherInfo.feedbackInfo.origin;
        if (origin == null) {
            return;
        }
        if (publisherInfo.isSocialFriend()) {
            String infraFeedback = publisherInfo.feedbackInfo.infraFeedback;
            String artifactId = publisherInfo.artifactId;
            enqueueSocialEvent(new SocialPublisherShowEvent(artifactId, null, infraFeedback, query));
            return;
        }
        // Tracked origins are reported every time. Other publishers are reported once, keyed by
        // PublisherInfo.toString() in the bounded click key set.
        if (isTrackedOrigin(origin) || reportClickKeys.add(publisherInfo.toString())) {
            enqueueImpression(new PublisherShowEvent(22, publisherInfo, query), false);
        }
    }

    public final void trackFollow(@NonNull PublisherInfo publisherInfo, @Nullable String query)
    {
        if (publisherInfo.feedbackInfo.origin == null) {
            return;
        }
        if (publisherInfo.isSocialFriend()) {
            String infraFeedback = publisherInfo.feedbackInfo.infraFeedback;
            String artifactId = publisherInfo.artifactId;
            enqueueSocialEvent(new SlidingFriendsEvent(artifactId, null, infraFeedback, "follow", "sliding_friends",
                    query));
            return;
        }
        enqueueImpression(new FollowActionEvent(23, publisherInfo, query), false);
    }

    /** The unfollow counterpart of trackFollow. */
    public final void trackUnfollow(@NonNull PublisherInfo publisherInfo, @Nullable String query)
    {
        if (publisherInfo.feedbackInfo.origin != null) {
            enqueueImpression(new UnfollowActionEvent(24, publisherInfo, query), false);
        }
    }

    public final void trackFollowEvent(@NonNull PublisherInfo publisherInfo, @Nullable String query)
    {
        FeedbackOrigin origin = publisherInfo.feedbackInfo.origin;
        if (origin == null) {
            return;
        }
        boolean isSocial = publisherInfo.isSocialFriend();
        Set<String> reported = reportedImpressionKeys;
        // A social friend's follow is reported once, keyed in the impression key set.
        if (isSocial) {
            if (!reported.add(publisherInfo.toString())) {
                return;
            }
            String infraFeedback = publisherInfo.feedbackInfo.infraFeedback;
            String artifactId = publisherInfo.artifactId;
            enqueueSocialEvent(new PublisherFollowEvent(artifactId, null, infraFeedback, query));
            return;
        }
        // Same once-only rule as the show event, but keyed in the impression key set. Taps from
        // STARTUP_INTEREST_TAG are important and schedule a send right away.
        if (isTrackedOrigin(origin) || reported.add(publisherInfo.toString())) {
            enqueueImpression(new PublisherTapEvent(publisherInfo, query),
                    origin == FeedbackOrigin.STARTUP_INTEREST_TAG);
        }
    }

    public static final class EventStreamQueue extends QueueSet<FeedbackEvent>
    {
        public static final @NonNull JsonEventAdapter WRITER = new JsonEventAdapter(4);
        public static final @NonNull JsonEventAdapter READER = new JsonEventAdapter(1);

        public EventStreamQueue(int id, @NonNull String key, @NonNull MessageLog<FeedbackEvent> log)
        {
            super(id, key, log, WRITER, READER);
        }
    }

    public static final class ReportQueue extends QueueSet<String>
    {
        public static final @NonNull KeyWriter WRITER = new KeyWriter(4);
        public static final @NonNull KeyReader READER = new KeyReader(4);

        public ReportQueue(int id, @NonNull String key, @NonNull Set<String> keys)
        {
            super(id, key, new SetStore(keys), Integer.MAX_VALUE, WRITER, READER);
        }
    }

    /**
     * Restores the queues saved by {@link EventStreamQueueTask}.
     */
    public final class LoadConfigTask extends BaseAsyncTask
    {
        public static void parseArticles(@NonNull JSONObject root, SyncQueue cache) throws JSONException
        {
            JSONObject articles = root.getJSONObject("articles");
            Iterator<String> keys = articles.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject request = articles.getJSONObject(key);
                String type = request.getString("type");
                String requestId = request.getString("request_id");
                HashMap entries = cache.articles;
                // Entries already in the cache win over stored ones. Restored entries are marked
                // reported, so buildRequestData persists them again on the next save.
                if (!entries.containsKey(key)) {
                    SyncQueue.Entry entry = new SyncQueue.Entry(type, requestId, null);
                    entry.reported = true;
                    entries.put(key, entry);
                }
            }
        }

        @Override
        public final Object doInBackground(Object[] params)
        {
            FeedbackTracker tracker = FeedbackTracker.this;
            JSONObject data = JsonFiles.read("newsfeedback");
            if (data != null) {
                try {
                    // Both queue sets are read on the background thread. A JSON error keeps what
                    // was read up to that point, and onLoaded is called later from onPostExecute.
                    tracker.eventQueues.read(data);
                    tracker.reportQueues.read(data);
                } catch (JSONException e) {
                    // Keep whatever could be restored.
                }
            }
            // The parsed file, or null when there is none, goes to onPostExecute for the
            // experiments and the request data.
            return data;
        }

        @Override
        public final void onPostExecute(@Nullable Object result)
        {
            JSONObject data = (JSONObject) result;
            FeedbackTracker tracker = FeedbackTracker.this;
            tracker.eventQueues.onLoaded();
            tracker.reportQueues.onLoaded();
            Set<String> clicked = tracker.clickedArticleIds;
            int needFlush = 0;
            // One-time migration for upgrades from a major version below 6. In that case the
            // clicked set is still empty while report click keys exist, so they are copied over
            // and a save is requested.
            if (clicked.isEmpty() && !tracker.reportClickKeys.isEmpty()) {
                SettingsManager manager = AppSettings.getSettingsManager();
                String installedVersion = manager.installedVersion;
                if (!manager.isFirstRun() && !TextUtils.isEmpty(installedVersion)
                        && VersionUtils.majorVersion(installedVersion) < 6) {
                    clicked.addAll(tracker.reportClickKeys);
                    needFlush = 1;
                }
            }
            if (data != null) {
                try {
                    int version = data.getInt("version");
                    if (version >= 4) {
                        // Experiments set while the file was loading take precedence over the
                        // stored ones. In that case the new values are saved instead of being
                        // replaced.
                        if (tracker.experiments.isEmpty()) {
                            JSONObject experimentsJson = data.getJSONObject("experiments");
                            Iterator<String> keys = experimentsJson.keys();
                            HashMap<String, String> map = new HashMap<>();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                map.put(key, experimentsJson.getString(key));
                            }
                            tracker.experiments = map;
                        } else {
                            needFlush = 1;
                        }
                    }
                    if (version >= 6) {
                        parseArticles(data.getJSONObject("request_data"), tracker.articleCache);
                    }
                } catch (JSONException e) {
                    // Keep whatever could be restored.
                }
            }
            // Must be set before the deferred tasks run. Each of them checks initialized and would
            // otherwise queue itself again instead of running.
            tracker.initialized = true;
            // The deferred tasks are copied and the list is cleared first. The loop then never
            // walks a list that a running task could add to.
            ArrayList<Runnable> deferred = new ArrayList<>(tracker.deferredTasks);
            tracker.deferredTasks.clear();
            HashSet<NewsFeedRepository> sources = tracker.pendingFeedbackSources;
            // Feed sources registered before loading finished are replayed first. Their items are
            // then in the article cache before the deferred calls run.
            for (NewsFeedRepository source : sources) {
                tracker.trackFeedItems(source.getAll());
            }
            sources.clear();
            for (Runnable runnable : deferred) {
                runnable.run();
            }
            // Restored events are put on the events timer only when a current user is already
            // known.
            if (tracker.currentUser != null) {
                tracker.eventsTimer.schedule(false);
            }
            if (needFlush != 0) {
                tracker.scheduleFlush();
            }
        }
    }

    public static final class GenericTimedEvent extends TimedEvent
    {
        public GenericTimedEvent(int eventType, long startTs, long duration)
        {
            super(eventType, startTs, duration);
        }

        public GenericTimedEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    /**
     * Base class of all events; serialized with the event type and a timestamp in seconds.
     */
    public static class FeedbackEvent
    {
        public final @NonNull int eventType;
        public final long timestamp;
        public final boolean fromFeedHistory;

        public FeedbackEvent(@NonNull int eventType)
        {
            this.eventType = eventType;
            // Milliseconds. The value is written as whole seconds and read back times 1000, so a
            // reload drops the sub-second part: 1234567 becomes 1234000.
            timestamp = System.currentTimeMillis();
            // Events created here are never from feed history; only restored events can carry the
            // flag.
            fromFeedHistory = false;
        }

        public void writeTo(@NonNull JSONObject object) throws JSONException
        {
            object.put("event_type", StringJoiner2.eventTypeName(eventType));
            object.put("ts", timestamp / 1000L);
            // The flag is written only when true; optBoolean reads a missing key as false.
            if (fromFeedHistory) {
                object.put("_frtfh", true);
            }
        }

        public FeedbackEvent(@NonNull JSONObject object, @NonNull int eventType) throws JSONException
        {
            this.eventType = eventType;
            timestamp = object.getLong("ts") * 1000L;
            fromFeedHistory = object.optBoolean("_frtfh");
        }
    }

    public static final class AccessEventResult extends RequestAccessBaseEvent
    {
        public AccessEventResult(int eventType, String requestId, String accessType)
        {
            super(eventType, requestId, accessType);
        }

        public AccessEventResult(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class AccessEventRequest extends RequestAccessBaseEvent
    {
        public AccessEventRequest(int eventType, String requestId, String accessType)
        {
            super(eventType, requestId, accessType);
        }

        public AccessEventRequest(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class GenericArticleEvent extends ArticleEvent
    {
        public GenericArticleEvent(int eventType, NewsArticle article)
        {
            super(eventType, article);
        }

        public GenericArticleEvent(int eventType, FeedItemData item)
        {
            super(eventType, item);
        }

        public GenericArticleEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class PublisherFollowEvent extends PrivateBaseEvent
    {
        public PublisherFollowEvent(@NonNull String artifactId, @Nullable String requestId,
                @Nullable String infraFeedback, @Nullable String query)
        {
            super(38, artifactId, requestId, infraFeedback, null, null, query);
        }

        public PublisherFollowEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class PublisherTapEvent extends PublisherBaseEvent
    {
        public final @Nullable String following;

        public PublisherTapEvent(@NonNull PublisherInfo publisherInfo, @Nullable String query)
        {
            this(21, publisherInfo, query);
        }

        /** A tap reported under another event type, such as 27 for a like. */
        public PublisherTapEvent(int eventType, @NonNull PublisherInfo publisherInfo, @Nullable String query)
        {
            super(eventType, publisherInfo, query);
            // Records the follow state at the time of the tap.
            following = publisherInfo.feedbackInfo.followed ? "following" : "unfollow";
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (following != null) {
                object.put("following", following);
            }
        }

        public PublisherTapEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 21);
            following = object.optString("following");
        }
    }

    public static final class SocialPublisherShowEvent extends PrivateBaseEvent
    {
        public SocialPublisherShowEvent(@NonNull String artifactId, @Nullable String requestId,
                @Nullable String infraFeedback, @Nullable String query)
        {
            super(39, artifactId, requestId, infraFeedback, null, null, query);
        }

        public SocialPublisherShowEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class PublisherShowEvent extends PublisherBaseEvent
    {
        public PublisherShowEvent(int eventType, PublisherInfo publisherInfo, String query)
        {
            super(eventType, publisherInfo, query);
        }

        public PublisherShowEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class GenericSocialEvent extends PrivateBaseEvent
    {
        public GenericSocialEvent(int eventType, String artifactId, String requestId, String infraFeedback,
                String action, String origin, String query)
        {
            super(eventType, artifactId, requestId, infraFeedback, action, origin, query);
        }

        public GenericSocialEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class GenericPublisherEvent extends PublisherBaseEvent
    {
        public GenericPublisherEvent(int eventType, PublisherInfo publisherInfo, String query)
        {
            super(eventType, publisherInfo, query);
        }

        public GenericPublisherEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class SlidingFriendsEvent extends PrivateBaseEvent
    {
        public SlidingFriendsEvent(@Nullable String artifactId, @Nullable String requestId,
                @Nullable String infraFeedback, @Nullable String action, @Nullable String origin,
                @Nullable String query)
        {
            super(37, artifactId, requestId, infraFeedback, action, origin, query);
        }

        public SlidingFriendsEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class FollowActionEvent extends PublisherBaseEvent
    {
        public FollowActionEvent(int eventType, PublisherInfo publisherInfo, String query)
        {
            super(eventType, publisherInfo, query);
        }

        public FollowActionEvent(int eventType, UserInfo user, FeedbackOrigin origin)
        {
            super(eventType, user, origin);
        }

        public FollowActionEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class UnfollowActionEvent extends PublisherBaseEvent
    {
        public UnfollowActionEvent(int eventType, PublisherInfo publisherInfo, String query)
        {
            super(eventType, publisherInfo, query);
        }

        public UnfollowActionEvent(int eventType, UserInfo user, FeedbackOrigin origin)
        {
            super(eventType, user, origin);
        }

        public UnfollowActionEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class BasicPublisherEvent extends PublisherBaseEvent
    {
        public BasicPublisherEvent(int eventType, PublisherInfo publisherInfo, String query)
        {
            super(eventType, publisherInfo, query);
        }

        public BasicPublisherEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class SimplePublisherEvent extends PublisherBaseEvent
    {
        public SimplePublisherEvent(int eventType, PublisherInfo publisherInfo, String query)
        {
            super(eventType, publisherInfo, query);
        }

        public SimplePublisherEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class PlainPublisherEvent extends PublisherBaseEvent
    {
        public PlainPublisherEvent(int eventType, PublisherInfo publisherInfo, String query)
        {
            super(eventType, publisherInfo, query);
        }

        public PlainPublisherEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class CustomPublisherEvent extends PublisherBaseEvent
    {
        public CustomPublisherEvent(int eventType, PublisherInfo publisherInfo, String query)
        {
            super(eventType, publisherInfo, query);
        }

        public CustomPublisherEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class DefaultPublisherEvent extends PublisherBaseEvent
    {
        public DefaultPublisherEvent(int eventType, PublisherInfo publisherInfo, String query)
        {
            super(eventType, publisherInfo, query);
        }

        public DefaultPublisherEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class PublisherCloseEvent extends PublisherBaseEvent
    {
        public PublisherCloseEvent(int eventType, PublisherInfo publisherInfo, String query)
        {
            super(eventType, publisherInfo, query);
        }

        public PublisherCloseEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class PublisherViewEvent extends PublisherBaseEvent
    {
        public PublisherViewEvent(int eventType, PublisherInfo publisherInfo, String query)
        {
            super(eventType, publisherInfo, query);
        }

        public PublisherViewEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class PublisherRequestEvent extends PrivateBaseEvent
    {
        public PublisherRequestEvent(int eventType, String artifactId, String requestId, String infraFeedback,
                String action, String origin, String query)
        {
            super(eventType, artifactId, requestId, infraFeedback, action, origin, query);
        }

        public PublisherRequestEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class BasicMatchEvent extends VoteEventBase
    {
        public BasicMatchEvent(int eventType, MatchData match)
        {
            super(eventType, match);
        }

        public BasicMatchEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class SimpleMatchEvent extends VoteEventBase
    {
        public SimpleMatchEvent(int eventType, MatchData match)
        {
            super(eventType, match);
        }

        public SimpleMatchEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class PlainMatchEvent extends VoteEventBase
    {
        public PlainMatchEvent(int eventType, MatchData match)
        {
            super(eventType, match);
        }

        public PlainMatchEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class CustomMatchEvent extends VoteEventBase
    {
        public CustomMatchEvent(int eventType, MatchData match)
        {
            super(eventType, match);
        }

        public CustomMatchEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class BasicActivityEvent extends ActivityEvent
    {
        public BasicActivityEvent(int eventType, ActivityInfo info)
        {
            super(eventType, info);
        }

        public BasicActivityEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class SimpleActivityEvent extends ActivityEvent
    {
        public SimpleActivityEvent(int eventType, ActivityInfo info)
        {
            super(eventType, info);
        }

        public SimpleActivityEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class PlainActivityEvent extends ActivityEvent
    {
        public PlainActivityEvent(int eventType, ActivityInfo info)
        {
            super(eventType, info);
        }

        public PlainActivityEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class GenericPageEvent extends PageNameEvent
    {
        public GenericPageEvent(int eventType, int pageKind)
        {
            super(eventType, pageKind);
        }

        public GenericPageEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class ListActionEvent extends PageNameEvent
    {
        public final @NonNull String action;

        public ListActionEvent(@NonNull int pageKind, @NonNull ShakeAction info)
        {
            super(54, pageKind);
            // The action's toString() is lowercased before it is stored.
            action = info.toString().toLowerCase();
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("action", action);
        }

        public ListActionEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 54);
            action = object.getString("action");
        }
    }

    public static final class OriginEntryEvent extends FeedbackEvent
    {
        public final @NonNull String origin;
        public final @Nullable String newsEntryId;

        public OriginEntryEvent(@NonNull String origin, @Nullable String newsEntryId)
        {
            super(55);
            this.origin = origin;
            this.newsEntryId = newsEntryId;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("origin", origin);
            if (newsEntryId != null) {
                object.put("news_entry_id", newsEntryId);
            }
        }

        public OriginEntryEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 55);
            origin = object.getString("origin");
            newsEntryId = object.optString("news_entry_id", null);
        }
    }

    public static final class BasicSuggestionEvent extends SuggestionEvent
    {
        public BasicSuggestionEvent(String origin, int eventType, String suggestion, String query,
                String infraFeedback)
        {
            super(origin, eventType, suggestion, query, infraFeedback);
        }

        public BasicSuggestionEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class SimpleSuggestionEvent extends SuggestionEvent
    {
        public SimpleSuggestionEvent(String origin, int eventType, String suggestion, String query,
                String infraFeedback)
        {
            super(origin, eventType, suggestion, query, infraFeedback);
        }

        public SimpleSuggestionEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class BasicArticleEvent extends ArticleEvent
    {
        public BasicArticleEvent(int eventType, NewsArticle article)
        {
            super(eventType, article);
        }

        public BasicArticleEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class ArticleShareEvent extends ArticleEvent
    {
        public final @Nullable String shareOrigin;
        public final @Nullable String sharePlatform;

        public ArticleShareEvent(@NonNull NewsArticle article, @Nullable String shareOrigin,
                @Nullable String sharePlatform)
        {
            super(5, article);
            this.shareOrigin = shareOrigin;
            this.sharePlatform = sharePlatform;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (!TextUtils.isEmpty(shareOrigin)) {
                object.put("origin", shareOrigin);
            }
            if (!TextUtils.isEmpty(sharePlatform)) {
                object.put("share_plat", sharePlatform);
            }
        }

        public ArticleShareEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 5);
            shareOrigin = object.optString("origin");
            sharePlatform = object.optString("share_plat");
        }
    }

    public static final class ArticleReadEvent extends ArticleEvent
    {
        public final long startTs;
        public final long duration;
        public final float percent;

        public ArticleReadEvent(@NonNull NewsArticle article, long startTs, long duration, float percent)
        {
            super(3, article);
            this.startTs = startTs;
            this.duration = duration;
            this.percent = percent;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("start_ts", startTs);
            object.put("duration", duration);
            object.put("percent", percent);
        }

        public ArticleReadEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 3);
            startTs = object.getLong("start_ts");
            duration = object.getLong("duration");
            percent = (float) object.getDouble("percent");
        }
    }

    public static final class CardImpressionEvent extends CardEvent
    {
        public CardImpressionEvent(int eventType, FeedCard card)
        {
            super(eventType, card);
        }

        public CardImpressionEvent(JSONObject object) throws JSONException
        {
            super(object);
        }
    }

    public static final class ImpressionEvent extends ArticleEvent
    {
        /** Seconds the item was shown, negative while unknown. */
        public volatile double duration = -1.0;
        public final long startUptime;

        public ImpressionEvent(@NonNull int eventType, @NonNull NewsArticle article)
        {
            super(eventType, article);
            startUptime = SystemClock.uptimeMillis();
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("start_uptime", startUptime);
            // An unknown duration is left out.
            if (duration >= 0.0) {
                object.put("duration", duration);
            }
        }

        public ImpressionEvent(@NonNull FeedItemData item)
        {
            super(1, item);
            startUptime = SystemClock.uptimeMillis();
        }

        public ImpressionEvent(@NonNull JSONObject object, @NonNull int eventType) throws JSONException
        {
            super(object, eventType);
            // Events stored without start_uptime get -1, and updateImpressionDuration then never
            // fills in their duration.
            startUptime = object.optLong("start_uptime", -1L);
            duration = object.optDouble("duration", -1.0);
        }
    }

    public static final class BasicCardEvent extends CardEvent
    {
        public BasicCardEvent(int eventType, FeedCard card)
        {
            super(eventType, card);
        }
    }

    public static final class OriginExtraEvent extends OriginEvent
    {
        public OriginExtraEvent(int eventType, String origin, String extra)
        {
            super(eventType, origin, extra);
        }

        public OriginExtraEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class BasicOriginEvent extends OriginEvent
    {
        public BasicOriginEvent(int eventType, String origin, String extra)
        {
            super(eventType, origin, extra);
        }

        public BasicOriginEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class VoteEvent extends ArticleEvent
    {
        public final @Nullable String value;
        public final @Nullable String voteOrigin;
        public final @Nullable String voteId;
        public final @Nullable String accountId;

        public VoteEvent(@NonNull NewsArticle article, @Nullable String value, @Nullable String voteOrigin,
                @Nullable String accountId)
        {
            super(9, article);
            this.value = value;
            this.voteOrigin = voteOrigin;
            // New votes never carry a vote id; only restored events can have one.
            voteId = null;
            this.accountId = accountId;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (!TextUtils.isEmpty(value)) {
                object.put("value", value);
            }
            if (!TextUtils.isEmpty(voteOrigin)) {
                object.put("origin", voteOrigin);
            }
            if (!TextUtils.isEmpty(voteId)) {
                object.put("vote_id", voteId);
            }
            if (!TextUtils.isEmpty(accountId)) {
                object.put("account_id", accountId);
            }
        }

        public VoteEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 9);
            value = object.optString("value");
            voteOrigin = object.optString("origin");
            voteId = object.optString("vote_id", null);
            accountId = object.optString("account_id", null);
        }
    }

    public static final class VoteCancelEvent extends ArticleEvent
    {
        public final @Nullable String voteId;
        public final @Nullable String accountId;

        public VoteCancelEvent(@NonNull NewsArticle article, @Nullable String accountId)
        {
            super(10, article);
            this.voteId = null;
            this.accountId = accountId;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (!TextUtils.isEmpty(voteId)) {
                object.put("vote_id", voteId);
            }
            if (!TextUtils.isEmpty(accountId)) {
                object.put("account_id", accountId);
            }
        }

        public VoteCancelEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 10);
            voteId = object.optString("vote_id", null);
            accountId = object.optString("account_id", null);
        }
    }

    public static final class BasicReasonEvent extends FeedbackReasonEvent
    {
        public BasicReasonEvent(int eventType, NewsArticle article, List reasons, String origin)
        {
            super(eventType, article, reasons, origin);
        }

        public BasicReasonEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class SimpleReasonEvent extends FeedbackReasonEvent
    {
        public SimpleReasonEvent(int eventType, NewsArticle article, List reasons, String origin)
        {
            super(eventType, article, reasons, origin);
        }

        public SimpleReasonEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class AccountTypeEvent extends PrivateBaseEvent
    {
        public final @Nullable String accountType;

        public AccountTypeEvent(@NonNull String action, @Nullable String origin, @Nullable String accountType)
        {
            super(31, null, null, null, action, origin, null);
            this.accountType = accountType;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (!TextUtils.isEmpty(accountType)) {
                object.put("account_type", accountType);
            }
        }

        public AccountTypeEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 31);
            accountType = object.optString("account_type");
        }
    }

    public static final class PageShownEvent extends FeedbackEvent
    {
        public final @Nullable String page;

        public PageShownEvent(@NonNull String page)
        {
            super(36);
            this.page = page;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (!TextUtils.isEmpty(page)) {
                object.put("page", page);
            }
        }

        public PageShownEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 36);
            page = object.optString("page", null);
        }
    }

    public static final class BasicCommentEvent extends CommentEvent
    {
        public BasicCommentEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class SimpleCommentEvent extends CommentEvent
    {
        public SimpleCommentEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class BasicSocialEvent extends PrivateBaseEvent
    {
        public BasicSocialEvent(int eventType, String artifactId, String requestId, String infraFeedback,
                String action, String origin, String query)
        {
            super(eventType, artifactId, requestId, infraFeedback, action, origin, query);
        }

        public BasicSocialEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class ShareTypeEvent extends SquadActionEvent
    {
        public final @NonNull String shareType;

        public ShareTypeEvent(@NonNull FeedItemData data, @NonNull String action, @NonNull String shareType,
                @Nullable String actionSource)
        {
            super(data, action, actionSource);
            this.shareType = shareType;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (!TextUtils.isEmpty(shareType)) {
                object.put("share_type", shareType);
            }
        }

        public ShareTypeEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object);
            shareType = object.optString("share_type");
        }
    }

    public static final class VideoShareEvent extends VideoActionEvent
    {
        public final @NonNull String shareType;

        public VideoShareEvent(long actionTime, long playerTime, long duration, @NonNull FeedItemData data,
                @NonNull String action, @NonNull String shareType, @Nullable String actionSource,
                @NonNull String playMode, @NonNull String playStyle, @Nullable String format)
        {
            super(data, action, actionTime, actionSource, playerTime, duration, playMode, playStyle, format);
            this.shareType = shareType;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (!TextUtils.isEmpty(shareType)) {
                object.put("share_type", shareType);
            }
        }

        public VideoShareEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object);
            shareType = object.optString("share_type");
        }
    }

    public static final class VideoTrackSwitchEvent extends VideoActionEvent
    {
        public final @NonNull String targetFormat;

        public VideoTrackSwitchEvent(@NonNull FeedItemData data, long actionTime, long playerTime, long duration,
                @NonNull String playMode, @NonNull String playStyle, @Nullable String format,
                @NonNull String targetFormat)
        {
            // The action is fixed to video_track_switch, with no action source.
            super(data, "video_track_switch", actionTime, null, playerTime, duration, playMode, playStyle, format);
            this.targetFormat = targetFormat;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (!TextUtils.isEmpty(targetFormat)) {
                object.put("target_format", targetFormat);
            }
        }

        public VideoTrackSwitchEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object);
            targetFormat = object.optString("target_format");
        }
    }

    public static final class SquadPublishEvent extends FeedbackEvent
    {
        public final @NonNull String action;
        public final @Nullable String origin;
        public final @Nullable String postId;
        public final @Nullable String sessionId;
        public final @Nullable String publishType;
        public final long duration;
        public final @Nullable String failReason;

        public SquadPublishEvent(long duration, @NonNull String action, @Nullable String sessionId,
                @Nullable String publishType, @Nullable String postId, @Nullable String origin,
                @Nullable String failReason)
        {
            super(73);
            this.action = action;
            this.origin = origin;
            this.postId = postId;
            this.sessionId = sessionId;
            this.publishType = publishType;
            this.duration = duration;
            this.failReason = failReason;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("action", action);
            object.put("duration", duration);
            if (!TextUtils.isEmpty(origin)) {
                object.put("origin", origin);
            }
            if (!TextUtils.isEmpty(publishType)) {
                object.put("publish_type", publishType);
            }
            if (!TextUtils.isEmpty(postId)) {
                object.put("post_id", postId);
            }
            if (!TextUtils.isEmpty(sessionId)) {
                object.put("session_id", sessionId);
            }
            if (!TextUtils.isEmpty(failReason)) {
                object.put("fail_reason", failReason);
            }
        }

        public SquadPublishEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 73);
            action = object.optString("action");
            origin = object.optString("origin", null);
            postId = object.optString("post_id", null);
            sessionId = object.optString("session_id", null);
            publishType = object.optString("publish_type", null);
            duration = object.optLong("duration");
            failReason = object.optString("fail_reason", null);
        }
    }

    public static class SquadActionEvent extends ArticleEvent
    {
        public final @NonNull String action;
        public final @Nullable String actionSource;

        public SquadActionEvent(@NonNull FeedItemData data, @NonNull String action, @Nullable String actionSource)
        {
            super(71, data);
            this.action = action;
            this.actionSource = actionSource;
        }

        @Override
        public void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("action", action);
            if (!TextUtils.isEmpty(actionSource)) {
                object.put("action_source", actionSource);
            }
        }

        public SquadActionEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 71);
            action = object.optString("action");
            actionSource = object.optString("action_source", null);
        }
    }

    public static class VideoActionEvent extends MediaEvent
    {
        public final @NonNull String action;
        public volatile int actionTime;
        public final @Nullable String actionSource;
        public final @Nullable String playMode;
        public final @Nullable String playStyle;
        public final @Nullable String format;
        public volatile int duration;

        public VideoActionEvent(@NonNull FeedItemData data, @NonNull String action, long actionTime,
                @Nullable String actionSource, long playerTime, long duration, @Nullable String playMode,
                @Nullable String playStyle, @Nullable String format)
        {
            super(64, data, playerTime);
            this.action = action;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Milliseconds are truncated to whole seconds: 1999 ms gives 1.
            this.actionTime = (int) unit.toSeconds(actionTime);
            this.actionSource = actionSource;
            this.playMode = playMode;
            this.playStyle = playStyle;
            this.format = format;
            this.duration = (int) unit.toSeconds(duration);
        }

        @Override
        public void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("action", action);
            object.put("action_time", actionTime);
            if (!TextUtils.isEmpty(actionSource)) {
                object.put("action_source", actionSource);
            }
            if (!TextUtils.isEmpty(playMode)) {
                object.put("play_mode", playMode);
            }
            if (!TextUtils.isEmpty(playStyle)) {
                object.put("play_style", playStyle);
            }
            if (!TextUtils.isEmpty(format)) {
                object.put("format", format);
            }
            object.put("duration", duration);
        }

        public VideoActionEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 64);
            action = object.optString("action");
            // action_time is required when reading, while a missing duration reads as 0.
            actionTime = object.getInt("action_time");
            actionSource = object.optString("action_source", null);
            playMode = object.optString("play_mode", null);
            playStyle = object.optString("play_style", null);
            format = object.optString("format");
            duration = object.optInt("duration");
        }
    }

    public static final class SquadPopupEvent extends FeedbackEvent
    {
        public final @NonNull String action;
        public final @Nullable String actionSource;

        public SquadPopupEvent(@Nullable String actionSource)
        {
            super(72);
            // The action is fixed; the restoring constructor still reads it from the stored
            // object.
            action = "squad_post_pop_show";
            this.actionSource = actionSource;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("action", action);
            if (!TextUtils.isEmpty(actionSource)) {
                object.put("action_source", actionSource);
            }
        }

        public SquadPopupEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 72);
            action = object.optString("action");
            actionSource = object.optString("action_source", null);
        }
    }

    public static final class SquadReportEvent extends SquadActionEvent
    {
        public static final @NonNull FeedbackReason[] EMPTY_REASONS = new FeedbackReason[0];
        public final @Nullable FeedbackReason[] reasons;

        public SquadReportEvent(@NonNull FeedItemData data, @Nullable List<FeedbackReason> reasons,
                @Nullable String actionSource)
        {
            super(data, "report", actionSource);
            // Null reasons stay null and leave out feedback_reason. An empty list becomes an empty
            // array, which is still written.
            this.reasons = reasons != null ? reasons.toArray(EMPTY_REASONS) : null;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (reasons != null) {
                JSONArray array = new JSONArray();
                for (FeedbackReason reason : reasons) {
                    array.put(FeedbackReason.toJson(reason));
                }
                object.put("feedback_reason", array);
            }
        }

        public SquadReportEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object);
            JSONArray array = object.optJSONArray("feedback_reason");
            if (array != null) {
                ArrayList<FeedbackReason> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // Every entry must be an object. getJSONObject throws otherwise, and then the
                    // whole constructor throws.
                    list.add(FeedbackReason.fromJson(array.getJSONObject(i)));
                }
                reasons = list.toArray(EMPTY_REASONS);
            } else {
                reasons = null;
            }
        }
    }

    public static final class VideoReportEvent extends VideoActionEvent
    {
        public static final @NonNull FeedbackReason[] EMPTY_REASONS = new FeedbackReason[0];
        public final @Nullable FeedbackReason[] reasons;

        public VideoReportEvent(@NonNull FeedItemData data, @Nullable List<FeedbackReason> reasons,
                long actionTime, @Nullable String actionSource, long playerTime, long duration,
                @Nullable String playMode, @Nullable String playStyle, @Nullable String format)
        {
            super(data, "report", actionTime, actionSource, playerTime, duration, playMode, playStyle, format);
            this.reasons = reasons != null ? reasons.toArray(EMPTY_REASONS) : null;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (reasons != null) {
                JSONArray array = new JSONArray();
                for (FeedbackReason reason : reasons) {
                    array.put(FeedbackReason.toJson(reason));
                }
                object.put("feedback_reason", array);
            }
        }

        public VideoReportEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object);
            JSONArray array = object.optJSONArray("feedback_reason");
            if (array != null) {
                ArrayList<FeedbackReason> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(FeedbackReason.fromJson(array.getJSONObject(i)));
                }
                reasons = list.toArray(EMPTY_REASONS);
            } else {
                reasons = null;
            }
        }
    }

    public static final class VideoPlayEvent extends MediaEvent
    {
        public volatile int duration;
        public final int preloadDuration;
        public final @NonNull String playMode;
        public final @Nullable String playStyle;
        public final @Nullable String sourceType;
        public final @Nullable String format;
        public final @NonNull String ac;
        public final @Nullable String failInfo;

        public VideoPlayEvent(long playerTime, long duration, long preloadDuration, @NonNull FeedItemData data,
                @NonNull String playMode, @Nullable String playStyle, @NonNull String sourceType,
                @Nullable String format, @NonNull String ac, @Nullable String failInfo)
        {
            super(13, data, playerTime);
            this.duration = (int) TimeUnit.MILLISECONDS.toSeconds(duration);
            // The preload duration rounds while the duration truncates: 1500 ms gives a preload of
            // 2 but a duration of 1.
            this.preloadDuration = (int) Math.round(preloadDuration / 1000.0);
            this.playMode = playMode;
            this.playStyle = playStyle;
            this.sourceType = sourceType;
            this.format = format;
            this.ac = ac;
            this.failInfo = failInfo;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("duration", duration);
            object.put("preload_duration", preloadDuration);
            object.put("play_mode", playMode);
            if (playStyle != null) {
                object.put("play_style", playStyle);
            }
            if (sourceType != null) {
                object.putOpt("source_type", sourceType);
            }
            if (format != null) {
                object.put("format", format);
            }
            object.put("ac", ac);
            if (failInfo != null) {
                object.put("fail_info", failInfo);
            }
        }

        public VideoPlayEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 13);
            duration = object.optInt("duration");
            preloadDuration = object.optInt("preload_duration");
            playMode = object.getString("play_mode");
            playStyle = object.optString("play_style", null);
            sourceType = object.optString("source_type", null);
            format = object.optString("format", null);
            ac = object.optString("ac", "");
            failInfo = object.optString("fail_info", null);
        }
    }

    public static final class BasicMediaEvent extends MediaEvent
    {
        public BasicMediaEvent(@NonNull FeedItemData data, long playerTime)
        {
            super(14, data, playerTime);
        }

        public BasicMediaEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class MediaDurationEvent extends MediaEvent
    {
        public final long duration;
        public final @NonNull String sourceType;

        public MediaDurationEvent(@NonNull FeedItemData data, long playerTime, long duration,
                @NonNull String sourceType)
        {
            super(15, data, playerTime);
            this.duration = duration;
            this.sourceType = sourceType;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("duration", duration);
            if (!TextUtils.isEmpty(sourceType)) {
                object.put("source_type", sourceType);
            }
        }

        public MediaDurationEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 15);
            duration = object.optLong("duration");
            sourceType = object.optString("source_type");
        }
    }

    public static final class MediaCommentEvent extends MediaEvent
    {
        public final @Nullable String commentId;

        public MediaCommentEvent(@NonNull FeedItemData item, long playerTime, @NonNull String commentId)
        {
            super(16, item, playerTime);
            this.commentId = commentId;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (!TextUtils.isEmpty(commentId)) {
                object.put("comment_id", commentId);
            }
        }

        public MediaCommentEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 16);
            commentId = object.optString("comment_id");
        }
    }

    public static final class SimpleMediaEvent extends MediaEvent
    {
        public SimpleMediaEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class BasicStyledEvent extends StyledActionEvent
    {
        public BasicStyledEvent(int eventType, String action, String origin)
        {
            super(eventType, action, origin);
        }

        public BasicStyledEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static class DownloadActionEvent extends StyledActionEvent
    {
        public DownloadActionEvent(@NonNull String action, @Nullable String origin)
        {
            super(62, action, origin);
        }

        public DownloadActionEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 62);
        }
    }

    public static final class UrlActionEvent extends FeedbackEvent
    {
        public final @NonNull String action;
        public final @NonNull String url;
        public final @Nullable String failReason;

        public UrlActionEvent(@NonNull String action, @NonNull String url, @Nullable String failReason)
        {
            super(63);
            this.action = action;
            this.url = url;
            this.failReason = failReason;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (!TextUtils.isEmpty(action)) {
                object.put("action", action);
            }
            if (!TextUtils.isEmpty(url)) {
                object.put("url", url);
            }
            if (!TextUtils.isEmpty(failReason)) {
                object.put("fail_reason", failReason);
            }
        }

        public UrlActionEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 63);
            action = object.optString("action");
            url = object.optString("url");
            failReason = object.optString("fail_reason", null);
        }
    }

    public static final class PageTimeEvent extends TimedEvent
    {
        public final @Nullable String tabName;
        public final @NonNull String pageId;

        public PageTimeEvent(@NonNull String pageId, long startTs, long duration)
        {
            super(65, startTs, duration);
            tabName = null;
            this.pageId = pageId;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (!TextUtils.isEmpty(tabName)) {
                object.put("tab_name", tabName);
            }
            if (!TextUtils.isEmpty(pageId)) {
                object.put("page_id", pageId);
            }
        }

        public PageTimeEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 65);
            tabName = object.optString("tab_name", null);
            pageId = object.optString("page_id");
        }
    }

    public static final class TabTimeEvent extends TimedEvent
    {
        public final @Nullable String tabName;

        public TabTimeEvent(@NonNull String tabName, long startTs, long duration)
        {
            super(66, startTs, duration);
            this.tabName = tabName;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (!TextUtils.isEmpty(tabName)) {
                object.put("tab_name", tabName);
            }
        }

        public TabTimeEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 66);
            tabName = object.optString("tab_name", null);
        }
    }

    public static final class PageRequestEvent extends TimedEvent
    {
        public final @NonNull String pageId;
        public final @Nullable String requestResult;

        public PageRequestEvent(long startTs, long duration, @NonNull String pageId, @Nullable String requestResult)
        {
            super(74, startTs, duration);
            this.pageId = pageId;
            this.requestResult = requestResult;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (!TextUtils.isEmpty(pageId)) {
                object.put("page_id", pageId);
            }
            if (!TextUtils.isEmpty(requestResult)) {
                object.put("request_result", requestResult);
            }
        }

        public PageRequestEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 74);
            pageId = object.optString("page_id");
            requestResult = object.optString("request_result", null);
        }
    }

    public static final class ArticleCountEvent extends TimedEvent
    {
        public final @NonNull String requestId;
        public final @NonNull String newsEntryId;
        public final @Nullable String infraFeedback;
        public final int count;

        public ArticleCountEvent(@NonNull NewsArticle article, int count, long startTs, long duration)
        {
            super(67, startTs, duration);
            FeedItemMeta info = article.feedItemMeta;
            requestId = info.requestId;
            newsEntryId = info.articleId;
            infraFeedback = info.infraFeedback;
            this.count = count;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (!TextUtils.isEmpty(requestId)) {
                object.put("request_id", requestId);
            }
            if (!TextUtils.isEmpty(newsEntryId)) {
                object.put("news_entry_id", newsEntryId);
            }
            if (!TextUtils.isEmpty(infraFeedback)) {
                object.put("infra_feedback", infraFeedback);
            }
            object.put("count", count);
        }

        public ArticleCountEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 67);
            requestId = object.optString("request_id");
            newsEntryId = object.optString("news_entry_id");
            infraFeedback = object.optString("infra_feedback");
            count = object.optInt("count");
        }
    }

    public static final class BasicTimedEvent extends TimedEvent
    {
        public BasicTimedEvent(int eventType, long startTs, long duration)
        {
            super(eventType, startTs, duration);
        }

        public BasicTimedEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class SimpleTimedEvent extends TimedEvent
    {
        public SimpleTimedEvent(int eventType, long startTs, long duration)
        {
            super(eventType, startTs, duration);
        }

        public SimpleTimedEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class PlainTimedEvent extends TimedEvent
    {
        public PlainTimedEvent(int eventType, long startTs, long duration)
        {
            super(eventType, startTs, duration);
        }

        public PlainTimedEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class DownloadResultEvent extends DownloadActionEvent
    {
        public final int status;

        public DownloadResultEvent(int status)
        {
            // Always uses the action download_result with no origin.
            super("download_result", null);
            this.status = status;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("status", status);
        }

        public DownloadResultEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object);
            status = object.optInt("status");
        }
    }

    public static final class BasicAdEvent extends AdEventBase
    {
        public BasicAdEvent(int eventType, AdInstance2 ad, String adPid)
        {
            super(eventType, ad, adPid);
        }

        public BasicAdEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class SimpleAdEvent extends AdEventBase
    {
        public SimpleAdEvent(int eventType, AdInstance2 ad, String adPid)
        {
            super(eventType, ad, adPid);
        }

        public SimpleAdEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class CurrencyEvent extends FeedbackEvent
    {
        public final @NonNull String currencyCode;
        public final float value;

        public CurrencyEvent(float value)
        {
            super(77);
            // New events are always in USD; restored ones keep the stored code.
            currencyCode = "USD";
            this.value = value;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("currency_code", currencyCode);
            object.put("value", value);
        }

        public CurrencyEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 77);
            currencyCode = object.getString("currency_code");
            value = (float) object.getDouble("value");
        }
    }

    public static final class PlainOriginEvent extends OriginEvent
    {
        public PlainOriginEvent(int eventType, String origin, String extra)
        {
            super(eventType, origin, extra);
        }

        public PlainOriginEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class OriginRequestEvent extends OriginEvent
    {
        public final @Nullable String requestId;

        public OriginRequestEvent(@NonNull String origin, @Nullable String extra, @Nullable String requestId)
        {
            super(79, origin, extra);
            this.requestId = requestId;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (!TextUtils.isEmpty(requestId)) {
                object.put("request_id", requestId);
            }
        }

        public OriginRequestEvent(JSONObject object) throws JSONException
        {
            super(object, 79);
            requestId = object.optString("request_id", null);
        }
    }

    /**
     * Saves the queued events and report keys so they survive a restart.
     */
    public final class EventStreamQueueTask extends BaseAsyncTask
    {
        public final @NonNull UUID batchId = UUID.randomUUID();
        public final int pendingCount;
        public final @NonNull JSONObject payload;

        public EventStreamQueueTask(int pendingCount)
        {
            // Only the newest save may write the file. An older task still running is cancelled
            // here, and its doInBackground skips the write once it sees the cancellation.
            BaseAsyncTask previous = FeedbackTracker.this.activeFlushTask;
            if (previous != null) {
                previous.cancel(true);
            }
            FeedbackTracker.this.activeFlushTask = this;
            this.pendingCount = pendingCount;
            payload = new JSONObject();
            try {
                // LoadConfigTask restores experiments only from version 4 up and request data only
                // from version 6 up. The version written here must stay at least 6 for both to be
                // read back.
                payload.put("version", 17);
                // The batch is marked when the task is built, before it is handed to the executor.
                // The items written in doInBackground are the ones marked under this batch id at
                // this point.
                FeedbackTracker.this.eventQueues.markBatch(batchId, null);
                FeedbackTracker.this.reportQueues.markBatch(batchId, null);
                payload.put("experiments", new JSONObject(FeedbackTracker.this.experiments));
                payload.put("request_data", buildRequestData(FeedbackTracker.this.articleCache));
            } catch (JSONException e) {
                // Save whatever could be serialized.
            }
        }

        /**
         * Serializes up to 400 reported articles.
         */
        @NonNull
        public static JSONObject buildRequestData(@NonNull SyncQueue cache) throws JSONException
        {
            JSONObject root = new JSONObject();
            JSONObject articles = new JSONObject();
            int count = 0;
            for (Map.Entry<String, SyncQueue.Entry> entry : cache.articles.entrySet()) {
                SyncQueue.Entry value = entry.getValue();
                // Only entries marked reported are persisted; the others are not restored after a
                // restart.
                if (!value.reported) {
                    continue;
                }
                JSONObject request = new JSONObject();
                request.put("type", value.type);
                request.put("request_id", value.requestId);
                articles.put(entry.getKey(), request);
                // At most 400 entries are saved. cache.articles is a HashMap, so which 400 are
                // kept when there are more is not defined.
                if (++count >= 400) {
                    break;
                }
            }
            root.put("articles", articles);
            return root;
        }

        @Override
        public final Object doInBackground(Object[] params)
        {
            UUID batchId = this.batchId;
            FeedbackTracker tracker = FeedbackTracker.this;
            JSONObject data = payload;
            try {
                tracker.eventQueues.writeBatch(data, batchId);
                tracker.reportQueues.writeBatch(data, batchId);
            } catch (JSONException e) {
                // Save whatever could be serialized.
            }
            // A cancelled task has been replaced by a newer one. Writing now could overwrite that
            // newer snapshot with this older one.
            if (!future.isCancelled()) {
                JsonFiles.write("newsfeedback", data);
            }
            return null;
        }

        @Override
        public final void onCancelled(Object result)
        {
            FeedbackTracker tracker = FeedbackTracker.this;
            // Releases the batch marked in the constructor when the task is cancelled, as
            // onPostExecute does when it completes.
            tracker.eventQueues.releaseBatch(batchId, false);
            tracker.reportQueues.releaseBatch(batchId, false);
        }

        @Override
        public final void onPostExecute(Object result)
        {
            FeedbackTracker tracker = FeedbackTracker.this;
            // A newer task may already have taken the slot, so it is cleared only while it still
            // points to this task.
            if (tracker.activeFlushTask == this) {
                tracker.activeFlushTask = null;
            }
            tracker.eventQueues.releaseBatch(batchId, false);
            tracker.reportQueues.releaseBatch(batchId, false);
            // Save requests that arrive while this task runs only raise pendingFlushCount. They
            // post no message, because the count is already above zero. If the count grew past the
            // one this task started with, it is reset and one more save is scheduled. Example: the
            // task started with 3 and two calls came in meanwhile; 5 > 3, so scheduleFlush posts a
            // fresh delayed message and the count becomes 1.
            boolean rescheduled = tracker.pendingFlushCount > pendingCount;
            tracker.pendingFlushCount = 0;
            if (rescheduled) {
                tracker.scheduleFlush();
            }
        }
    }

    public static final class EntryFeedbackEvent extends FeedbackEvent
    {
        public final @NonNull String newsEntryId;
        public final @Nullable String requestId;
        public final @Nullable String infraFeedback;

        public EntryFeedbackEvent(@NonNull String newsEntryId, @Nullable String requestId,
                @Nullable String infraFeedback)
        {
            super(60);
            this.newsEntryId = newsEntryId;
            this.requestId = requestId;
            this.infraFeedback = infraFeedback;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("news_entry_id", newsEntryId);
            if (requestId != null) {
                object.put("request_id", requestId);
            }
            if (infraFeedback != null) {
                object.put("infra_feedback", infraFeedback);
            }
        }

        public EntryFeedbackEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 60);
            newsEntryId = object.getString("news_entry_id");
            requestId = object.optString("request_id", null);
            infraFeedback = object.optString("infra_feedback", null);
        }
    }

    public static final class SimpleOriginEvent extends OriginEvent
    {
        public SimpleOriginEvent(int eventType, String origin, String extra)
        {
            super(eventType, origin, extra);
        }

        public SimpleOriginEvent(JSONObject object, int eventType) throws JSONException
        {
            super(object, eventType);
        }
    }

    public static final class AppUpdateEvent extends FeedbackEvent
    {
        public final int updateType;
        public final int availableVersion;
        public final @NonNull String action;
        public final @Nullable String extra;

        public AppUpdateEvent(int updateType, int availableVersion, @NonNull String action, @Nullable String extra)
        {
            super(81);
            this.updateType = updateType;
            this.availableVersion = availableVersion;
            this.action = action;
            this.extra = extra;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("update_type", updateType);
            object.put("available_version", availableVersion);
            object.put("action", action);
            if (!TextUtils.isEmpty(extra)) {
                object.put("extra", extra);
            }
        }

        public AppUpdateEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 81);
            updateType = object.getInt("update_type");
            availableVersion = object.getInt("available_version");
            action = object.getString("action");
            extra = object.optString("extra", null);
        }
    }

    public static final class PodcastPlayEvent extends TimedEvent
    {
        public final @NonNull String id;
        public final @NonNull String requestId;
        public final boolean foreground;
        /** Negative when unknown. */
        public final float volume;

        public PodcastPlayEvent(@NonNull Podcast podcast, long startTs, long duration, boolean foreground,
                float volume)
        {
            super(84, startTs, duration);
            id = podcast.getId();
            requestId = podcast.getRequestId();
            this.foreground = foreground;
            this.volume = volume;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("id", id);
            object.put("request_id", requestId);
            object.put("foreground", foreground);
            // A negative volume is left out, and a missing volume reads back as -1.
            double value = volume;
            if (value >= 0.0) {
                object.put("volume", value);
            }
        }

        public PodcastPlayEvent(@NonNull JSONObject object) throws JSONException
        {
            super(object, 84);
            id = object.getString("id");
            requestId = object.getString("request_id");
            foreground = object.getBoolean("foreground");
            volume = (float) object.optDouble("volume", -1.0);
        }
    }

    public abstract static class AdEventBase extends FeedbackEvent
    {
        public final @NonNull String adPid;
        public final @NonNull String provider;
        public final int weight;

        public AdEventBase(@NonNull int eventType, @NonNull AdInstance2 ad, @NonNull String adPid)
        {
            super(eventType);
            this.adPid = adPid;
            // The provider (the ad network's key) and weight (its base priority) are copied from
            // the ad when the event is created.
            provider = ad.network.key;
            weight = ad.basePriority;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("d_pid", adPid);
            object.put("provider", provider);
            object.put("weight", weight);
        }

        public AdEventBase(@NonNull JSONObject object, @NonNull int eventType) throws JSONException
        {
            super(object, eventType);
            adPid = object.getString("d_pid");
            provider = object.getString("provider");
            weight = object.getInt("weight");
        }
    }

    public static class SuggestionEvent extends FeedbackEvent
    {
        public final @NonNull String origin;
        public final @NonNull String suggestion;
        public final @Nullable String query;
        public final @Nullable String infraFeedback;
        public final @Nullable String requestId;

        public SuggestionEvent(@NonNull String origin, @NonNull int eventType, @NonNull String suggestion,
                @Nullable String query, @Nullable String infraFeedback)
        {
            super(eventType);
            this.origin = origin;
            this.suggestion = suggestion;
            this.query = query;
            this.infraFeedback = infraFeedback;
            // New suggestion events never carry a request id; only restored ones can.
            requestId = null;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("origin", origin);
            object.put("suggestion", suggestion);
            if (query != null) {
                object.put("query", query);
            }
            if (infraFeedback != null) {
                object.put("infra_feedback", infraFeedback);
            }
            if (requestId != null) {
                object.put("request_id", requestId);
            }
        }

        public SuggestionEvent(@NonNull JSONObject object, @NonNull int eventType) throws JSONException
        {
            super(object, eventType);
            origin = object.getString("origin");
            suggestion = object.getString("suggestion");
            query = object.optString("query");
            infraFeedback = object.optString("infra_feedback", null);
            requestId = object.optString("request_id", null);
        }
    }

    public static class PageNameEvent extends FeedbackEvent
    {
        public final @NonNull String pageName;

        public PageNameEvent(@NonNull int eventType, @NonNull int pageKind)
        {
            super(eventType);
            String name;
            // Only page kinds 1 to 8 are valid; any other value throws a NullPointerException. The
            // stored name is lowercased, e.g. kind 1 gives "landing_page".
            switch (pageKind) {
                case 1:
                    name = "LANDING_PAGE";
                    break;
                case 2:
                    name = "LOADING_PAGE";
                    break;
                case 3:
                    name = "COUNTDOWN_PAGE";
                    break;
                case 4:
                    name = "ERROR_PAGE";
                    break;
                case 5:
                    name = "UNOPENED_PAGE";
                    break;
                case 6:
                    name = "LOGIN_REMIND_PAGE";
                    break;
                case 7:
                    name = "FAKE_NO_REWARD_PAGE";
                    break;
                case 8:
                    name = "REWARD_PAGE";
                    break;
                default:
                    throw null;
            }
            pageName = name.toLowerCase();
        }

        @Override
        public void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("page_name", pageName);
        }

        public PageNameEvent(@NonNull JSONObject object, @NonNull int eventType) throws JSONException
        {
            super(object, eventType);
            pageName = object.getString("page_name");
        }
    }

    public static class ActivityEvent extends FeedbackEvent
    {
        public final @NonNull String activityId;
        public final int styleType;

        public ActivityEvent(@NonNull int eventType, @NonNull ActivityInfo info)
        {
            super(eventType);
            activityId = info.id;
            styleType = info.styleType;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("activity_id", activityId);
            object.put("style_type", styleType);
        }

        public ActivityEvent(@NonNull JSONObject object, @NonNull int eventType) throws JSONException
        {
            super(object, eventType);
            activityId = object.getString("activity_id");
            styleType = object.getInt("style_type");
        }
    }

    public static class CommentEvent extends PrivateBaseEvent
    {
        public final @NonNull String commentId;
        public final @NonNull String newsEntryId;

        public CommentEvent(@NonNull JSONObject object, @NonNull int eventType) throws JSONException
        {
            super(object, eventType);
            commentId = object.optString("comment_id", "");
            newsEntryId = object.optString("news_entry_id", "");
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (!TextUtils.isEmpty(commentId)) {
                object.put("comment_id", commentId);
            }
            if (!TextUtils.isEmpty(newsEntryId)) {
                object.put("news_entry_id", newsEntryId);
            }
        }
    }

    /**
     * Base class of the social events; empty values are left out.
     */
    public static class PrivateBaseEvent extends FeedbackEvent
    {
        public final @Nullable String artifactId;
        public final @Nullable String requestId;
        public final @Nullable String infraFeedback;
        public final @Nullable String action;
        public final @Nullable String origin;
        public final @Nullable String query;

        public PrivateBaseEvent(@NonNull int eventType, @Nullable String artifactId, @Nullable String requestId,
                @Nullable String infraFeedback, @Nullable String action, @Nullable String origin,
                @Nullable String query)
        {
            super(eventType);
            this.artifactId = artifactId;
            this.requestId = requestId;
            this.infraFeedback = infraFeedback;
            this.action = action;
            this.origin = origin;
            this.query = query;
        }

        @Override
        public void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (!TextUtils.isEmpty(artifactId)) {
                object.put("artifact_id", artifactId);
            }
            if (!TextUtils.isEmpty(requestId)) {
                object.put("request_id", requestId);
            }
            if (!TextUtils.isEmpty(infraFeedback)) {
                object.put("infra_feedback", infraFeedback);
            }
            if (!TextUtils.isEmpty(action)) {
                object.put("action", action);
            }
            if (!TextUtils.isEmpty(origin)) {
                object.put("origin", origin);
            }
            if (!TextUtils.isEmpty(query)) {
                object.put("query", query);
            }
        }

        public PrivateBaseEvent(@NonNull JSONObject object, @NonNull int eventType) throws JSONException
        {
            super(object, eventType);
            // Missing fields read back as null, matching the empty fields that writeTo leaves out.
            artifactId = object.optString("artifact_id", null);
            requestId = object.optString("request_id", null);
            infraFeedback = object.optString("infra_feedback", null);
            action = object.optString("action", null);
            origin = object.optString("origin", null);
            query = object.optString("query", null);
        }
    }

    public abstract static class StyledActionEvent extends PrivateBaseEvent
    {
        public final @Nullable String style;
        public final @Nullable String actionOrigin;

        public StyledActionEvent(@NonNull JSONObject object, @NonNull int eventType) throws JSONException
        {
            super(object, eventType);
            style = object.optString("style", null);
            actionOrigin = object.optString("action_origin", null);
        }

        @Override
        public void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (!TextUtils.isEmpty(style)) {
                object.put("style", style);
            }
            if (!TextUtils.isEmpty(actionOrigin)) {
                object.put("action_origin", actionOrigin);
            }
        }

        public StyledActionEvent(@NonNull int eventType, @NonNull String action, @Nullable String origin)
        {
            super(eventType, null, null, null, action, origin, null);
            style = null;
            actionOrigin = null;
        }
    }

    public static class FeedbackReasonEvent extends ArticleEvent
    {
        public static final @NonNull FeedbackReason[] EMPTY_REASONS = new FeedbackReason[0];
        public final @Nullable FeedbackReason[] reasons;
        public final @Nullable String reasonOrigin;

        public FeedbackReasonEvent(@NonNull int eventType, @NonNull NewsArticle article, @Nullable List reasons,
                @Nullable String reasonOrigin)
        {
            super(eventType, article);
            this.reasons = reasons != null ? (FeedbackReason[]) reasons.toArray(EMPTY_REASONS) : null;
            this.reasonOrigin = reasonOrigin;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            // A null reason list leaves the key out; an empty list writes an empty array.
            if (reasons != null) {
                // Reasons are always written as objects, so stored id-only reasons take the object
                // form on the next save.
                JSONArray array = new JSONArray();
                for (FeedbackReason reason : reasons) {
                    JSONObject reasonJson = new JSONObject();
                    reasonJson.put("id", reason.id);
                    if (!TextUtils.isEmpty(reason.value)) {
                        reasonJson.put("value", reason.value);
                    }
                    if (!TextUtils.isEmpty(reason.content)) {
                        reasonJson.put("content", reason.content);
                    }
                    array.put(reasonJson);
                }
                object.put("feedback_reason", array);
            }
            if (!TextUtils.isEmpty(reasonOrigin)) {
                object.put("origin", reasonOrigin);
            }
        }

        public FeedbackReasonEvent(@NonNull JSONObject object, @NonNull int eventType) throws JSONException
        {
            super(object, eventType);
            JSONArray array = object.optJSONArray("feedback_reason");
            if (array != null) {
                ArrayList<FeedbackReason> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject reasonJson = array.optJSONObject(i);
                    if (reasonJson != null) {
                        list.add(FeedbackReason.fromJson(reasonJson));
                    } else {
                        // Older versions stored only the reason id.
                        String id = array.optString(i);
                        // Empty ids are dropped.
                        if (!TextUtils.isEmpty(id)) {
                            list.add(new FeedbackReason(id, null, null));
                        }
                    }
                }
                reasons = list.toArray(EMPTY_REASONS);
            } else {
                reasons = null;
            }
            reasonOrigin = object.optString("origin");
        }
    }

    public static class TimedEvent extends FeedbackEvent
    {
        public final long startTs;
        public final long duration;

        public TimedEvent(@NonNull int eventType, long startTs, long duration)
        {
            super(eventType);
            this.startTs = startTs;
            this.duration = duration;
        }

        @Override
        public void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("start_ts", startTs);
            object.put("duration", duration);
        }

        public TimedEvent(JSONObject object, @NonNull int eventType) throws JSONException
        {
            super(object, eventType);
            // start_ts and duration are required; a stored event without them makes the
            // constructor throw.
            startTs = object.getLong("start_ts");
            duration = object.getLong("duration");
        }
    }

    public static class RequestAccessBaseEvent extends FeedbackEvent
    {
        public final @NonNull String requestId;
        public final @NonNull String accessType;

        public RequestAccessBaseEvent(@NonNull int eventType, @NonNull String requestId, @NonNull String accessType)
        {
            super(eventType);
            this.requestId = requestId;
            this.accessType = accessType;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("request_id", requestId);
            object.put("access_type", accessType);
        }

        public RequestAccessBaseEvent(@NonNull JSONObject object, @NonNull int eventType) throws JSONException
        {
            super(object, eventType);
            requestId = object.getString("request_id");
            accessType = object.getString("access_type");
        }
    }

    public static class VoteEventBase extends FeedbackEvent
    {
        public final @Nullable String requestId;
        public final @NonNull String matchId;
        public final @NonNull String origin;
        public final @Nullable String infraFeedback;

        public VoteEventBase(@NonNull int eventType, @NonNull MatchData match)
        {
            super(eventType);
            MatchData.TrackingInfo info = match.trackingInfo;
            requestId = info.requestId;
            matchId = match.id;
            origin = info.origin.apiValue;
            infraFeedback = info.infraFeedback;
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (requestId != null) {
                object.put("request_id", requestId);
            }
            object.put("match_id", matchId);
            object.put("origin", origin);
            if (infraFeedback != null) {
                object.put("infra_feedback", infraFeedback);
            }
        }

        public VoteEventBase(@NonNull JSONObject object, @NonNull int eventType) throws JSONException
        {
            super(object, eventType);
            requestId = object.optString("request_id");
            matchId = object.getString("match_id");
            origin = object.getString("origin");
            infraFeedback = object.optString("infra_feedback");
        }
    }

    public static class PublisherBaseEvent extends FeedbackEvent
    {
        public final @Nullable String requestId;
        public final @NonNull String publisherId;
        public final @NonNull String origin;
        public final @Nullable String newsEntryId;
        public final @Nullable String infraFeedback;
        public final @Nullable String query;
        public final boolean related;
        public final @Nullable String publisherType;

        public PublisherBaseEvent(@NonNull int eventType, @NonNull UserInfo user, @NonNull FeedbackOrigin origin)
        {
            super(eventType);
            // A social user comes with no request id.
            requestId = null;
            publisherId = user.userId;
            this.origin = origin.apiValue;
            newsEntryId = null;
            infraFeedback = user.infraFeedback;
            query = null;
            related = false;
            publisherType = user.userType;
        }

        @Override
        public void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            if (requestId != null) {
                object.put("request_id", requestId);
            }
            object.put("publisher_id", publisherId);
            object.put("origin", origin);
            if (newsEntryId != null) {
                object.put("news_entry_id", newsEntryId);
            }
            if (infraFeedback != null) {
                object.put("infra_feedback", infraFeedback);
            }
            if (!TextUtils.isEmpty(query)) {
                object.put("query", query);
            }
            if (related) {
                object.put("related", true);
            }
            if (!TextUtils.isEmpty(publisherType)) {
                object.put("publisher_type", publisherType);
            }
        }

        public PublisherBaseEvent(@NonNull int eventType, @NonNull PublisherInfo publisherInfo,
                @Nullable String query)
        {
            super(eventType);
            FeedbackPublisherInfo info = publisherInfo.feedbackInfo;
            requestId = info.requestId;
            publisherId = publisherInfo.id;
            origin = info.origin.apiValue;
            newsEntryId = info.newsEntryId;
            infraFeedback = info.infraFeedback;
            this.query = query;
            related = info.related;
            publisherType = publisherInfo.typeName(publisherInfo.type);
        }

        public PublisherBaseEvent(@NonNull JSONObject object, @NonNull int eventType) throws JSONException
        {
            super(object, eventType);
            requestId = object.optString("request_id");
            publisherId = object.getString("publisher_id");
            origin = object.getString("origin");
            newsEntryId = object.optString("news_entry_id");
            infraFeedback = object.optString("infra_feedback");
            query = object.optString("query");
            related = object.optBoolean("related");
            publisherType = object.optString("publisher_type");
        }
    }

    public static class MediaEvent extends ArticleEvent
    {
        public volatile int playerTime;
        public final @Nullable String publisherId;

        public MediaEvent(@NonNull int eventType, @NonNull FeedItemData item, long playerTime)
        {
            super(eventType, item);
            // The player time is truncated to whole seconds and is required when reading back.
            this.playerTime = (int) TimeUnit.MILLISECONDS.toSeconds(playerTime);
            publisherId = null;
        }

        @Override
        public void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("player_time", playerTime);
            if (publisherId != null) {
                object.put("publisher_id", publisherId);
            }
        }

        public MediaEvent(@NonNull JSONObject object, @NonNull int eventType) throws JSONException
        {
            super(object, eventType);
            playerTime = object.getInt("player_time");
            publisherId = object.optString("publisher_id", null);
        }
    }

    public abstract static class CardEvent extends FeedbackEvent
    {
        public final @NonNull String newsType;
        public final @NonNull String requestId;
        public final @NonNull String cardId;

        public CardEvent(@NonNull int eventType, @NonNull FeedCard card)
        {
            super(eventType);
            newsType = card.getNewsType();
            requestId = card.getRequestId();
            cardId = card.getId();
        }

        @Override
        public final void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("request_id", requestId);
            object.put("news_type", newsType);
            if (!TextUtils.isEmpty(cardId)) {
                object.put("card_id", cardId);
            }
        }

        public CardEvent(@NonNull JSONObject object) throws JSONException
        {
            // Restored card events always get event type 6, the type trackItemShown uses for card
            // impressions.
            super(object, 6);
            requestId = object.getString("request_id");
            newsType = object.getString("news_type");
            cardId = object.optString("card_id", "");
        }
    }

    public static class ArticleEvent extends FeedbackEvent
    {
        public final @NonNull String requestId;
        public final @NonNull String newsEntryId;
        public final @Nullable String recommendType;
        public final @Nullable String category;
        public final @NonNull String newsType;
        public final @Nullable String hotTopicId;
        public final @Nullable String moreId;
        public final @Nullable String relatedOriginalId;
        public final @Nullable String infraFeedback;
        public final @Nullable String origin;
        public final @Nullable String query;
        public final @Nullable String dedupPrefix;

        /**
         * Content items carry no recommendation, category, topic, query or dedup fields. These
         * stay null and are not written.
         */
        public ArticleEvent(@NonNull int eventType, @NonNull FeedItemData item)
        {
            super(eventType);
            requestId = item.requestId;
            newsEntryId = item.entryId;
            newsType = item.getType();
            infraFeedback = item.infraFeedback;
            origin = item.origin;
            recommendType = null;
            category = null;
            hotTopicId = null;
            moreId = null;
            relatedOriginalId = null;
            query = null;
            dedupPrefix = null;
        }

        @Override
        public void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("request_id", requestId);
            object.put("news_entry_id", newsEntryId);
            if (recommendType != null) {
                object.put("recommend_type", recommendType);
            }
            if (category != null) {
                object.put("category", category);
            }
            object.put("news_type", newsType);
            if (hotTopicId != null) {
                object.put("hot_topic_id", hotTopicId);
            }
            if (moreId != null) {
                object.put("more_id", moreId);
            }
            if (relatedOriginalId != null) {
                object.put("related_original_news_entry_id", relatedOriginalId);
            }
            if (infraFeedback != null) {
                object.put("infra_feedback", infraFeedback);
            }
            if (origin != null) {
                object.put("origin", origin);
            }
            if (!TextUtils.isEmpty(query)) {
                object.put("query", query);
            }
            if (dedupPrefix != null) {
                object.put("dedup_prefix", dedupPrefix);
            }
        }

        public ArticleEvent(@NonNull int eventType, @NonNull NewsArticle article)
        {
            super(eventType);
            FeedItemMeta info = article.feedItemMeta;
            requestId = info.requestId;
            newsEntryId = info.articleId;
            recommendType = info.recommendType;
            category = info.category;
            newsType = article.type;
            hotTopicId = info.hotTopicId;
            moreId = info.moreId;
            relatedOriginalId = info.relatedOriginalNewsEntryId;
            infraFeedback = info.infraFeedback;
            FeedbackOrigin feedbackOrigin = info.feedbackOrigin;
            origin = feedbackOrigin != null ? feedbackOrigin.apiValue : null;
            query = article.searchQuery;
            dedupPrefix = article.dedupPrefix;
        }

        public ArticleEvent(@NonNull JSONObject object, @NonNull int eventType) throws JSONException
        {
            super(object, eventType);
            requestId = object.getString("request_id");
            newsEntryId = object.getString("news_entry_id");
            recommendType = object.optString("recommend_type");
            category = object.optString("category");
            newsType = object.getString("news_type");
            hotTopicId = object.optString("hot_topic_id");
            moreId = object.optString("more_id");
            relatedOriginalId = object.optString("related_original_news_entry_id");
            infraFeedback = object.optString("infra_feedback");
            origin = object.optString("origin");
            query = object.optString("query");
            dedupPrefix = object.optString("dedup_prefix", null);
        }
    }

    public abstract static class OriginEvent extends ExtraEvent
    {
        public final @NonNull String origin;

        public OriginEvent(@NonNull int eventType, @NonNull String origin, @Nullable String extra)
        {
            super(eventType, extra);
            this.origin = origin;
        }

        @Override
        public void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            object.put("origin", origin);
        }

        public OriginEvent(@NonNull JSONObject object, @NonNull int eventType) throws JSONException
        {
            super(object, eventType);
            origin = object.getString("origin");
        }
    }

    public abstract static class ExtraEvent extends FeedbackEvent
    {
        public final @Nullable String extra;

        public ExtraEvent(@NonNull int eventType, @Nullable String extra)
        {
            super(eventType);
            this.extra = extra;
        }

        @Override
        public void writeTo(@NonNull JSONObject object) throws JSONException
        {
            super.writeTo(object);
            // An empty extra is left out, and a missing one reads back as null.
            if (!TextUtils.isEmpty(extra)) {
                object.put("extra", extra);
            }
        }

        public ExtraEvent(@NonNull JSONObject object, @NonNull int eventType) throws JSONException
        {
            super(object, eventType);
            extra = object.optString("extra", null);
        }
    }
}
