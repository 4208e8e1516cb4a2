/*
 * Collects app usage statistics into one nested record tree, keeps it in a preferences-backed
 * store, and hands snapshots off for upload. Event handlers in the inner listener classes fetch or
 * lazily create sub-records of the current message through getCurrentStats and the getter helpers.
 * Every record made by StatsMessageBuilder reports its changes to recordListener, which feeds
 * maybeFlushStats. That saves after 30 changes or when a 5 s timer fires, and waits while a
 * tracked RecyclerView is still scrolling. buildPendingReport fills device and settings fields
 * into the current message, parks it under OspPending and starts a fresh message. onReportResult
 * then drops that snapshot on success or merges it back after a failure, and the serialized
 * current message survives restarts under OspCurrent.
 */
package unnamed;

import com.opera.android.EventDispatcher2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.opera.android.App;
import com.opera.android.EventDispatcher;
import com.opera.android.Features;
import com.opera.android.FirstRun;
import com.opera.android.IntentSources;
import com.opera.android.Lazy;
import com.opera.android.NightModeController;
import com.opera.android.UiEvents;
import com.opera.android.UpdateDialog;
import com.opera.android.analytics.OSPUploaderAlarmService;
import com.opera.android.annotations.ForceKeep;
import com.opera.android.apexfootball.model.Match;
import com.opera.android.apexfootball.model.Team;
import com.opera.android.apexfootball.model.Tournament;
import com.opera.android.bream.ClientInfo;
import com.opera.android.bream.ConfigHolder;
import com.opera.android.bream.DynamicContentManager;
import com.opera.android.bream.UserInfoConfig;
import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.StartPageEvents;
import com.opera.android.browser.StartPageEvents.ContentType;
import com.opera.android.browser.TabNavigatedEvent;
import com.opera.android.browser.obml.Font;
import com.opera.android.browser.obml.Platform;
import com.opera.android.browser.obml.Reksio;
import com.opera.android.browser.webview.WebViewEvents;
import com.opera.android.consent.ConsentManager;
import com.opera.android.http.CookieStorage;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.notifications.NotificationChannelManager;
import com.opera.android.qr.QrScanView;
import com.opera.android.recommendations.newsfeed_adapter.FeedItemHolder;
import com.opera.android.settings.SettingsManager;
import com.opera.android.turbo.TurboProxy;
import com.opera.android.utilities.CpuUtils;
import com.opera.android.utilities.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import java.util.regex.Pattern;

/**
 * Accumulates browser usage statistics into an Avro message and persists it between uploads.
 */
public final class AvroStatsReporter extends StatsReporterBase
        implements ForegroundTracker.Listener, Tracker.Listener {
    /**
     * Set by the constructor to the most recently built reporter, so a second construction
     * replaces the first; nothing in this class reads it back.
     */
    public static AvroStatsReporter sInstance;
    /**
     * Delay between the first unsaved change and the timer-driven save. It is also the base of the
     * store's constructor argument, which adds one more second to it.
     */
    public static final long FLUSH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(5L);
    /**
     * Used with matches(), so it accepts a whole string that contains clid= anywhere, in any
     * letter case. The Yandex branch of onTabNavigated requires it together with yandexPattern.
     */
    public static final Pattern clidPattern = Pattern.compile("((?i)(.*)clid=(.*))");
    public static final Pattern googlePattern = Pattern.compile("((?i)(www\\.){0,1}google(\\.([a-z]{2,3})){1,2})");
    /**
     * Applied to the URL with its scheme removed: yandex plus one or two labels of two or three
     * letters, then a slash, and later text= followed by at least one character.
     */
    public static final Pattern yandexPattern = Pattern.compile("((?i)yandex(\\.([a-z]{2,3})){1,2})\\/.*text=.+");
    /**
     * Filled by the static block below. appFlavor reads it, and fillSettingsProto writes it into
     * settings field 6.
     */
    public static final Lazy<String> httpsScheme;
    /**
     * Filled by the static block below. appFlavor reads it, and fillSettingsProto writes it into
     * settings field 5.
     */
    public static final Lazy<String> httpScheme;
    /**
     * Whether this app is the default handler for http, https, both or neither. It is computed at
     * most once per process from the two lazies above and reported in settings field 16.
     */
    public static final Lazy<InstallFlavor> appFlavor;
    /**
     * Flips to true on the first getStatsStore call. The one-time rewrite of a legacy preload
     * value in the store therefore runs once per reporter, not on every store access.
     */
    public boolean tabTypeChanged;
    @Nullable
    public String lastYandexQuery;
    @Nullable
    public String lastGoogleQuery;
    @Nullable
    public String lastGoogleEi;
    @Nullable
    public HomescreenVisitRecord pendingHomescreenStats;
    @Nullable
    public ProfileData currentSessionProto;
    /**
     * Counts record changes since the last saveCurrentStats. When it reaches 30, maybeFlushStats
     * calls flushIfIdle instead of waiting for the timer.
     */
    public int pendingFlushCount;
    /**
     * While above zero, record changes are not counted toward a save. It is raised around parsing
     * a stored message and around filling a report, so those bulk writes schedule nothing.
     */
    public int nestedSaveDepth;
    /**
     * Uptime in ms taken when buildPendingReport finished. onReportResult subtracts it from the
     * current uptime to get the duration of the upload attempt.
     */
    public long attemptStartTime;
    /**
     * Set when flushIfIdle gave up because a view was scrolling. The scroll listener calls
     * flushIfIdle again as soon as one tracked view reports the idle state.
     */
    public boolean flushPending;
    @NonNull
    public final DelayedTask flushTimer;
    @NonNull
    public final RecordBase.ChangeListener recordListener;
    @NonNull
    public final StatsMessageBuilder builder;
    @NonNull
    public final ClassAttributeReader protoWriter;
    /**
     * Location listener handed to LocationHelper2 in the constructor. fillSettingsProto reads its
     * name and source for settings fields 22 and 23.
     */
    @NonNull
    @ForceKeep
    private final CurrentPageInfo currentPageInfo;
    /**
     * Created on demand elsewhere. maybeFlushStats notifies it only when it already exists, so a
     * stats change never creates it.
     */
    @NonNull
    public final NetworkMonitor.LazyInstance networkMonitor;
    /**
     * Weak set of RecyclerViews that the scroll listener last saw dragging or settling. Saving is
     * postponed while it still holds a view that has not reached the idle state.
     */
    @NonNull
    public final Set<RecyclerView> visibleRecyclerViews;
    /**
     * Added to the session source's scroll listeners. It keeps visibleRecyclerViews current and
     * retries a postponed flush when a view settles.
     */
    @NonNull
    @ForceKeep
    private final RecyclerView.OnScrollListener scrollListener;
    /**
     * Key-value store on the OspPrefs preferences file. It holds the serialized current and
     * pending messages under OspCurrent and OspPending, plus the timestamps and counters read
     * elsewhere in this class.
     */
    @NonNull
    public final PersistentStore statsStore;

    static {
        // Package of the default handler for https links
        Lazy<String> https = new Lazy<String>() {
            @Override
            public final String create() {
                return AvroStatsReporter.getHandlerPackage("https://");
            }
        };
        Lazy.initialize(https, null);
        httpsScheme = https;
        // Package of the default handler for http links
        Lazy<String> http = new Lazy<String>() {
            @Override
            public final String create() {
                return AvroStatsReporter.getHandlerPackage("http://");
            }
        };
        Lazy.initialize(http, null);
        httpScheme = http;
        Lazy<InstallFlavor> flavor = new Lazy<InstallFlavor>() {
            @Override
            public final InstallFlavor create() {
                Context context = App.appContext;
                // A missing handler is reported as the string "none", which never equals a real
                // package name, so it counts as not default.
                boolean httpsDefault = context.getPackageName().equals(AvroStatsReporter.httpsScheme.get());
                boolean httpDefault = context.getPackageName().equals(AvroStatsReporter.httpScheme.get());
                // Default for both schemes wins over either one. For example, being the default
                // for https only gives DEFAULT_HTTPS, and being the default for neither gives
                // NOT_DEFAULT.
                return httpDefault && httpsDefault ? InstallFlavor.DEFAULT_BOTH
                        : httpDefault ? InstallFlavor.DEFAULT_HTTP
                        : httpsDefault ? InstallFlavor.DEFAULT_HTTPS : InstallFlavor.NOT_DEFAULT;
            }
        };
        Lazy.initialize(flavor, null);
        appFlavor = flavor;
    }

    /**
     * Builds the timer, listeners, builder and helpers before the reporter registers itself with
     * the tracker, the event buses, the location helper and the session source. A null tracker or
     * a null session source just skips that registration. Two tasks then run on the background
     * executor.
     */
    public AvroStatsReporter(@Nullable Tracker tracker, @Nullable SessionSource sessionSource) {
        flushTimer = new DelayedTask(FLUSH_DELAY_MILLIS) {
            @Override
            public final void fire() {
                AvroStatsReporter.this.flushIfIdle();
            }
        };
        recordListener = new RecordBase.ChangeListener() {
            @Override
            public final void onChanged(@Nullable String field) {
                // A change with no field name is dropped; every named change counts toward the
                // next save.
                if (field == null) {
                    return;
                }
                AvroStatsReporter.maybeFlushStats(AvroStatsReporter.this);
            }
        };
        builder = new StatsMessageBuilder();
        protoWriter = new ClassAttributeReader(builder);
        currentPageInfo = new CurrentPageInfo();
        networkMonitor = new NetworkMonitor.LazyInstance();
        visibleRecyclerViews = CommonUtils.newWeakSet();
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView view, int newState) {
                AvroStatsReporter reporter = AvroStatsReporter.this;
                // RecyclerView scroll state 0 is idle, 1 dragging and 2 settling. A moving view is
                // added to the set and an idle one is removed.
                if (newState != 0) {
                    if (newState == 1 || newState == 2) {
                        reporter.visibleRecyclerViews.add(view);
                    }
                } else {
                    reporter.visibleRecyclerViews.remove(view);
                }
                // A flush postponed by flushIfIdle is retried whenever any tracked view stops;
                // flushIfIdle itself checks whether other views are still moving.
                if (reporter.flushPending && newState == 0) {
                    reporter.flushIfIdle();
                }
            }
        };
        // Every construction overwrites this static reference.
        sInstance = this;
        if (tracker != null) {
            tracker.listeners.add(this);
        }
        BrowserEventListener browserEventListener = new BrowserEventListener();
        eventSubscribers.add(browserEventListener);
        // The store gets 6000 ms here: one second more than FLUSH_DELAY_MILLIS.
        statsStore = new PersistentStore(TimeUnit.SECONDS.toMillis(1L) + FLUSH_DELAY_MILLIS,
                App.appContext.getSharedPreferences("OspPrefs", Context.MODE_PRIVATE));
        EventDispatcher2.register(new LoadEventListener());
        // Asks for the current location. The result lands in currentPageInfo, which requests again
        // on failure.
        LocationHelper2.instance.request(currentPageInfo);
        if (sessionSource != null) {
            sessionSource.scrollListeners.add(scrollListener);
        }
        Executor executor = App.backgroundExecutor;
        // Startup and cleanup work is handed to the app's background executor rather than run on
        // the calling thread.
        executor.execute(new ReporterStartupTask(0));
        executor.execute(new ReporterCleanupTask());
    }

    /**
     * Writes device, account, consent, build, screen, hardware, install and attribution data into
     * profile, creating each missing sub-record through builder so it reports changes.
     * buildPendingReport calls it with nestedSaveDepth raised, so none of these writes schedule a
     * save. isProbablyNotFirstStart goes into field 0 of record 5, which PendingReport later reads
     * as returningUser. firstStartDate goes into field 8 of the Android record.
     */
    public static void fillSessionStats(@NonNull ProfileData profile, @NonNull RecordFactory builder,
            boolean isProbablyNotFirstStart, String firstStartDate) {
        profile.setLong(3, -1, System.currentTimeMillis());
        profile.setInt(4, -1, 0);
        profile.setLong(8, -1, 290L);
        profile.setLong(10, 1, 12L);
        SettingsManager settings = AppSettings.getSettings();
        // The stored int is used as an index into GaUsageOption, and only ENABLED sets the flag.
        // An index outside the enum throws ArrayIndexOutOfBoundsException.
        profile.setBoolean(31, 1, SettingsManager.GaUsageOption.values()[settings.getInt("ga_usage_statistics")]
                == SettingsManager.GaUsageOption.ENABLED);
        // True when the session-restore counter in its own preferences file is above zero.
        profile.setBoolean(32, 1, App.prefsFor(PrefFile.SESSION_RESTORE).getInt("session.counter", 0) > 0);
        // Sub-records use one get-or-create pattern throughout: read the field; if it is empty,
        // create the record, attach it to builder, store it and read the field back.
        AccountIdsRecord accountData = (AccountIdsRecord) profile.get(6);
        if (accountData == null) {
            AccountIdsRecord created = new AccountIdsRecord();
            builder.attach(created);
            profile.set(6, 1, created);
            accountData = (AccountIdsRecord) profile.get(6);
        }
        accountData.setNullableString(0, LocaleInfo.getCountry());
        String userId = SystemUtils.getUserId();
        byte[] userIdDigest;
        String userIdSHA256;
        // Only a digest of the user id is stored. The 32-byte SHA-256 digest becomes a
        // 64-character hex string, and a missing id or a failed digest stores null.
        if (userId != null && (userIdDigest = StringUtils.digest(userId, "SHA-256")) != null) {
            userIdSHA256 = StringUtils.toHex(userIdDigest, false);
        } else {
            userIdSHA256 = null;
        }
        accountData.setNullableString(2, userIdSHA256);
        accountData.setNullableString(4, Reksio.current.getLanguage());
        accountData.setNullableString(8, AccountStore.getInstance().getValue("user_id"));
        accountData.setNullableString(9, App.prefsFor(PrefFile.GENERAL).getString("device-mark", null));
        accountData.setNullableString(3, AppsFlyerLib.getInstance().getAppsFlyerUID(App.appContext));
        FollowedTeam followedTeam = NewsFeedBackend.getFollowedTeam();
        accountData.setNullableString(7, followedTeam != null ? followedTeam.id : null);
        PodcastSubscription podcastSubscription = Podcasts.getLatestSubscription();
        accountData.setNullableString(10, podcastSubscription != null ? podcastSubscription.id : null);
        // nullToEmpty turns a missing installation id into an empty string, so field 11 is never
        // null.
        accountData.setNullableString(11, StringUtils.nullToEmpty(AppSettings.getSettings().getString("installation_id")));
        RecordBase consent = (PreferenceRecord) profile.get(27);
        if (consent == null) {
            PreferenceRecord created = new PreferenceRecord();
            builder.attach(created);
            profile.set(27, 1, created);
            consent = (PreferenceRecord) profile.get(27);
        }
        // Consent record fields: 0 is ad consent, 1 is personalised content, and 2 is the inverse
        // of the tracking restriction.
        consent.setBoolean(0, 1, AdConsent.isGranted());
        consent.setBoolean(1, 1, ConsentManager.isPersonalizedContentAllowed());
        consent.setBoolean(2, 1, !LocaleInfo.isTrackingRestricted());
        MergeableConfig accountStateData = (MergeableConfig) profile.get(5);
        if (accountStateData == null) {
            MergeableConfig created = new MergeableConfig();
            builder.attach(created);
            profile.set(5, 1, created);
            accountStateData = (MergeableConfig) profile.get(5);
        }
        // This is the field PendingReport reads back as returningUser once the message has been
        // serialized and parsed.
        accountStateData.setBoolean(0, -1, isProbablyNotFirstStart);
        StringQuad ca = (StringQuad) accountStateData.get(1);
        if (ca == null) {
            StringQuad created = new StringQuad();
            builder.attach(created);
            accountStateData.set(1, 1, created);
            ca = (StringQuad) accountStateData.get(1);
        }
        ca.setNullableString(0, "global_es");
        ca.setNullableString(1, "12.8.2254.77141");
        ca.setNullableString(2, String.valueOf(77141));
        ca.setNullableString(3, String.valueOf(128077141));
        accountStateData.setString(9, "Android");
        accountStateData.setString(10, Build.VERSION.RELEASE);
        // Referrer parameters are filled only when some raw install referrer exists. Otherwise
        // record 2 keeps whatever it held before.
        if (!TextUtils.isEmpty(InstallReferrer.getRaw(InstallReferrer.Source.ANY))) {
            ReferrerRecord referralStats = (ReferrerRecord) accountStateData.get(2);
            if (referralStats == null) {
                ReferrerRecord created = new ReferrerRecord();
                builder.attach(created);
                accountStateData.set(2, 1, created);
                referralStats = (ReferrerRecord) accountStateData.get(2);
            }
            referralStats.setNullableString(0, InstallReferrer.getParam(InstallReferrer.Param.CAMPAIGN));
            referralStats.setNullableString(1, InstallReferrer.getParam(InstallReferrer.Param.SOURCE));
            referralStats.setNullableString(2, InstallReferrer.getParam(InstallReferrer.Param.MEDIUM));
            referralStats.setNullableString(3, InstallReferrer.getParam(InstallReferrer.Param.TERM));
            referralStats.setNullableString(4, InstallReferrer.getParam(InstallReferrer.Param.CONTENT));
        }
        RecordBase screen = (ScreenRecord) accountStateData.get(12);
        if (screen == null) {
            ScreenRecord created = new ScreenRecord();
            builder.attach(created);
            accountStateData.set(12, 1, created);
            screen = (ScreenRecord) accountStateData.get(12);
        }
        // The smaller dimension goes to field 2, the larger one to field 1
        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        // For a 1080 by 2400 screen, field 2 gets 1080 and field 1 gets 2400 in either
        // orientation, so rotation does not change the report.
        if (screenWidth <= screenHeight) {
            screen.setInt(2, -1, screenWidth);
            screen.setInt(1, -1, screenHeight);
        } else {
            screen.setInt(2, -1, screenHeight);
            screen.setInt(1, -1, screenWidth);
        }
        float scale = DisplayUtils.getDensity();
        screen.setValue(0, -1, scale);
        accountStateData.setString(13, BuildChannel.name);
        RecordBase clientTrace = (HardwareRecord) accountStateData.get(14);
        if (clientTrace == null) {
            HardwareRecord created = new HardwareRecord();
            builder.attach(created);
            accountStateData.set(14, 1, created);
            clientTrace = (HardwareRecord) accountStateData.get(14);
        }
        DeviceSpecs.Specs device = DeviceSpecs.specs.get();
        clientTrace.setLong(0, 1, device.memoryClass);
        CpuUtils cpu = CpuUtils.getInstance();
        // The CPU name and the 64-bit flag are written only when CpuUtils reports itself
        // available; otherwise those fields keep any earlier value.
        if (cpu.available) {
            String cpuName = cpu.name;
            // The presence argument is 0 for a null value and 1 otherwise, the convention used by
            // every set call in this class that tests its value for null.
            clientTrace.set(1, cpuName == null ? 0 : 1, cpuName);
            clientTrace.setBoolean(3, 1, cpu.is64Bit);
        }
        String model = Build.MODEL;
        clientTrace.set(6, model == null ? 0 : 1, model);
        clientTrace.setLong(5, 1, device.coreCount);
        clientTrace.setLong(4, 1, device.maxFrequency);
        List abis = Arrays.asList(Build.SUPPORTED_ABIS);
        clientTrace.set(2, abis == null ? 0 : 1, abis);
        Context context = App.appContext;
        // Double-checked initialisation: the year class is computed at most once per process under
        // the class lock and then reused.
        if (DeviceYearClass.yearClass == null) {
            synchronized (DeviceYearClass.class) {
                if (DeviceYearClass.yearClass == null) {
                    DeviceYearClass.yearClass = DeviceYearClass.getYearClass(context);
                }
            }
        }
        // intValue() relies on the year class having been computed just above.
        profile.setLong(26, 1, DeviceYearClass.yearClass.intValue());
        profile.setBoolean(28, 1, SystemUtils.isRooted());
        RecordBase devRec = (DeveloperRecord) profile.get(39);
        if (devRec == null) {
            DeveloperRecord created = new DeveloperRecord();
            builder.attach(created);
            profile.set(39, 1, created);
            devRec = (DeveloperRecord) profile.get(39);
        }
        // Field 0 is always written as false and field 2 as true.
        devRec.setBoolean(0, 1, false);
        ApplicationInfo appInfo = SystemUtils.getOwnPackageInfo(App.appContext).applicationInfo;
        // This records whether the app is installed
        // as a system app.
        devRec.setBoolean(1, 1, appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        devRec.setBoolean(2, 1, true);
        String installer = PlatformUtils.getInstallerPackage(App.appContext);
        devRec.set(3, installer == null ? 0 : 1, installer);
        devRec.set(4, 1, "s");
        AndroidRecord android = (AndroidRecord) profile.get(43);
        if (android == null) {
            AndroidRecord created = new AndroidRecord();
            builder.attach(created);
            profile.set(43, 1, created);
            android = (AndroidRecord) profile.get(43);
        }
        android.setNullableString(0, ClientInfo.get().getVersion());
        if (Features.isEnabled(Features.CUSTOM_REGION)) {
            // Written only while the CUSTOM_REGION feature is on; the country falls back to
            // "default" through orDefault.
            android.setNullableString(3, StringUtils.orDefault(Reksio.current.getCountry(), "default"));
        }
        android.setLong(1, 1, Build.VERSION.SDK_INT);
        App.appContext.getResources();
        android.setNullableString(8, firstStartDate);
        // A cached orientation of 0 is replaced by 1 before it is stored, so field 11 never
        // carries 0.
        if (OrientationCache.value == 0) {
            OrientationCache.value = 1;
        }
        android.setLong(11, 1, OrientationCache.value);
        android.setNullableString(2, LocaleInfo.getCarrierCountry(App.appContext));
        PrefFile.MmkvPreferences appPreferences = AdFilterPrefs.preferences;
        // The first run without a stored choice draws a random boolean and saves it. From then on
        // each installation reports the same value until the preference is cleared.
        if (!appPreferences.contains("app_adds.filter.enabled")) {
            PreferenceUtils.putBoolean(appPreferences, "app_adds.filter.enabled", new Random().nextBoolean(), true);
        }
        android.setBoolean(6, 1, appPreferences.getBoolean("app_adds.filter.enabled", false));
        android.setNullableString(5, Build.MANUFACTURER);
        // The package name goes into field 24 only when it differs from the one compared here.
        if (!"com.news.app.global.es".equals(App.appContext.getPackageName())) {
            android.setNullableString(24, App.appContext.getPackageName());
        }
        if (InstallTracker.hasInstallInfo(false)) {
            InstallInfo install = InstallTracker.installInfo;
            android.setLong(12, 1, install != null ? install.installTime : -1L);
        }
        // A pending remote-user session wins: a sync task is posted to the main thread and the
        // pending id is used. Otherwise the id comes from the stored session, and a null id leaves
        // field 4 as it was.
        RemoteUser.Session remoteUser = RemoteUser.pending.get();
        String remoteUserId;
        if (remoteUser != null) {
            ThreadUtils.postToMainThread(new UserSyncTask(2));
            remoteUserId = remoteUser.id;
        } else {
            remoteUserId = RemoteUser.load().id;
        }
        if (remoteUserId != null) {
            android.setNullableString(4, remoteUserId);
        }
        // Each identifier below is written only when present, so an absent value leaves any
        // earlier value in place instead of clearing it.
        String gcmToken = SystemUtils.getPushToken();
        if (gcmToken != null) {
            android.setNullableString(13, gcmToken);
        }
        DeviceSpecs.Identifiers deviceIds = DeviceSpecs.identifiers.get();
        String androidIdStr = deviceIds.androidId;
        if (androidIdStr != null) {
            android.setNullableString(14, androidIdStr);
        }
        String simOperator = deviceIds.simOperator;
        if (simOperator != null) {
            android.setNullableString(17, simOperator);
        }
        String networkOperator = deviceIds.networkOperator;
        if (networkOperator != null) {
            android.setNullableString(18, networkOperator);
        }
        String androidManufacturer = deviceIds.manufacturer;
        if (androidManufacturer != null) {
            android.setNullableString(15, androidManufacturer);
        }
        String androidProduct = deviceIds.product;
        if (androidProduct != null) {
            android.setNullableString(16, androidProduct);
        }
        String firstVersion = AppSettings.getSettings().getString("settings_first_app_version");
        // An empty first app version is skipped rather than stored.
        if (!firstVersion.isEmpty()) {
            android.setNullableString(7, firstVersion);
        }
        PackageInfo gmsInfo = SystemUtils.getPackageInfo(App.appContext, "com.google.android.gms");
        String gmsVersion;
        if (gmsInfo != null) {
            gmsVersion = gmsInfo.versionName;
        } else {
            gmsVersion = null;
        }
        // A package that is not installed leaves field 9 unwritten rather than storing null.
        if (gmsVersion != null) {
            android.setNullableString(9, gmsVersion);
        }
        ConfigHolder userInfo = UserInfoConfig.provider();
        // get() is called once per field; user id, country code, timestamp and visitor id go into
        // fields 19, 20, 21 and 22.
        android.setNullableString(19, ((UserInfoConfig.Values) userInfo.get()).userId);
        android.setNullableString(20, ((UserInfoConfig.Values) userInfo.get()).countryCode);
        android.setLong(21, 1, ((UserInfoConfig.Values) userInfo.get()).timestamp);
        android.setNullableString(22, ((UserInfoConfig.Values) userInfo.get()).visitorId);
        // nullToEmpty means a missing campaign is stored as an empty string.
        android.setNullableString(25, StringUtils.nullToEmpty(ReferralTracker.getCampaign()));
        RecordBase attribution = (AttributionRecord) profile.get(36);
        if (attribution == null) {
            AttributionRecord created = new AttributionRecord();
            builder.attach(created);
            profile.set(36, 1, created);
            attribution = (AttributionRecord) profile.get(36);
        }
        // Attribution values are read only while the AppsFlyer helper is not disabled; otherwise
        // attribution record 0 is left untouched.
        if (!AppsFlyerHelper.disabled) {
            AppsFlyerRecord appsFlyerRecord = (AppsFlyerRecord) attribution.get(0);
            if (appsFlyerRecord == null) {
                AppsFlyerRecord created = new AppsFlyerRecord();
                builder.attach(created);
                attribution.set(0, 1, created);
                appsFlyerRecord = (AppsFlyerRecord) attribution.get(0);
            }
            AppsFlyerAttribution af = AppsFlyerHelper.instance;
            appsFlyerRecord.setNullableString(1, af.getValue("media_source"));
            appsFlyerRecord.setNullableString(2, af.getValue("campaign"));
            appsFlyerRecord.setNullableString(0, af.getValue("af_status"));
            appsFlyerRecord.setNullableString(3, af.getValue("af_siteid"));
        }
        // getMasterSyncAutomatically can throw SecurityException. The record is stored only after
        // that call returns, so on the exception field 41 keeps its previous value.
        try {
            RecordBase syncData = new SyncRecord();
            builder.attach(syncData);
            syncData.setBoolean(2, 1, ContentResolver.getMasterSyncAutomatically());
            profile.set(41, 1, syncData);
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Counts and logs each scheduling, posts a cancel-sync referrer event, then asks
     * OSPUploaderAlarmService to schedule an upload with the Avro upload action. Called at the
     * start and at the end of every session.
     */
    public static void scheduleUploadAlarm() {
        OspStats.increment("avro.stats.schedule.count");
        OspStats.log("Scheduled");
        EventDispatcher2.post(new ReferrerInfo(RangeRef.DEFAULT, "Ping:cancel:sync"));
        OSPUploaderAlarmService.scheduleUpload(2, "com.opera.android.osp.AVRO_UPLOAD");
    }

    /**
     * Appends a proxy event to diagnostics list field 2 of the current message. The event holds
     * the network snapshot built by getPlacementId, the proxy action and an optional reason,
     * stored with presence 0 when the reason is null. The load-result handlers call it when a load
     * reports no count.
     */
    public static void addEventToSession(AvroStatsReporter reporter, ProxyAction action, MaskRef reason) {
        StatsMessageBuilder builder = reporter.builder;
        RecordBase event = new ProxyEventRecord();
        builder.attach(event);
        event.set(0, 1, reporter.getPlacementId());
        event.set(1, 1, action);
        event.set(2, reason != null ? 1 : 0, reason);
        RecordBase current = reporter.getCurrentStats();
        RecordBase diagnostics = (DiagnosticsRecord) current.get(42);
        if (diagnostics == null) {
            DiagnosticsRecord created = new DiagnosticsRecord();
            builder.attach(created);
            current.set(42, 1, created);
            diagnostics = (DiagnosticsRecord) current.get(42);
        }
        // Lists are handled the same way throughout this class. An existing non-empty list is
        // wrapped in a ListView bound to its field index; a missing or empty one is replaced by a
        // new ArrayList stored in the field, which is then wrapped.
        List list = (List) diagnostics.get(2);
        AbstractList eventList;
        if (list != null && !list.isEmpty()) {
            eventList = diagnostics.new ListView<>(2, list);
        } else {
            ArrayList created = new ArrayList<>();
            diagnostics.set(2, 1, created);
            eventList = diagnostics.new ListView<>(2, created);
        }
        eventList.add(event);
    }

    /**
     * Copies the requested network, unit id, served network, creative id and load time of an ad
     * event into fields 1 to 5 of the entry. Null values are stored with presence 0.
     */
    public static void fillAdSlotInfo(AvroStatsReporter reporter, EntryBlock entryBlock, AdSlotEvent data) {
        AdNetwork requested = data.requestedProvider.network;
        entryBlock.set(1, requested == null ? 0 : 1, requested);
        String unitId = data.unitId;
        entryBlock.set(2, unitId == null ? 0 : 1, unitId);
        AdNetwork served = data.servedProvider.network;
        entryBlock.set(3, served == null ? 0 : 1, served);
        String creativeId = data.creativeId;
        entryBlock.set(4, creativeId != null ? 1 : 0, creativeId);
        entryBlock.setLong(5, 1, data.loadTime);
    }

    /**
     * Returns the per-placement record from map field 25 of the current message, keyed by the
     * event's placement id. A new entry gets an AdSlotInfo whose kind is set only when the event
     * has a slot. The entry is put into the map before it is returned, so later events for the
     * same placement id reach the same record.
     */
    public static Group2 getPlacementStats(AvroStatsReporter reporter, AdEvent data) {
        RecordBase current = reporter.getCurrentStats();
        Map map = (Map) current.get(25);
        RecordBase.MapView adStats;
        if (map != null && !map.isEmpty()) {
            adStats = current.new MapView<>(25, map);
        } else {
            HashMap created = new HashMap<>();
            current.set(25, 1, created);
            adStats = current.new MapView<>(25, created);
        }
        String placementId = data.getPlacementId();
        Group2 placementStats = (Group2) adStats.get(placementId);
        if (placementStats == null) {
            StatsMessageBuilder builder = reporter.builder;
            placementStats = new Group2();
            builder.attach(placementStats);
            RecordBase adSlotInfo = (AdSlotInfo) placementStats.get(1);
            if (adSlotInfo == null) {
                AdSlotInfo created = new AdSlotInfo();
                builder.attach(created);
                placementStats.set(1, 1, created);
                adSlotInfo = (AdSlotInfo) placementStats.get(1);
            }
            if (data.getSlot() != null) {
                AdSlotKind kind = data.getSlot().type;
                adSlotInfo.set(0, 1, kind);
            }
            adStats.put(placementId, placementStats);
        }
        return placementStats;
    }

    /**
     * Returns the item list of a placement record (field 3) as a ListView, creating the list when
     * it is missing or empty. onAdShown and onAdClicked append their entries to it.
     */
    public static RecordBase.ListView getItemList(AvroStatsReporter reporter, Group2 placementStats) {
        List slotItems = (List) placementStats.get(3);
        RecordBase.ListView items;
        if (slotItems != null && !slotItems.isEmpty()) {
            items = placementStats.new ListView<>(3, slotItems);
        } else {
            ArrayList created = new ArrayList<>();
            placementStats.set(3, 1, created);
            items = placementStats.new ListView<>(3, created);
        }
        return items;
    }

    /**
     * Returns field 15 of the current message, creating and attaching it on first use. The
     * settings-screen handlers raise counters 0, 1 and 2 on it.
     */
    public static SettingsStats getSettingsStats(AvroStatsReporter reporter) {
        SettingsStats settingsStats = (SettingsStats) reporter.getCurrentStats().get(15);
        if (settingsStats == null) {
            StatsMessageBuilder builder = reporter.builder;
            settingsStats = new SettingsStats();
            builder.attach(settingsStats);
            RecordBase current = reporter.getCurrentStats();
            current.set(15, 1, settingsStats);
        }
        return settingsStats;
    }

    /**
     * Returns field 16 of the current message, creating it on first use. The overview handlers
     * raise counter 1 when the overview opens and counter 0 when it closes.
     */
    public static Vector getOverviewStats(AvroStatsReporter reporter) {
        Vector overviewStats = (Vector) reporter.getCurrentStats().get(16);
        if (overviewStats == null) {
            StatsMessageBuilder builder = reporter.builder;
            overviewStats = new Vector();
            builder.attach(overviewStats);
            RecordBase current = reporter.getCurrentStats();
            current.set(16, 1, overviewStats);
        }
        return overviewStats;
    }

    /**
     * Returns field 51 of the current message, creating it on first use. The wallet handlers hang
     * their counters and action lists below it.
     */
    public static DocumentRecord getCardStats(AvroStatsReporter reporter) {
        RecordBase current = reporter.getCurrentStats();
        DocumentRecord cardStats = (DocumentRecord) current.get(51);
        if (cardStats == null) {
            StatsMessageBuilder builder = reporter.builder;
            DocumentRecord created = new DocumentRecord();
            builder.attach(created);
            current.set(51, 1, created);
            cardStats = (DocumentRecord) current.get(51);
        }
        return cardStats;
    }

    /**
     * Returns the per-publisher record from map field 49 of the current message. The key is the
     * publisher id, with "user" as the default passed to orDefault. A new record stores the
     * publisher's type name in field 0, with presence 0 when typeName returns null, and is put
     * into the map at once.
     */
    public static Stroke getUserStats(AvroStatsReporter reporter, PublisherInfo publisher) {
        RecordBase current = reporter.getCurrentStats();
        Map map = (Map) current.get(49);
        RecordBase.MapView userStats;
        if (map != null && !map.isEmpty()) {
            userStats = current.new MapView<>(49, map);
        } else {
            HashMap created = new HashMap<>();
            current.set(49, 1, created);
            userStats = current.new MapView<>(49, created);
        }
        String publisherId = StringUtils.orDefault(publisher.id, "user");
        Stroke publisherStats = (Stroke) userStats.get(publisherId);
        if (publisherStats == null) {
            StatsMessageBuilder builder = reporter.builder;
            publisherStats = new Stroke();
            builder.attach(publisherStats);
            String category = publisher.typeName(publisher.type);
            publisherStats.set(0, category == null ? 0 : 1, category);
            userStats.put(publisherId, publisherStats);
        }
        return publisherStats;
    }

    /**
     * Change hook behind every attached record. Outside nested saves it counts the change,
     * notifies an existing network monitor, and then either flushes at once or arms the flush
     * timer. Example: the 30th change since the last save calls flushIfIdle directly, while the
     * 1st to 29th only touch the timer.
     */
    public static void maybeFlushStats(AvroStatsReporter reporter) {
        // While a stored message is being parsed or a report filled, changes are neither counted
        // nor scheduled.
        if (reporter.nestedSaveDepth <= 0) {
            reporter.pendingFlushCount++;
            Lazy monitor = reporter.networkMonitor;
            if (monitor.isCreated()) {
                ((NetworkMonitor) monitor.get()).onStatsChanged();
            }
            if (reporter.pendingFlushCount >= 30) {
                reporter.flushIfIdle();
            } else {
                DelayedTask timer = reporter.flushTimer;
                // Every change updates lastRequestTime, but the timer is posted with its delay
                // only when it is not already scheduled and the delay is positive.
                timer.lastRequestTime = SystemClock.elapsedRealtime();
                if (!timer.scheduled) {
                    long delay = timer.delayMillis;
                    if (delay > 0L) {
                        timer.scheduled = true;
                        ThreadUtils.postToMainThreadDelayed(timer, delay);
                    }
                }
            }
        }
    }

    /**
     * Writes the outcome, load time, network and unit id of a placement event into fields 0 to 3
     * of the record. A null network or unit id is stored with presence 0.
     */
    public static void fillPlacementDetails(AvroStatsReporter reporter, PlacementEvent details,
            PlacementRecord placementRecord, PlacementOutcome outcome) {
        placementRecord.set(0, 1, outcome);
        placementRecord.setLong(1, 1, details.loadTime);
        AdNetwork network = details.provider.network;
        placementRecord.set(2, network == null ? 0 : 1, network);
        String unitId = details.unitId;
        placementRecord.set(3, unitId != null ? 1 : 0, unitId);
    }

    /**
     * Mirrors the start page mode into text field 20 and settings field 21. Mode ordinal 0 gives
     * "None" and NONE, ordinal 2 gives "Newsfeed" and NEWSFEED, and any other ordinal leaves both
     * fields as they were. Runs on a start page mode change and when the start_page_tabs setting
     * changes.
     */
    public static void updateStartPageTabs(AvroStatsReporter reporter) {
        AppSettings.getSettings();
        StartPageSection section = SettingsAccess.getStartPageSection();
        // refresh() updates section.mode before its ordinal is read.
        section.refresh();
        int ordinal = section.mode.ordinal();
        StatsMessageBuilder builder = reporter.builder;
        if (ordinal != 0) {
            if (ordinal == 2) {
                reporter.getCurrentStats().setText(20, "Newsfeed");
                RecordBase current = reporter.getCurrentStats();
                RecordBase settings = (SettingsRecord) current.get(47);
                if (settings == null) {
                    SettingsRecord created = new SettingsRecord();
                    builder.attach(created);
                    current.set(47, 1, created);
                    settings = (SettingsRecord) current.get(47);
                }
                settings.set(21, 1, StartPageMode.NEWSFEED);
            }
        } else {
            reporter.getCurrentStats().setText(20, "None");
            RecordBase current = reporter.getCurrentStats();
            RecordBase settings = (SettingsRecord) current.get(47);
            if (settings == null) {
                SettingsRecord created = new SettingsRecord();
                builder.attach(created);
                current.set(47, 1, created);
                settings = (SettingsRecord) current.get(47);
            }
            settings.set(21, 1, StartPageMode.NONE);
        }
    }

    /**
     * Resolves which package would open a VIEW intent for the given link and returns its package
     * name. It returns "none" when nothing resolves or the package name is empty. Only the two
     * scheme lazies call it.
     */
    public static String getHandlerPackage(String link) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
        Context context = App.appContext;
        ResolveInfo appInfo = null;
        try {
            // Only a default handler counts. A
            // NullPointerException from the lookup is treated as no handler.
            appInfo = PackageUtils.resolveActivity(context.getPackageManager(), intent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (NullPointerException e) {
        }
        if (appInfo != null) {
            ActivityInfo activityInfo = appInfo.activityInfo;
            if (activityInfo != null && !TextUtils.isEmpty(activityInfo.packageName)) {
                return appInfo.activityInfo.packageName;
            }
        }
        return "none";
    }

    /**
     * Returns field 44 of the current message, creating it on first use. onAdLifecycleEvent keeps
     * its view, request and interstitial stats below it.
     */
    @NonNull
    public final AdStatsRecord getAdStats() {
        RecordBase current = getCurrentStats();
        AdStatsRecord adStats = (AdStatsRecord) current.get(44);
        if (adStats == null) {
            AdStatsRecord created = new AdStatsRecord();
            builder.attach(created);
            current.set(44, 1, created);
            adStats = (AdStatsRecord) current.get(44);
        }
        return adStats;
    }

    /**
     * Serializes the whole current message into the store under OspCurrent, after first clearing
     * the postponed flag, the change count and any scheduled timer. The store is not forced to
     * disk here; flushIfIdle and onSessionEnded save it afterwards. If writeTo throws IOException,
     * the earlier OspCurrent copy stays.
     */
    public final void saveCurrentStats() {
        flushPending = false;
        pendingFlushCount = 0;
        DelayedTask timer = this.flushTimer;
        if (timer.scheduled) {
            ThreadUtils.cancelOnMainThread(timer);
            timer.scheduled = false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ClassAttributeReader.writeTo(out, getCurrentStats());
            PersistentStore store = getStatsStore();
            byte[] stats = out.toByteArray();
            if (stats == null) {
                store.remove("OspCurrent");
            } else {
                store.put(stats, "OspCurrent");
            }
        } catch (IOException e) {
        }
    }

    /**
     * Fills settings record 47 and related records of profile from app settings, stored counters
     * and installed packages, just before a report is built. Many values are mapped from enum
     * ordinals, and an ordinal without a mapping leaves the field absent or unchanged. The crash
     * count delta also updates the store.
     */
    public final void fillSettingsProto(@NonNull ProfileData profile, @NonNull RecordFactory builder) {
        SettingsRecord settings = (SettingsRecord) profile.get(47);
        if (settings == null) {
            SettingsRecord created = new SettingsRecord();
            builder.attach(created);
            profile.set(47, 1, created);
            settings = (SettingsRecord) profile.get(47);
        }
        SettingsManager sm = AppSettings.getSettings();
        // Reader mode ordinal 0 maps to AUTOMATIC, 1 to MANUAL and 2 to DISABLED; any other
        // ordinal leaves field 36 untouched.
        int readerMode = SettingsManager.ReaderMode.values()[sm.getInt("reader_mode")].ordinal();
        if (readerMode != 0) {
            if (readerMode != 1) {
                if (readerMode == 2) {
                    settings.set(36, 1, ReaderModeState.DISABLED);
                }
            } else {
                settings.set(36, 1, ReaderModeState.MANUAL);
            }
        } else {
            settings.set(36, 1, ReaderModeState.AUTOMATIC);
        }
        Iterable channels = NotificationChannelManager.getAllChannels();
        int noChannels = 0;
        boolean enabled = false;
        // Notifications count as enabled as soon as one channel can show them. A null or empty
        // channel list, or no showable channel, gives DISABLED.
        if (channels != null) {
            for (Object channel : channels) {
                if (NotificationHelper.canShowNotification((NotificationChannelManager.ChannelType) channel)) {
                    enabled = true;
                    break;
                }
            }
        }
        settings.set(41, 1, enabled ? NotificationsState.ENABLED : NotificationsState.DISABLED);
        // Location name and source come from the last location callback. After a null result or a
        // failure both are null, and fields 22 and 23 are then left as they were.
        String location = currentPageInfo.name;
        if (location != null) {
            settings.setString(22, location);
        }
        LocationSource locationProvider = currentPageInfo.info;
        if (locationProvider != null) {
            settings.set(23, 1, locationProvider);
        }
        settings.setString(43, App.appContext.getResources().getString(AppStrings.internal_locale));
        SettingsManager manager = AppSettings.getSettings();
        settings.setBoolean(39, 1, false);
        settings.setString(40, RegionConfig.describe(RegionConfig.current));
        // The install flavor is computed at most once per process by appFlavor.
        InstallFlavor keysMask = appFlavor.get();
        settings.set(16, keysMask == null ? 0 : 1, keysMask);
        settings.setString(5, httpScheme.get());
        settings.setString(6, httpsScheme.get());
        settings.setBoolean(0, 1, manager.isAdBlockingEnabled());
        AppTheme theme;
        // A theme that was never chosen is reported as UNSET. A stored theme whose ordinal is
        // above 6 gives null, so field 42 is stored with presence 0.
        if (!AppSettings.getSettings().preferences.contains("app_theme")) {
            theme = AppTheme.UNSET;
        } else {
            switch (AppSettings.getSettings().getAppTheme().ordinal()) {
                case 0:
                    theme = AppTheme.GREEN;
                    break;
                case 1:
                    theme = AppTheme.RED;
                    break;
                case 2:
                    theme = AppTheme.GREY;
                    break;
                case 3:
                    theme = AppTheme.BLUE;
                    break;
                case 4:
                    theme = AppTheme.ORANGE;
                    break;
                case 5:
                    theme = AppTheme.PURPLE;
                    break;
                case 6:
                    theme = AppTheme.TEAL;
                    break;
                default:
                    theme = null;
                    break;
            }
        }
        settings.set(42, theme == null ? 0 : 1, theme);
        // True only when the feeds setting is exactly 0.
        settings.setBoolean(11, 1, manager.getInt("feeds") == 0);
        settings.setBoolean(31, 1, false);
        settings.setBoolean(32, 1, manager.isNewsNotificationsEnabled());
        settings.setBoolean(33, 1, OfflineNews.getInstance().isEnabled());
        settings.setBoolean(34, 1, false);
        settings.setBoolean(14, 1, false);
        int compressionMode = AppSettings.getSettings().getCompressionMode().ordinal();
        LoadMode browserLayout;
        // Compression mode ordinals 0 to 3 map to AUTOMATIC, MINI, TURBO and WEBVIEW; any other
        // ordinal stores field 2 with presence 0.
        if (compressionMode != 0) {
            if (compressionMode != 1) {
                if (compressionMode != 2) {
                    if (compressionMode != 3) {
                        browserLayout = null;
                    } else {
                        browserLayout = LoadMode.WEBVIEW;
                    }
                } else {
                    browserLayout = LoadMode.TURBO;
                }
            } else {
                browserLayout = LoadMode.MINI;
            }
        } else {
            browserLayout = LoadMode.AUTOMATIC;
        }
        settings.set(2, browserLayout == null ? 0 : 1, browserLayout);
        int bookmarksBar = AppSettings.getSettings().getBookmarksBarMode().ordinal();
        BookmarksBarMode bookmarksBarSwipeGesture;
        // Only bookmarks bar ordinals 1 and 2 have a value, LINKS and FOLDERS; ordinal 0 and any
        // other store field 1 with presence 0.
        if (bookmarksBar != 1) {
            if (bookmarksBar != 2) {
                bookmarksBarSwipeGesture = null;
            } else {
                bookmarksBarSwipeGesture = BookmarksBarMode.FOLDERS;
            }
        } else {
            bookmarksBarSwipeGesture = BookmarksBarMode.LINKS;
        }
        settings.set(1, bookmarksBarSwipeGesture == null ? 0 : 1, bookmarksBarSwipeGesture);
        String darkModeValue = NightModeSettings.getMode();
        // Any night mode other than "custom" or "system", null included, is reported as DISABLED.
        settings.set(12, 1, "custom".equals(darkModeValue) ? NightModeSetting.CUSTOM
                : "system".equals(darkModeValue) ? NightModeSetting.SYSTEM : NightModeSetting.DISABLED);
        settings.setLong(37, 1, CpuInfo.getCoreCount());
        // Total memory in whole MiB: 3221225472 bytes gives 3072.
        settings.setLong(38, 1, MemoryInfo.getTotalMemoryBytes() / 1048576L);
        // -1 marks that onInstallRetryFinished has not stored a retry count; field 15 is then not
        // written.
        int installRetryCount = getStatsStore().getInt("install_retry_count", -1);
        if (installRetryCount != -1) {
            settings.setLong(15, 1, installRetryCount);
        }
        LanguageDialogStatus langClient = LanguageDialogStatus.fromInt(getStatsStore().getInt("startup_language_dialog_status", 0));
        // A user who never saw the language dialog and whose first version has a major number
        // below 23 is reported as LEGACY_USER. A first version with major 22 gives LEGACY_USER,
        // while major 23 keeps NOT_SHOWN.
        if (langClient == LanguageDialogStatus.NOT_SHOWN
                && VersionUtils.majorVersion(AppSettings.getSettings().getString("settings_first_app_version")) < 23) {
            langClient = LanguageDialogStatus.LEGACY_USER;
        }
        settings.set(17, langClient == null ? 0 : 1, langClient);
        PersistentStore store = getStatsStore();
        store.ensureLoaded();
        FacebookShortcutStatus shortcutStatus;
        // Without the shortcut key in the store, the status depends on the first version as for
        // the dialog above. With the key present, a stored true gives ADDED and false or null
        // gives REMOVED.
        if (!store.values.containsKey("facebook_homescreen_added")) {
            shortcutStatus = VersionUtils.majorVersion(AppSettings.getSettings().getString("settings_first_app_version")) < 23
                    ? FacebookShortcutStatus.LEGACY_USER : FacebookShortcutStatus.NOT_ADDED;
        } else {
            PersistentStore store2 = getStatsStore();
            store2.ensureLoaded();
            Object added = store2.values.get("facebook_homescreen_added");
            shortcutStatus = (added != null ? ((Boolean) added).booleanValue() : false)
                    ? FacebookShortcutStatus.ADDED : FacebookShortcutStatus.REMOVED;
        }
        settings.set(8, 1, shortcutStatus);
        FacebookPreload preload = FacebookPreload.fromInt(getStatsStore().getInt("facebook_preload", 0));
        settings.set(10, preload == null ? 0 : 1, preload);
        // The rate prompt's preferences are loaded, and its page-load listener registered, the
        // first time they are needed here.
        if (RateAppPrompt.prefs == null) {
            RateAppPrompt.prefs = App.prefsFor(PrefFile.RATE_APPLICATION);
            EventDispatcher2.register(new RateAppPrompt.PageLoadListener());
        }
        RatingStatus ratingStatus;
        // Rating status is decided in order: already rated, any recorded crash, hasPlayStore
        // false, country code "us", then fewer than 75 page loads. For example, 74 loads give
        // FEW_PAGE_LOADS and 75 give ELIGIBLE.
        if (RateAppPrompt.prefs.getBoolean("rated", false)) {
            ratingStatus = RatingStatus.RATED;
        } else {
            CrashCounters.loadCounters();
            if (CrashCounters.crashCount > 0) {
                ratingStatus = RatingStatus.HAS_CRASHED;
            } else if (!PlatformUtils.hasPlayStore(App.appContext)) {
                ratingStatus = RatingStatus.NO_PLAY_STORE;
            } else if ("us".equals(UserInfoConfig.provider().get().countryCode)) {
                ratingStatus = RatingStatus.US_USER;
            } else {
                // A negative count means not loaded yet; it is read once from the page-load stats
                // preferences.
                if (RateAppPrompt.pageLoads < 0) {
                    RateAppPrompt.pageLoads = App.prefsFor(PrefFile.OBML_STATS).getInt("TOTAL_PAGE_LOADS", 0);
                }
                ratingStatus = RateAppPrompt.pageLoads < 75 ? RatingStatus.FEW_PAGE_LOADS : RatingStatus.ELIGIBLE;
            }
        }
        settings.set(35, 1, ratingStatus);
        settings.setBoolean(49, 1, manager.isNightModeScheduled());
        // isBackgroundRestricted exists from API 28, so field 50 is written only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            settings.setBoolean(50, 1, App.activityManager().isBackgroundRestricted());
        }
        settings.setBoolean(51, 1, AppSettings.getSettings().isVideoAutoplayEnabled());
        // Installed-package flags go into record 37 of the profile, which is created on first use.
        RecordBase request = (InstalledAppsRecord) profile.get(37);
        if (request == null) {
            request = new InstalledAppsRecord();
            builder.attach(request);
            profile.set(37, 1, request);
        }
        PackageInfo miniInfo = SystemUtils.getPackageInfo(App.appContext, "com.opera.mini.android");
        String miniVersion;
        if (miniInfo != null) {
            miniVersion = miniInfo.versionName;
        } else {
            miniVersion = null;
        }
        // The same package lookup feeds two flags: field 6 for a classic version and field 7 for
        // any other version. With the package absent, both are false.
        request.setBoolean(6, 1, miniVersion != null ? SystemUtils.isClassicMini(miniVersion) : false);
        PackageInfo miniInfo1 = SystemUtils.getPackageInfo(App.appContext, "com.opera.mini.android");
        String miniVersion1;
        if (miniInfo1 != null) {
            miniVersion1 = miniInfo1.versionName;
        } else {
            miniVersion1 = null;
        }
        request.setBoolean(7, 1, miniVersion1 != null ? !SystemUtils.isClassicMini(miniVersion1) : false);
        request.setBoolean(0, 1, SystemUtils.isInstalled("com.facebook.katana"));
        request.setBoolean(12, 1, SystemUtils.isInstalled("com.google.android.youtube"));
        request.setBoolean(8, 1, SystemUtils.isInstalled("com.opera.browser"));
        request.setBoolean(9, 1, SystemUtils.isInstalled("com.opera.browser.beta"));
        request.setBoolean(4, 1, SystemUtils.isInstalled("com.opera.mini.native"));
        request.setBoolean(5, 1, SystemUtils.isInstalled("com.opera.mini.native.beta"));
        request.setBoolean(3, 1, SystemUtils.isInstalled("com.opera.max.global"));
        request.setBoolean(2, 1, SystemUtils.isInstalled("com.opera.android.news"));
        request.setBoolean(1, 1, SystemUtils.isInstalled("com.facebook.lite"));
        request.setBoolean(10, 1, SystemUtils.isInstalled("com.android.vending"));
        request.setBoolean(13, 1, SystemUtils.isInstalled("com.opera.branding.news"));
        // Crashes are reported as a delta. With 2 stored and 5 now, 3 is added to timing field 23,
        // and 5 is stored and saved at once. A current count at or below the stored one adds
        // nothing and leaves the stored value.
        int crashCountPrevious = getStatsStore().getInt("crash_count", 0);
        CrashCounters.loadCounters();
        int crashCountCurrent = CrashCounters.crashCount;
        int crashCountDelta = crashCountCurrent - crashCountPrevious;
        if (crashCountDelta > 0) {
            StatsMessageBuilder statsMessageBuilder = this.builder;
            RecordBase timings = (TimingRecord) profile.get(38);
            if (timings == null) {
                TimingRecord created = new TimingRecord();
                statsMessageBuilder.attach(created);
                profile.set(38, 1, created);
                timings = (TimingRecord) profile.get(38);
            }
            Long javaCrashCount = (Long) timings.get(23);
            timings.setLong(23, 1, (javaCrashCount != null ? javaCrashCount.longValue() : 0L) + crashCountDelta);
            PersistentStore crashStore = getStatsStore();
            crashStore.put(crashCountCurrent, "crash_count");
            if (crashStore.pendingWrites != 0) {
                crashStore.save(true);
            }
        }
        settings.setString(45, null);
        CookieStorage cookieManager = (CookieStorage) App.cookieManager();
        CookieStatus cookieStatus;
        // A ready cookie store leaves field 48 with presence 0; only a store that is not ready is
        // reported, as NOT_READY.
        if (cookieManager.ready) {
            cookieStatus = null;
        } else {
            cookieStatus = CookieStatus.NOT_READY;
        }
        settings.set(48, cookieStatus == null ? 0 : 1, cookieStatus);
        StatsMessageBuilder statsMessageBuilder = this.builder;
        RecordBase filesStats = (DiagnosticsRecord) profile.get(42);
        if (filesStats == null) {
            DiagnosticsRecord created = new DiagnosticsRecord();
            statsMessageBuilder.attach(created);
            profile.set(42, 1, created);
            filesStats = (DiagnosticsRecord) profile.get(42);
        }
        // The files path is recorded in diagnostics field 4 only if it still contains a dot after
        // the package name is replaced. A path whose only dots belong to the package name
        // therefore records nothing.
        if (App.appContext.getFilesDir().toString().replace("com.news.app.global.es", "_").contains(".")) {
            String filesDir = App.appContext.getFilesDir().toString();
            filesStats.set(4, filesDir != null ? 1 : noChannels, filesDir);
        }
        // Field 6 takes the current value of the avro.osp.accounts counter.
        filesStats.setLong(6, 1, OspStats.get("avro.osp.accounts"));
    }

    /**
     * Appends the launch time to list field 12 of the flush record. A new list is stored with
     * presence -1, as the other flush lists are.
     */
    @Override
    public final void onAppLaunched(long appStartTime) {
        RecordBase flushStats = getFlushStats();
        List list = (List) flushStats.get(12);
        AbstractList launchTimes;
        if (list != null && !list.isEmpty()) {
            launchTimes = flushStats.new ListView<>(12, list);
        } else {
            ArrayList created = new ArrayList<>();
            flushStats.set(12, -1, created);
            launchTimes = flushStats.new ListView<>(12, created);
        }
        launchTimes.add(Long.valueOf(appStartTime));
    }

    /**
     * Appends the visited site to list field 33 of the current message; repeated visits add
     * repeated entries.
     */
    @Override
    public final void onSiteVisited(String site) {
        RecordBase current = getCurrentStats();
        List list = (List) current.get(33);
        AbstractList sites;
        if (list != null && !list.isEmpty()) {
            sites = current.new ListView<>(33, list);
        } else {
            ArrayList created = new ArrayList<>();
            current.set(33, 1, created);
            sites = current.new ListView<>(33, created);
        }
        sites.add(site);
    }

    /**
     * Records the shown time in flush list 0, stamps OspLastActiveTime, saves the message, and
     * forces the store to disk when anything is queued, scheduled or being stored. It then
     * schedules the upload alarm. buildPendingReport compares its six-hour window against this
     * OspLastActiveTime stamp.
     */
    @Override
    public final void onSessionEnded(long showMs) {
        RecordBase flushStats = getFlushStats();
        List list = (List) flushStats.get(0);
        AbstractList sessionTimes;
        if (list != null && !list.isEmpty()) {
            sessionTimes = flushStats.new ListView<>(0, list);
        } else {
            ArrayList created = new ArrayList<>();
            flushStats.set(0, -1, created);
            sessionTimes = flushStats.new ListView<>(0, created);
        }
        sessionTimes.add(Long.valueOf(showMs));
        getStatsStore().put(System.currentTimeMillis(), "OspLastActiveTime");
        saveCurrentStats();
        PersistentStore store = getStatsStore();
        // save(false) runs when writes are queued, a save is already scheduled, or one is in
        // progress.
        if (store.pendingWrites != 0 || store.saveScheduled || store.state == PersistentStore.State.STORING) {
            store.save(false);
        }
        scheduleUploadAlarm();
    }

    /**
     * After the base class handles the change, registers this reporter with the shared
     * ForegroundTracker when enabled and removes it when disabled. The tracker is created first if
     * it does not exist yet.
     */
    @Override
    public final void onEnabledChanged(boolean enabled) {
        super.onEnabledChanged(enabled);
        if (enabled) {
            if (ForegroundTracker.instance == null) {
                ForegroundTracker.instance = new ForegroundTracker();
            }
            ForegroundTracker.instance.observers.add(this);
        } else {
            if (ForegroundTracker.instance == null) {
                ForegroundTracker.instance = new ForegroundTracker();
            }
            ForegroundTracker.instance.observers.remove(this);
        }
    }

    /**
     * Saves the current message and the store unless a tracked RecyclerView is still scrolling.
     * Views that have reached the idle state are pruned first; if any others remain, flushPending
     * is set and the scroll listener calls back here when a view settles.
     */
    public final void flushIfIdle() {
        Set<RecyclerView> views = this.visibleRecyclerViews;
        boolean waitForFinishedScrolling;
        if (views.isEmpty()) {
            waitForFinishedScrolling = false;
        } else {
            Iterator<RecyclerView> iterator = views.iterator();
            while (iterator.hasNext()) {
                // State 0 is idle. Removing through the iterator keeps the loop valid while the
                // set shrinks.
                if (iterator.next().getScrollState() == 0) {
                    iterator.remove();
                }
            }
            waitForFinishedScrolling = !views.isEmpty();
        }
        if (waitForFinishedScrolling) {
            flushPending = true;
            return;
        }
        saveCurrentStats();
        PersistentStore store = getStatsStore();
        // The store is written to disk with save(true) only when it has queued writes.
        if (store.pendingWrites != 0) {
            store.save(true);
        }
    }

    /**
     * Turns the current message into a report: fills settings and session data into it, serializes
     * it under OspPending and starts a new empty current message. It returns null while an earlier
     * OspPending is still stored, so only one report is outstanding until onReportResult removes
     * it.
     */
    public final PendingReport buildPendingReport() {
        ProfileData currentSession = getCurrentStats();
        PersistentStore store = getStatsStore();
        store.ensureLoaded();
        if (store.values.containsKey("OspPending")) {
            return null;
        }
        OspStats.increment("avro.stats.attempts.count");
        OspStats.log("Attempt");
        long currentTime = System.currentTimeMillis();
        PersistentStore store2 = getStatsStore();
        store2.ensureLoaded();
        Object lastActive = store2.values.get("OspLastActiveTime");
        // Activity within six hours (21600000 ms) counts as not a first start: activity two hours
        // ago gives true. With no stored time, the age is measured from zero and gives false.
        boolean isProbablyNotFirstStart = currentTime - (lastActive != null ? ((Long) lastActive).longValue() : 0L)
                <= TimeUnit.HOURS.toMillis(6L);
        StatsMessageBuilder builder = this.builder;
        // From here on getCurrentStats returns the new message, while currentSession keeps the one
        // being reported.
        currentSessionProto = builder.createStatsMessage();
        try {
            // Raising nestedSaveDepth keeps the many field writes below from counting as changes;
            // the finally block lowers it again even if a fill throws.
            nestedSaveDepth++;
            // Fill in the installation id on the first report
            if ((String) currentSession.get(0) == null) {
                // The 16 random bytes of a UUID, Base64-encoded without line breaks, give a
                // 24-character id ending in ==.
                UUID uuid = UUID.randomUUID();
                currentSession.setText(0, Base64.encodeToString(ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
                        .putLong(uuid.getLeastSignificantBits()).array(), Base64.NO_WRAP));
            }
            fillSettingsProto(currentSession, builder);
            fillSessionStats(currentSession, builder, isProbablyNotFirstStart,
                    App.prefsFor(PrefFile.ANALYTICS).getString("first_start_date", ""));
            // mergeInto receives the new current message and the builder.
            currentSession.mergeInto(getCurrentStats(), builder);
        } finally {
            nestedSaveDepth--;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ClassAttributeReader.writeTo(out, currentSession);
        } catch (IOException ignored) {
        }
        PersistentStore store3 = getStatsStore();
        byte[] bytes = out.toByteArray();
        if (bytes == null) {
            store3.remove("OspPending");
        } else {
            store3.put(bytes, "OspPending");
        }
        // Saves the fresh current message now, or postpones the save while a view is scrolling.
        flushIfIdle();
        // Start of the upload attempt, which onReportResult measures against.
        attemptStartTime = SystemClock.uptimeMillis();
        // urgentUpload comes from the base class.
        return new PendingReport(urgentUpload, currentSession);
    }

    /**
     * Builds a network snapshot record: whether the device is connected, the connection type,
     * whether any IPv4 or IPv6 address exists, and whether every address is private. Addresses are
     * collected from all interfaces, skipping loopback and multicast. A SocketException or
     * NullPointerException while listing leaves all the address flags false. Example: one private
     * IPv4 and one public IPv6 address give IPv4 true, IPv6 true and all-private false.
     */
    @NonNull
    public final NetworkRecord getPlacementId() {
        NetworkMonitor.NetworkStatus network = App.networkMonitor().getNetworkStatus();
        boolean hasIpv4 = false;
        NetworkAddresses.AddressInfo[] addresses = null;
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces != null) {
                ArrayList list = null;
                while (networkInterfaces.hasMoreElements()) {
                    Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                    if (inetAddresses == null) {
                        continue;
                    }
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress address = inetAddresses.nextElement();
                        if (address.isLoopbackAddress() || address.isMulticastAddress()) {
                            continue;
                        }
                        byte[] bytes = address.getAddress();
                        boolean isPrivate;
                        int version;
                        // A 4-byte address is tested against PRIVATE_RANGES, read as 7 entries of
                        // 5 bytes each: four address bytes followed by a prefix length.
                        if (bytes.length == 4) {
                            // Each range takes 5 bytes: 4 address bytes and the prefix length
                            int offset = 0;
                            ranges: while (true) {
                                if (offset < 35) {
                                    byte[] privateRanges = NetworkAddresses.PRIVATE_RANGES;
                                    int remainingBits = privateRanges[offset + 4];
                                    int index = 0;
                                    while (true) {
                                        // Whole bytes are compared while at least 8 prefix bits
                                        // remain, and the last partial byte is compared under a
                                        // mask of its top bits. For prefix length 12, byte 0 must
                                        // match exactly and byte 1 only in its top four bits,
                                        // under mask ~15. A prefix that is fully used up matches.
                                        if (remainingBits < 8) {
                                            if (remainingBits == 0) {
                                                isPrivate = true;
                                                break;
                                            }
                                            int mask = ~((1 << remainingBits) - 1);
                                            if ((bytes[index] & mask) == (privateRanges[index + offset] & mask)) {
                                                isPrivate = true;
                                                break;
                                            }
                                        } else if (bytes[index] == privateRanges[offset + index]) {
                                            index++;
                                            remainingBits -= 8;
                                            remainingBits = (byte) remainingBits;
                                            continue;
                                        }
                                        // A mismatch moves on to the next 5-byte entry; once all 7
                                        // entries fail, the address is not private.
                                        offset += 5;
                                        continue ranges;
                                    }
                                } else {
                                    isPrivate = false;
                                }
                                version = 4;
                                break;
                            }
                        } else {
                            // Addresses that are neither 4 nor 16 bytes long are skipped.
                            if (bytes.length != 16) {
                                continue;
                            }
                            byte first = bytes[0];
                            // An IPv6 address is private when its first byte is 0xFC or 0xFD, or
                            // when it is 0xFE and the top two bits of the second byte are 10.
                            // These are the unique-local and link-local prefixes.
                            isPrivate = (first & 0xfe) == 252 || first == -2 && (bytes[1] & 0xc0) == 128;
                            version = 6;
                        }
                        if (list == null) {
                            list = new ArrayList<>(1);
                        }
                        list.add(new NetworkAddresses.AddressInfo(version, isPrivate));
                    }
                }
                if (list != null) {
                    addresses = (NetworkAddresses.AddressInfo[]) list.toArray(new NetworkAddresses.AddressInfo[list.size()]);
                }
            }
        } catch (SocketException | NullPointerException e) {
        }
        NetworkRecord record = new NetworkRecord();
        builder.attach(record);
        record.setBoolean(0, 1, network.isConnected());
        // Field 1 is always written as false.
        record.setBoolean(1, 1, false);
        if (network.isWifi()) {
            // Wi-Fi is reported as "wifi"; otherwise the mobile network type is used, and field 2
            // is left unwritten when that type is empty.
            record.set(2, 1, "wifi");
        } else {
            String networkType = SystemUtils.getMobileNetworkType();
            if (!TextUtils.isEmpty(networkType)) {
                record.set(2, 1, networkType);
            }
        }
        boolean hasIpv6;
        // With no addresses at all, all-private is reported as false, not true.
        if (addresses != null && addresses.length > 0) {
            int length = addresses.length;
            boolean allPrivate = true;
            hasIpv4 = false;
            hasIpv6 = false;
            for (int i = 0; i < length; i++) {
                NetworkAddresses.AddressInfo info = addresses[i];
                int ipVersion = info.ipVersion;
                if (ipVersion == 4) {
                    hasIpv4 = true;
                } else if (ipVersion == 6) {
                    hasIpv6 = true;
                }
                if (!info.isPrivate) {
                    allPrivate = false;
                }
            }
            record.setBoolean(5, 1, allPrivate);
        } else {
            record.setBoolean(5, 1, false);
            hasIpv6 = false;
        }
        record.setBoolean(3, 1, hasIpv4);
        record.setBoolean(4, 1, hasIpv6);
        return record;
    }

    /**
     * Handles the end of an upload attempt. Only -5 counts as success; non-negative codes are
     * logged as failures with the code, and -7, -4, -3, -2 and -1 map to the interrupt, comm,
     * connect, timeout and uuid counters. Any code other than success merges the stored OspPending
     * snapshot back into the current message so its data goes out with the next report. Then, for
     * every code except -6, the attempt time is recorded; OspPending is removed and a save is
     * attempted.
     */
    public final void onReportResult(int errorCode) {
        boolean successful = errorCode == -5;
        long elapsed = SystemClock.uptimeMillis() - attemptStartTime;
        if (successful) {
            OspStats.increment("avro.stats.success.count");
            OspStats.log("Success");
        } else if (errorCode >= 0) {
            OspStats.increment("avro.stats.failed.count." + errorCode);
            OspStats.log("Fail:" + errorCode);
        } else if (errorCode != -7) {
            if (errorCode != -4) {
                if (errorCode != -3) {
                    if (errorCode != -2) {
                        if (errorCode == -1) {
                            OspStats.increment("avro.stats.failed.uuid.count");
                            OspStats.log("Fail:uuid");
                        }
                    } else {
                        OspStats.increment("avro.stats.failed.timeout.count");
                        OspStats.log("Fail:timeout");
                    }
                } else {
                    OspStats.increment("avro.stats.failed.connect.count");
                    OspStats.log("Fail:connect");
                }
            } else {
                OspStats.increment("avro.stats.failed.comm.count");
                OspStats.log("Fail:comm");
            }
        } else {
            OspStats.increment("avro.stats.failed.interrupt.count");
            OspStats.log("Fail:interrupt");
        }
        if (!successful) {
            // Merge the unsent snapshot back into the current session
            PersistentStore store = getStatsStore();
            store.ensureLoaded();
            Object stored = store.values.get("OspPending");
            byte[] pending;
            if (stored != null) {
                pending = (byte[]) stored;
            } else {
                pending = null;
            }
            // With no stored snapshot there is nothing to merge, and the method returns before the
            // timing entry, the OspPending removal and the flush.
            if (pending == null) {
                return;
            }
            ProfileData snapshot = builder.createStatsMessage();
            try {
                // The snapshot is parsed with nestedSaveDepth raised, so the rebuilt records do
                // not trigger saves. A parse error skips the merge, and OspPending is still
                // removed below.
                nestedSaveDepth++;
                protoWriter.readVersioned(new ByteArrayInputStream(pending), snapshot);
                getCurrentStats().merge(snapshot);
            } catch (IOException e) {
            } finally {
                nestedSaveDepth--;
            }
        }
        // getCurrentStats passes -6 the first time it loads the message, before this reporter has
        // timed any attempt, so no elapsed time is recorded for that call.
        if (errorCode != -6) {
            RecordBase timings = getTimingStats();
            List list = (List) timings.get(99);
            AbstractList attemptTimes;
            if (list != null && !list.isEmpty()) {
                attemptTimes = timings.new ListView<>(99, list);
            } else {
                ArrayList created = new ArrayList<>();
                timings.set(99, 1, created);
                attemptTimes = timings.new ListView<>(99, created);
            }
            attemptTimes.add(Long.valueOf(elapsed));
        }
        getStatsStore().remove("OspPending");
        flushIfIdle();
    }

    /**
     * Returns the proto where the session stats are stored.
     */
    @NonNull
    public final ProfileData getCurrentStats() {
        // The first call per reporter loads or creates the message; later calls return the cached
        // one at once.
        if (currentSessionProto == null) {
            StatsMessageBuilder builder = this.builder;
            currentSessionProto = builder.createStatsMessage();
            PersistentStore store = getStatsStore();
            store.ensureLoaded();
            Object stored = store.values.get("OspCurrent");
            byte[] currentSession;
            if (stored != null) {
                currentSession = (byte[]) stored;
            } else {
                currentSession = null;
            }
            // Try to restore the partially complete message we may have saved.
            if (currentSession != null) {
                try {
                    nestedSaveDepth++;
                    // On IOException the stored copy is deleted and an empty message takes its
                    // place.
                    protoWriter.readVersioned(new ByteArrayInputStream(currentSession), currentSessionProto);
                } catch (IOException e) {
                    getStatsStore().remove("OspCurrent");
                    currentSessionProto = builder.createStatsMessage();
                } finally {
                    nestedSaveDepth--;
                }
            } else {
                // Without a partial message to restore, clear out all old entries.
                for (String key : new HashSet<>(getStatsStore().values.keySet())) {
                    // Only the session start, the last active time and the two message keys
                    // survive. Stored counters such as crash_count, install_retry_count and
                    // update_dialog_version are removed with everything else.
                    if (!key.equals("StatsCurrentSessionStart") && !key.equals("OspLastActiveTime")
                            && !key.equals("OspCurrent") && !key.equals("OspPending")) {
                        getStatsStore().remove(key);
                    }
                }
                PersistentStore statsStore = getStatsStore();
                if (statsStore.pendingWrites != 0) {
                    statsStore.save(true);
                }
            }
            // This nested getCurrentStats call returns the message just assigned, because the
            // field is no longer null.
            RecordBase current = getCurrentStats();
            RecordBase settings = (SettingsRecord) current.get(47);
            if (settings == null) {
                SettingsRecord created = new SettingsRecord();
                builder.attach(created);
                current.set(47, 1, created);
                settings = (SettingsRecord) current.get(47);
            }
            // A message without an install source is marked UPGRADE; onInstallSource overwrites
            // field 19 when an actual source is reported.
            if ((InstallSource) settings.get(19) == null) {
                RecordBase current1 = getCurrentStats();
                RecordBase settings1 = (SettingsRecord) current1.get(47);
                if (settings1 == null) {
                    SettingsRecord created = new SettingsRecord();
                    builder.attach(created);
                    current1.set(47, 1, created);
                    settings1 = (SettingsRecord) current1.get(47);
                }
                settings1.set(19, 1, InstallSource.UPGRADE);
            }
            // Treats a snapshot left over from an earlier run as a failed upload: it is merged
            // into this message and OspPending is cleared.
            onReportResult(-6);
        }
        return currentSessionProto;
    }

    /**
     * Returns field 6 of the click record, creating it on first use. The recommendation, push,
     * marketing card, reader mode, update dialog and blocked-site lists live under it.
     */
    @NonNull
    public final SearchRecord getSearchStats() {
        RecordBase clickStats = getClickStats();
        SearchRecord searchStats = (SearchRecord) clickStats.get(6);
        if (searchStats == null) {
            searchStats = new SearchRecord();
            builder.attach(searchStats);
            clickStats.set(6, 1, searchStats);
        }
        return searchStats;
    }

    /**
     * Returns field 29 of the current message, creating it on first use. It holds launch times,
     * session times and lengths, startup timings and similar per-flush lists.
     */
    @NonNull
    public final FlushRecord getFlushStats() {
        RecordBase current = getCurrentStats();
        FlushRecord flushStats = (FlushRecord) current.get(29);
        if (flushStats == null) {
            FlushRecord created = new FlushRecord();
            builder.attach(created);
            current.set(29, 1, created);
            flushStats = (FlushRecord) current.get(29);
        }
        return flushStats;
    }

    /**
     * Returns field 30 of the current message, creating it on first use. Most list-type events of
     * the listener are appended below it.
     */
    @NonNull
    public final ClickRecord getClickStats() {
        ClickRecord clickStats = (ClickRecord) getCurrentStats().get(30);
        if (clickStats == null) {
            clickStats = new ClickRecord();
            builder.attach(clickStats);
            RecordBase current = getCurrentStats();
            current.set(30, 1, clickStats);
        }
        return clickStats;
    }

    /**
     * Returns field 38 of the current message, creating it on first use. Most single-counter
     * events raise one of its numbered counters.
     */
    @NonNull
    public final TimingRecord getTimingStats() {
        RecordBase current = getCurrentStats();
        TimingRecord appTimings = (TimingRecord) current.get(38);
        if (appTimings == null) {
            TimingRecord created = new TimingRecord();
            builder.attach(created);
            current.set(38, 1, created);
            appTimings = (TimingRecord) current.get(38);
        }
        return appTimings;
    }

    /**
     * Returns the store, performing once per reporter a migration on the way. A stored preload
     * value equal to LEGACY_VALUE is rewritten as 1.
     */
    public final PersistentStore getStatsStore() {
        PersistentStore store = this.statsStore;
        if (!tabTypeChanged) {
            tabTypeChanged = true;
            if (FacebookPreload.fromInt(store.getInt("facebook_preload", 0)) == FacebookPreload.LEGACY_VALUE) {
                store.put(1, "facebook_preload");
            }
        }
        return store;
    }

    /**
     * Record factory bound to this reporter. Every record it attaches reports changes to
     * recordListener, and each create method attaches its record before returning it.
     */
    public final class StatsMessageBuilder extends RecordFactory {
        public StatsMessageBuilder() {
        }

        public final MergeableRecord createFeedCounter() {
            MergeableRecord counter = new MergeableRecord();
            attach(counter);
            return counter;
        }

        public final AdViewStats createAdViewStats() {
            AdViewStats stats = new AdViewStats();
            attach(stats);
            return stats;
        }

        public final AdRequestStats createAdRequestStats() {
            AdRequestStats stats = new AdRequestStats();
            attach(stats);
            return stats;
        }

        public final CardSwipeCounter createSwipeCounter() {
            CardSwipeCounter counter = new CardSwipeCounter();
            attach(counter);
            return counter;
        }

        /**
         * A new top-level message starts with the current time in field 2 and 290 in field 9.
         * attach runs first, so these two writes already pass through recordListener and count as
         * changes outside a nested save.
         */
        public final ProfileData createStatsMessage() {
            ProfileData message = new ProfileData();
            attach(message);
            message.setLong(2, -1, System.currentTimeMillis());
            message.setLong(9, 1, 290L);
            return message;
        }

        @Override
        public final void attach(@NonNull RecordBase record) {
            record.listener = AvroStatsReporter.this.recordListener;
        }
    }

    /**
     * Holds the last location result for fillSettingsProto: name is the location's string form and
     * info its source. A null result clears both. A failure clears both and requests the location
     * again right away.
     */
    public static final class CurrentPageInfo implements LoadCallback {
        @Nullable
        public String name;
        @Nullable
        public LocationSource info;

        @Override
        public final void onLoaded(@Nullable Object input) {
            LocationResult result = (LocationResult) input;
            if (result == null) {
                name = null;
                info = null;
            } else {
                name = result.location.toString();
                info = result.source;
            }
        }

        @Override
        public final void onFailed() {
            name = null;
            info = null;
            LocationHelper2.instance.request(this);
        }
    }

    /**
     * Subscriber for app events, added to the base class's eventSubscribers in the constructor.
     * Each handler turns one event into a counter increment or an appended record on the current
     * message, creating the sub-records it needs. A few handlers keep state between events: the
     * active tab, the last proxy failure masks, the last navigation id, the pending startup record
     * and the data-saved paths already listed.
     */
    public final class BrowserEventListener extends StatsEventHandler {
        @Nullable
        public WeakReference<BrowserTab> activeTab;
        @Nullable
        public MaskRef pendingTopRef;
        @Nullable
        public MaskRef pendingBottomRef;
        /**
         * True while the start page shows non-default content; page loads then report
         * SPECIAL_CONTENT privacy.
         */
        public boolean tabActive;
        @Nullable
        public TypeRecord startupRecord;
        /**
         * Uptime at which news startup finished without showing news; 0 when no such wait is
         * running.
         */
        public long startupUptime;
        public final StartupTimer startupTimer = App.getStartupTimer();
        /**
         * Last navigation id handled by onTabNavigated; -1 until the first one.
         */
        public int lastTabId = -1;
        @NonNull
        public final HashSet<String> seenPaths = new HashSet<>();

        /**
         * Expands the per-engine counts into timing list field 91, one string per use. Counts of 2
         * for one engine and 1 for another add three entries.
         */
        @Override
        @Subscribe
        public void onSearchEngineUsage(SearchEngineUsage event) {
            RecordBase timings = AvroStatsReporter.this.getTimingStats();
            List list = (List) timings.get(91);
            AbstractList engines;
            if (list != null && !list.isEmpty()) {
                engines = timings.new ListView<>(91, list);
            } else {
                ArrayList created = new ArrayList<>();
                timings.set(91, 1, created);
                engines = timings.new ListView<>(91, created);
            }
            for (Map.Entry entry : (Set<Map.Entry>) event.counts.entrySet()) {
                for (int i = 0; i < ((Integer) entry.getValue()).intValue(); i++) {
                    engines.add((String) entry.getKey());
                }
            }
        }

        @Override
        @Subscribe
        public void onFeedRefreshed(FeedRefreshed event) {
            AvroStatsReporter.this.getTimingStats().increment(47);
        }

        /**
         * Forgets the active tab only when the removed tab is the one it refers to.
         */
        @Override
        @Subscribe
        public void onTabRemoved(@NonNull TabRemoved event) {
            Reference tabRef = this.activeTab;
            if ((tabRef != null ? (BrowserTab) tabRef.get() : null) == event.tab) {
                this.activeTab = null;
            }
        }

        @Override
        @Subscribe
        public void onWalletOpened(WalletEvents.Opened event) {
        }

        /**
         * Counts a feed load result in the feed record, field 45. Type index 0 or 1 uses a
         * per-category counter in map field 0 or 1. Indexes 2 to 10 use the single counter stored
         * in the field of the same number, and any other index is ignored. The kind then decides
         * which counters go up and where the duration is kept.
         */
        @Override
        @Subscribe
        public void onFeedLoad(FeedLoadResult event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase current = reporter.getCurrentStats();
            RecordBase feedStats = (ConfigBundle) current.get(45);
            StatsMessageBuilder builder = reporter.builder;
            if (feedStats == null) {
                ConfigBundle created = new ConfigBundle();
                builder.attach(created);
                current.set(45, 1, created);
                feedStats = (ConfigBundle) current.get(45);
            }
            MergeableRecord counter;
            switch (Ordinals.indexOf(event.type)) {
                case 0:
                case 1: {
                    RecordBase.MapView byCategory;
                    // The map is chosen by the raw type value: exactly 1 uses field 0 and anything
                    // else uses field 1.
                    if (event.type == 1) {
                        Map map = (Map) feedStats.get(0);
                        if (map != null && !map.isEmpty()) {
                            byCategory = feedStats.new MapView<>(0, map);
                        } else {
                            HashMap created = new HashMap<>();
                            feedStats.set(0, 1, created);
                            byCategory = feedStats.new MapView<>(0, created);
                        }
                    } else {
                        Map map = (Map) feedStats.get(1);
                        if (map != null && !map.isEmpty()) {
                            byCategory = feedStats.new MapView<>(1, map);
                        } else {
                            HashMap created = new HashMap<>();
                            feedStats.set(1, 1, created);
                            byCategory = feedStats.new MapView<>(1, created);
                        }
                    }
                    String category = event.category;
                    // A load without a category is counted under "topnews".
                    if (category == null) {
                        category = "topnews";
                    }
                    counter = (MergeableRecord) byCategory.get(category);
                    if (counter == null) {
                        counter = builder.createFeedCounter();
                        byCategory.put(category, counter);
                    }
                    break;
                }
                case 2:
                    counter = (MergeableRecord) feedStats.get(2);
                    if (counter == null) {
                        counter = builder.createFeedCounter();
                        feedStats.set(2, 1, counter);
                    }
                    break;
                case 3:
                    counter = (MergeableRecord) feedStats.get(3);
                    if (counter == null) {
                        counter = builder.createFeedCounter();
                        feedStats.set(3, 1, counter);
                    }
                    break;
                case 4:
                    counter = (MergeableRecord) feedStats.get(4);
                    if (counter == null) {
                        counter = builder.createFeedCounter();
                        feedStats.set(4, 1, counter);
                    }
                    break;
                case 5:
                    counter = (MergeableRecord) feedStats.get(5);
                    if (counter == null) {
                        counter = builder.createFeedCounter();
                        feedStats.set(5, 1, counter);
                    }
                    break;
                case 6:
                    counter = (MergeableRecord) feedStats.get(6);
                    if (counter == null) {
                        counter = builder.createFeedCounter();
                        feedStats.set(6, 1, counter);
                    }
                    break;
                case 7:
                    counter = (MergeableRecord) feedStats.get(7);
                    if (counter == null) {
                        counter = builder.createFeedCounter();
                        feedStats.set(7, 1, counter);
                    }
                    break;
                case 8:
                    counter = (MergeableRecord) feedStats.get(8);
                    if (counter == null) {
                        counter = builder.createFeedCounter();
                        feedStats.set(8, 1, counter);
                    }
                    break;
                case 9:
                    counter = (MergeableRecord) feedStats.get(9);
                    if (counter == null) {
                        counter = builder.createFeedCounter();
                        feedStats.set(9, 1, counter);
                    }
                    break;
                case 10:
                    counter = (MergeableRecord) feedStats.get(10);
                    if (counter == null) {
                        counter = builder.createFeedCounter();
                        feedStats.set(10, 1, counter);
                    }
                    break;
                default:
                    return;
            }
            // Kind index 0 raises counter 0 and appends to list field 4. Kinds 1 to 3 raise
            // counter 1 and append to getListEntry, and kinds 2 and 3 also raise counter 2 or 3.
            // Example: kind 2 with duration 120 raises counters 1 and 2 and appends 120. Other
            // kinds add nothing.
            int kind = Ordinals.indexOf(event.kind);
            long duration = event.duration;
            if (kind != 0) {
                if (kind != 1) {
                    if (kind != 2) {
                        if (kind == 3) {
                            counter.increment(1);
                            counter.increment(3);
                            counter.getListEntry().add(Long.valueOf(duration));
                        }
                    } else {
                        counter.increment(1);
                        counter.increment(2);
                        counter.getListEntry().add(Long.valueOf(duration));
                    }
                } else {
                    counter.increment(1);
                    counter.getListEntry().add(Long.valueOf(duration));
                }
            } else {
                counter.increment(0);
                List list = (List) counter.get(4);
                AbstractList durations;
                if (list != null && !list.isEmpty()) {
                    durations = counter.new ListView<>(4, list);
                } else {
                    ArrayList created = new ArrayList<>();
                    counter.set(4, 1, created);
                    durations = counter.new ListView<>(4, created);
                }
                durations.add(Long.valueOf(duration));
            }
        }

        /**
         * Only the football stream is recorded, as entry point "bottom_bar".
         */
        @Override
        @Subscribe
        public void onBottomBarStreamSelected(@NonNull BottomBarStreamSelected event) {
            if (event.stream == NewsStreams.Type.FOOTBALL) {
                recordFootballEntry("bottom_bar");
            }
        }

        /**
         * Builds a page load record and appends it to diagnostics list field 1 of the current
         * message.
         */
        @Override
        @Subscribe
        public void onPageLoadStarted(PageLoadStarted event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            StatsMessageBuilder builder = reporter.builder;
            RecordBase obmStats = new PageLoadRecord();
            builder.attach(obmStats);
            PageLoadType type = event.type;
            LoadMode mode = event.mode;
            boolean cnfReady = false;
            String url = event.url;
            // The host goes into field 0 only for navigations loaded in TURBO or WEBVIEW mode.
            if (type == PageLoadType.NAVIGATION && (mode == LoadMode.TURBO || mode == LoadMode.WEBVIEW)) {
                String normalizedUrlHost = UrlUtils.getHost(url);
                obmStats.set(0, normalizedUrlHost == null ? 0 : 1, normalizedUrlHost);
            }
            String normalizedUrlHost = UrlUtils.getHost(url);
            StartPageSection section = SettingsAccess.getStartPageSection();
            section.refresh();
            // In start page mode ordinal 2, field 1 is true when this host equals the stored
            // article host with www removed; in other modes it stays false.
            if (section.mode.ordinal() == 2) {
                cnfReady = TextUtils.equals(PlatformUtils.stripWww(StringUtils.nullToEmpty(
                        App.prefsFor(PrefFile.NEWSFEED).getString("hosts_article_detail", null))), normalizedUrlHost);
            }
            int rank = ((PageLoadStatsList) ConfigHolder.load(DynamicContentManager.ContentType.PAGE_LOAD_STATS,
                    PageLoadStatsList.DEFAULT)).rankOf(url);
            // -1 means the URL is not in the configured page-load list, and the rank is then
            // omitted.
            if (rank != -1) {
                obmStats.setLong(2, 1, rank);
            }
            obmStats.setBoolean(1, 1, cnfReady);
            obmStats.set(3, 1, mode);
            obmStats.set(5, 1, event.type);
            obmStats.set(4, 1, reporter.getPlacementId());
            // Size is recorded only for MINI and TURBO loads.
            if (mode == LoadMode.MINI || mode == LoadMode.TURBO) {
                obmStats.setInt(6, 1, event.size);
            }
            // Incognito wins over tabActive: PRIVATE first, then SPECIAL_CONTENT, then NORMAL.
            obmStats.set(8, 1, AppSettings.getSettings().incognito ? PrivacyMode.PRIVATE
                    : tabActive ? PrivacyMode.SPECIAL_CONTENT : PrivacyMode.NORMAL);
            RecordBase current = reporter.getCurrentStats();
            RecordBase flowStats = (DiagnosticsRecord) current.get(42);
            if (flowStats == null) {
                DiagnosticsRecord created = new DiagnosticsRecord();
                builder.attach(created);
                current.set(42, 1, created);
                flowStats = (DiagnosticsRecord) current.get(42);
            }
            List list = (List) flowStats.get(1);
            AbstractList eventList;
            if (list != null && !list.isEmpty()) {
                eventList = flowStats.new ListView<>(1, list);
            } else {
                ArrayList created = new ArrayList<>();
                flowStats.set(1, 1, created);
                eventList = flowStats.new ListView<>(1, created);
            }
            eventList.add(obmStats);
        }

        /**
         * Appends a 0 to flush list field 10 for each ready event, so the list length is the
         * number of ready events.
         */
        @Override
        @Subscribe
        public void onNewsFeedReady(NewsFeedReady event) {
            RecordBase flushStats = AvroStatsReporter.this.getFlushStats();
            List list = (List) flushStats.get(10);
            AbstractList readyTimes;
            if (list != null && !list.isEmpty()) {
                readyTimes = flushStats.new ListView<>(10, list);
            } else {
                ArrayList created = new ArrayList<>();
                flushStats.set(10, -1, created);
                readyTimes = flushStats.new ListView<>(10, created);
            }
            readyTimes.add(Long.valueOf(0L));
        }

        /**
         * Counts search engine use and tab statistics once per navigation id; a repeated id
         * returns at once. Google searches are counted unless they are a redirect of the
         * remembered query. A URL not counted as Google is then checked against the Yandex
         * patterns, and the tab counters run for every navigation that has a URL.
         */
        @Override
        @Subscribe
        public void onTabNavigated(TabNavigatedEvent event) {
            int previousTabId = this.lastTabId;
            int tabId = event.navigationId;
            if (previousTabId == tabId) {
                return;
            }
            this.lastTabId = tabId;
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase timings = reporter.getTimingStats();
            BrowserTab tab = event.tab;
            String url = tab.getUrl();
            if (url != null) {
                boolean isBack = event.back;
                Browser.UrlOrigin source = event.origin;
                searchTracking: {
                    // Going back in history is never counted as a search.
                    if (!isBack) {
                        Uri uri = Uri.parse(url);
                        String host = uri.getHost();
                        StatsMessageBuilder builder = reporter.builder;
                        googleSearch: {
                            // The whole host must match googlePattern; the q parameter holds the
                            // query.
                            if (host != null && AvroStatsReporter.googlePattern.matcher(host).matches()) {
                                String query = UrlUtils.getQueryParameter(uri, "q");
                                String fragment = uri.getFragment();
                                // A q inside the fragment overrides the one in the query string.
                                // It is read by parsing the fragment as a query string.
                                if (!TextUtils.isEmpty(fragment)) {
                                    String fragmentQuery = UrlUtils.getQueryParameter(Uri.parse("http://example.com/m?" + fragment), "q");
                                    if (!TextUtils.isEmpty(fragmentQuery)) {
                                        query = fragmentQuery;
                                    }
                                }
                                if (!TextUtils.isEmpty(query)) {
                                    String ei = UrlUtils.getQueryParameter(uri, "ei");
                                    String previousEi = reporter.lastGoogleEi;
                                    reporter.lastGoogleEi = ei;
                                    // An ei that differs from the last non-empty one marks a fresh
                                    // search: its query is remembered and it is counted.
                                    if (!TextUtils.isEmpty(previousEi) && !previousEi.equals(ei)) {
                                        reporter.lastGoogleQuery = query;
                                    } else {
                                        String gfeRd = UrlUtils.getQueryParameter(uri, "gfe_rd");
                                        String gwsRd = UrlUtils.getQueryParameter(uri, "gws_rd");
                                        // Without redirect parameters the search is counted, and
                                        // its query is remembered only when the page has no ei.
                                        if (TextUtils.isEmpty(gfeRd) && TextUtils.isEmpty(gwsRd)) {
                                            if (TextUtils.isEmpty(ei)) {
                                                reporter.lastGoogleQuery = query;
                                            }
                                        } else {
                                            // A redirect of the previous search
                                            String previousQuery = reporter.lastGoogleQuery;
                                            reporter.lastGoogleQuery = null;
                                            // A redirect repeating the remembered query was
                                            // already counted. Leaving googleSearch skips the
                                            // count and falls through to the Yandex check.
                                            if (query.equals(previousQuery)) {
                                                break googleSearch;
                                            }
                                        }
                                    }
                                    RecordBase current = reporter.getCurrentStats();
                                    RecordBase searchEngines = (SearchEngineRecord) current.get(46);
                                    if (searchEngines == null) {
                                        SearchEngineRecord created = new SearchEngineRecord();
                                        builder.attach(created);
                                        current.set(46, 1, created);
                                        searchEngines = (SearchEngineRecord) current.get(46);
                                    }
                                    RecordBase google = (GoogleSearchRecord) searchEngines.get(7);
                                    if (google == null) {
                                        GoogleSearchRecord created = new GoogleSearchRecord();
                                        builder.attach(created);
                                        searchEngines.set(7, 1, created);
                                        google = (GoogleSearchRecord) searchEngines.get(7);
                                    }
                                    // URLs that carry the app's own client parameter raise counter
                                    // 1, plus counter 0 when the navigation came from a search
                                    // query or suggestion. Other Google searches raise counter 2.
                                    // Every one of these paths leaves searchTracking, so the
                                    // Yandex check is skipped.
                                    if (url.contains("client=ms-opera-mini-android")) {
                                        google.increment(1);
                                        if (source != Browser.UrlOrigin.SearchQuery
                                                && source != Browser.UrlOrigin.SearchSuggestion) {
                                            break searchTracking;
                                        }
                                        google.increment(0);
                                        break searchTracking;
                                    }
                                    google.increment(2);
                                    break searchTracking;
                                }
                            }
                        }
                        String stripped = UrlUtils.removePattern(url, UrlUtils.SCHEME);
                        // A Yandex search needs both patterns to match the scheme-less URL and a
                        // text value different from the last one counted. The same text twice in a
                        // row is counted once.
                        if (AvroStatsReporter.yandexPattern.matcher(stripped).matches()
                                && AvroStatsReporter.clidPattern.matcher(stripped).matches()) {
                            String text = UrlUtils.getQueryParameter(Uri.parse(url), "text");
                            if (text != null && !text.equals(reporter.lastYandexQuery)) {
                                reporter.lastYandexQuery = text;
                                RecordBase current = reporter.getCurrentStats();
                                RecordBase searchEngines = (SearchEngineRecord) current.get(46);
                                if (searchEngines == null) {
                                    SearchEngineRecord created = new SearchEngineRecord();
                                    builder.attach(created);
                                    current.set(46, 1, created);
                                    searchEngines = (SearchEngineRecord) current.get(46);
                                }
                                searchEngines.increment(11);
                            }
                        }
                    }
                }
                // The tab counters run for every navigation with a URL, going back included.
                if (tab.getMode().equals(Browser.Mode.Private)) {
                    timings.increment(53);
                }
                // Tab type ordinal 0 raises counter 54 and ordinal 1 raises counter 51. Origin
                // ordinal 0 raises 55 and ordinal 3 raises 57. Other values count nothing.
                int tabType = tab.getType().ordinal();
                if (tabType != 0) {
                    if (tabType == 1) {
                        timings.increment(51);
                    }
                } else {
                    timings.increment(54);
                }
                if (source != null) {
                    int sourceOrdinal = source.ordinal();
                    if (sourceOrdinal != 0) {
                        if (sourceOrdinal == 3) {
                            timings.increment(57);
                        }
                    } else {
                        timings.increment(55);
                    }
                }
            }
        }

        @Override
        @Subscribe
        public void onPageLoadFinished(PageLoadFinished event) {
        }

        /**
         * Completes the pending startup record. When news shows right away, field 2 gets the
         * startup#news timer. When news first finished without showing, field 2 is set at that
         * point, and the later shown event writes field 3 as the uptime since then. Example: not
         * shown at uptime 1000 and shown at 1800 gives 800 in field 3.
         */
        @Override
        @Subscribe
        public void onNewsStartupFinished(NewsStartupFinished event) {
            RecordBase record = startupRecord;
            if (record == null) {
                return;
            }
            boolean newsShown = event.newsShown;
            StartupTimer timer = this.startupTimer;
            if (newsShown) {
                if (startupUptime > 0L) {
                    record.setLong(3, 1, SystemClock.uptimeMillis() - startupUptime);
                    startupUptime = 0L;
                } else {
                    record.setLong(2, 1, timer.elapsed("startup#news"));
                }
                AvroStatsReporter.this.getFlushStats().startupTimings().add(startupRecord);
                startupRecord = null;
            } else {
                record.setLong(2, 1, timer.elapsed("startup#news"));
                startupUptime = SystemClock.uptimeMillis();
            }
        }

        /**
         * Forgets the active tab only when the closed tab is the one it refers to.
         */
        @Override
        @Subscribe
        public void onTabClosed(@NonNull TabClosed event) {
            Reference tabRef = this.activeTab;
            if ((tabRef != null ? (BrowserTab) tabRef.get() : null) == event.tab) {
                this.activeTab = null;
            }
        }

        /**
         * Maps context menu action ordinals to timing counters. Ordinals without a case, such as
         * 0, 2, 6 and 12, count nothing, and 13 counts only while an active tab is still
         * referenced.
         */
        @Override
        @Subscribe
        public void onContextMenuAction(ContextMenu.ActionEvent event) {
            RecordBase timings = AvroStatsReporter.this.getTimingStats();
            switch (event.action.ordinal()) {
                case 1:
                    timings.increment(1);
                    break;
                case 3:
                    timings.increment(3);
                    break;
                case 4:
                    timings.increment(4);
                    break;
                case 5:
                    timings.increment(8);
                    break;
                case 7:
                    timings.increment(5);
                    break;
                case 8:
                    timings.increment(50);
                    break;
                case 9:
                    timings.increment(15);
                    break;
                case 10:
                    timings.increment(70);
                    break;
                case 11:
                    timings.increment(12);
                    break;
                case 13: {
                    Reference tabRef = this.activeTab;
                    if ((tabRef != null ? (BrowserTab) tabRef.get() : null) != null) {
                        timings.increment(88);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Appends the added topic to click list field 25; a null topic is stored with presence 0.
         */
        @Override
        @Subscribe
        public void onNewsTopicAdded(NewsTopicAdded event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new NewsTopicRecord();
            reporter.builder.attach(record);
            String topic = event.topic;
            record.set(0, topic == null ? 0 : 1, topic);
            RecordBase clickStats = reporter.getClickStats();
            List list = (List) clickStats.get(25);
            AbstractList topics;
            if (list != null && !list.isEmpty()) {
                topics = clickStats.new ListView<>(25, list);
            } else {
                ArrayList created = new ArrayList<>();
                clickStats.set(25, 1, created);
                topics = clickStats.new ListView<>(25, created);
            }
            topics.add(record);
        }

        /**
         * Appends the names of the shown teams to the list for the event's section in league map
         * field 1. Showing the same teams again appends the names again.
         */
        @Override
        @Subscribe
        public void onTeamsShown(@NonNull FootballEvents.TeamsShown event) {
            RecordBase leagueSession = getLeagueSession();
            Map map = (Map) leagueSession.get(1);
            RecordBase.MapView bySection;
            if (map != null && !map.isEmpty()) {
                bySection = leagueSession.new MapView<>(1, map);
            } else {
                HashMap created = new HashMap<>();
                leagueSession.set(1, 1, created);
                bySection = leagueSession.new MapView<>(1, created);
            }
            String section = event.section.name();
            List list = (List) bySection.get(section);
            if (list == null) {
                list = new ArrayList<>();
                bySection.put(section, list);
            }
            Collection teams;
            ArrayList names = new ArrayList<>((teams = event.items).size());
            for (Team team : (Collection<Team>) teams) {
                names.add(team.getName());
            }
            list.addAll(names);
        }

        /**
         * Records a desktop mode switch by setting field 0 to null with presence 0;
         * onDesktopSiteEnabled uses field 1 instead.
         */
        @Override
        @Subscribe
        public void onDesktopSiteDisabled(@NonNull DesktopSiteDisabled event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new DesktopSwitchRecord();
            reporter.builder.attach(record);
            record.set(0, 0, null);
            reporter.getClickStats().desktopModeSwitches().add(record);
        }

        @Override
        @Subscribe
        public void onNewsSettingsOpened(NewsSettingsOpened event) {
            AvroStatsReporter.this.getTimingStats().increment(103);
        }

        /**
         * Appends the removed speed dial entry to click list field 28.
         */
        @Override
        @Subscribe
        public void onSpeedDialRemoved(@NonNull SpeedDialRemoved event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new SpeedDialRecord();
            reporter.builder.attach(record);
            record.set(0, 1, event.entry);
            RecordBase clickStats = reporter.getClickStats();
            List list = (List) clickStats.get(28);
            AbstractList removals;
            if (list != null && !list.isEmpty()) {
                removals = clickStats.new ListView<>(28, list);
            } else {
                ArrayList created = new ArrayList<>();
                clickStats.set(28, 1, created);
                removals = clickStats.new ListView<>(28, created);
            }
            removals.add(record);
        }

        @Override
        @Subscribe
        public void onDesktopSiteEnabled(@NonNull DesktopSiteEnabled event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new DesktopSwitchRecord();
            reporter.builder.attach(record);
            record.set(1, 0, null);
            reporter.getClickStats().desktopModeSwitches().add(record);
        }

        @Override
        @Subscribe
        public void onNewsSettingsClosed(NewsSettingsClosed event) {
            AvroStatsReporter.this.getTimingStats().increment(104);
        }

        /**
         * Same as onTeamsShown, with tournament names stored in league map field 2.
         */
        @Override
        @Subscribe
        public void onTournamentsShown(@NonNull FootballEvents.TournamentsShown event) {
            RecordBase leagueSession = getLeagueSession();
            Map map = (Map) leagueSession.get(2);
            RecordBase.MapView bySection;
            if (map != null && !map.isEmpty()) {
                bySection = leagueSession.new MapView<>(2, map);
            } else {
                HashMap created = new HashMap<>();
                leagueSession.set(2, 1, created);
                bySection = leagueSession.new MapView<>(2, created);
            }
            String section = event.section.name();
            List list = (List) bySection.get(section);
            if (list == null) {
                list = new ArrayList<>();
                bySection.put(section, list);
            }
            Collection tournaments;
            ArrayList names = new ArrayList<>((tournaments = event.items).size());
            for (Tournament tournament : (Collection<Tournament>) tournaments) {
                names.add(tournament.getName());
            }
            list.addAll(names);
        }

        /**
         * Appends a recommendation record with null text fields, zero counts and a false flag to
         * search list field 5.
         */
        @Override
        @Subscribe
        public void onRecommendationShown(RecommendationShown event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new RecommendationRecord();
            reporter.builder.attach(record);
            record.set(5, 0, null);
            record.set(0, 0, null);
            record.set(3, 0, null);
            record.set(4, 0, null);
            record.setLong(1, 1, 0L);
            record.setLong(2, 1, 0L);
            record.setBoolean(7, 1, false);
            RecordBase searchStats = reporter.getSearchStats();
            List list = (List) searchStats.get(5);
            AbstractList recommendations;
            if (list != null && !list.isEmpty()) {
                recommendations = searchStats.new ListView<>(5, list);
            } else {
                ArrayList created = new ArrayList<>();
                searchStats.set(5, 1, created);
                recommendations = searchStats.new ListView<>(5, created);
            }
            recommendations.add(record);
        }

        /**
         * Re-reads the start page mode into text field 20 and settings field 21.
         */
        @Override
        @Subscribe
        public void onStartPageModeChanged(StartPageModeChanged event) {
            AvroStatsReporter.updateStartPageTabs(AvroStatsReporter.this);
        }

        /**
         * Attributes the saved bytes to the active tab when its weak reference still holds one;
         * otherwise only the byte total grows.
         */
        @Override
        @Subscribe
        public void onTurboDataSaved(TurboProxy.DataSaved event) {
            Reference tabRef = this.activeTab;
            recordDataSaved(tabRef != null ? (BrowserTab) tabRef.get() : null, event.bytes);
        }

        /**
         * Night mode enabling raises counter 33 here, while onNightModeDisabled raises 20.
         */
        @Override
        @Subscribe
        public void onNightModeEnabled(NightModeSettings.Enabled event) {
            AvroStatsReporter.this.getTimingStats().increment(33);
        }

        /**
         * Picks the ad counter for the event and forwards the action to it. Category 0 uses view
         * or request stats by format: views of formats 0 to 4 go to ad fields 1, 7, 5, 9 and 3,
         * and requests to 2, 8, 6, 10 and 4. Category 1 uses the interstitial record in field 0.
         * Other categories, and formats beyond 4, record nothing.
         */
        @Override
        @Subscribe
        public void onAdLifecycleEvent(AdLifecycleEvent event) {
            int category = event.category.ordinal();
            AvroStatsReporter reporter = AvroStatsReporter.this;
            AdCounter counter;
            if (category != 0) {
                if (category != 1) {
                    return;
                }
                RecordBase adStats = reporter.getAdStats();
                InterstitialStats interstitial = (InterstitialStats) adStats.get(0);
                if (interstitial == null) {
                    InterstitialStats created = new InterstitialStats();
                    reporter.builder.attach(created);
                    adStats.set(0, 1, created);
                    interstitial = (InterstitialStats) adStats.get(0);
                }
                counter = new InterstitialCounter(interstitial);
            } else {
                boolean isView = event.isView;
                AdLifecycleEvent.Format format = event.format;
                if (isView) {
                    int formatOrdinal = format.ordinal();
                    if (formatOrdinal == 0) {
                        RecordBase adStats = reporter.getAdStats();
                        AdViewStats viewStats = (AdViewStats) adStats.get(1);
                        if (viewStats == null) {
                            adStats.set(1, 1, reporter.builder.createAdViewStats());
                            viewStats = (AdViewStats) adStats.get(1);
                        }
                        counter = new AdViewCounter(viewStats);
                    } else if (formatOrdinal == 1) {
                        RecordBase adStats = reporter.getAdStats();
                        AdViewStats viewStats = (AdViewStats) adStats.get(7);
                        if (viewStats == null) {
                            adStats.set(7, 1, reporter.builder.createAdViewStats());
                            viewStats = (AdViewStats) adStats.get(7);
                        }
                        counter = new AdViewCounter(viewStats);
                    } else if (formatOrdinal == 2) {
                        RecordBase adStats = reporter.getAdStats();
                        AdViewStats viewStats = (AdViewStats) adStats.get(5);
                        if (viewStats == null) {
                            adStats.set(5, 1, reporter.builder.createAdViewStats());
                            viewStats = (AdViewStats) adStats.get(5);
                        }
                        counter = new AdViewCounter(viewStats);
                    } else if (formatOrdinal == 3) {
                        RecordBase adStats = reporter.getAdStats();
                        AdViewStats viewStats = (AdViewStats) adStats.get(9);
                        if (viewStats == null) {
                            adStats.set(9, 1, reporter.builder.createAdViewStats());
                            viewStats = (AdViewStats) adStats.get(9);
                        }
                        counter = new AdViewCounter(viewStats);
                    } else if (formatOrdinal == 4) {
                        RecordBase adStats = reporter.getAdStats();
                        AdViewStats viewStats = (AdViewStats) adStats.get(3);
                        if (viewStats == null) {
                            adStats.set(3, 1, reporter.builder.createAdViewStats());
                            viewStats = (AdViewStats) adStats.get(3);
                        }
                        counter = new AdViewCounter(viewStats);
                    } else {
                        counter = null;
                    }
                } else {
                    int formatOrdinal = format.ordinal();
                    if (formatOrdinal == 0) {
                        RecordBase adStats = reporter.getAdStats();
                        AdRequestStats requestStats = (AdRequestStats) adStats.get(2);
                        if (requestStats == null) {
                            adStats.set(2, 1, reporter.builder.createAdRequestStats());
                            requestStats = (AdRequestStats) adStats.get(2);
                        }
                        counter = new AdRequestCounter(requestStats);
                    } else if (formatOrdinal == 1) {
                        RecordBase adStats = reporter.getAdStats();
                        AdRequestStats requestStats = (AdRequestStats) adStats.get(8);
                        if (requestStats == null) {
                            adStats.set(8, 1, reporter.builder.createAdRequestStats());
                            requestStats = (AdRequestStats) adStats.get(8);
                        }
                        counter = new AdRequestCounter(requestStats);
                    } else if (formatOrdinal == 2) {
                        RecordBase adStats = reporter.getAdStats();
                        AdRequestStats requestStats = (AdRequestStats) adStats.get(6);
                        if (requestStats == null) {
                            adStats.set(6, 1, reporter.builder.createAdRequestStats());
                            requestStats = (AdRequestStats) adStats.get(6);
                        }
                        counter = new AdRequestCounter(requestStats);
                    } else if (formatOrdinal == 3) {
                        RecordBase adStats = reporter.getAdStats();
                        AdRequestStats requestStats = (AdRequestStats) adStats.get(10);
                        if (requestStats == null) {
                            adStats.set(10, 1, reporter.builder.createAdRequestStats());
                            requestStats = (AdRequestStats) adStats.get(10);
                        }
                        counter = new AdRequestCounter(requestStats);
                    } else if (formatOrdinal == 4) {
                        RecordBase adStats = reporter.getAdStats();
                        AdRequestStats requestStats = (AdRequestStats) adStats.get(4);
                        if (requestStats == null) {
                            adStats.set(4, 1, reporter.builder.createAdRequestStats());
                            requestStats = (AdRequestStats) adStats.get(4);
                        }
                        counter = new AdRequestCounter(requestStats);
                    } else {
                        counter = null;
                    }
                }
            }
            if (counter == null) {
                return;
            }
            // Action ordinal 0 is a request, 1 a load, 2 a failure carrying its error and 3 a
            // click; other ordinals are ignored.
            int action = event.action.ordinal();
            if (action != 0) {
                if (action != 1) {
                    if (action != 2) {
                        if (action == 3) {
                            counter.onClicked();
                        }
                    } else {
                        counter.onFailed(event.error);
                    }
                } else {
                    counter.onLoaded();
                }
            } else {
                counter.onRequested();
            }
        }

        /**
         * Sets flag 50 of the current message; no code in this class sets it back to false.
         */
        @Override
        @Subscribe
        public void onTurboActivated(TurboProxy.Activated event) {
            AvroStatsReporter.this.getCurrentStats().setBoolean(50, 1, true);
        }

        @Override
        @Subscribe
        public void onNightModeDisabled(NightModeSettings.Disabled event) {
            AvroStatsReporter.this.getTimingStats().increment(20);
        }

        /**
         * A positive count clears the last OBML failure mask and adds the count to timing field
         * 92. Otherwise the failure is logged through addEventToSession only when its mask differs
         * by reference from the last one. The same mask twice in a row is therefore logged once
         * until a successful load resets it.
         */
        @Override
        @Subscribe
        public void onObmlLoadResult(Platform.LoadResult event) {
            int count = event.count;
            AvroStatsReporter reporter = AvroStatsReporter.this;
            if (count > 0) {
                this.pendingBottomRef = null;
                RecordBase timings = reporter.getTimingStats();
                Long previous = (Long) timings.get(92);
                timings.setLong(92, 1, (previous != null ? previous.longValue() : 0L) + event.count);
                return;
            }
            MaskRef pending = this.pendingBottomRef;
            MaskRef mask = event.mask;
            if (pending == mask) {
                return;
            }
            this.pendingBottomRef = mask;
            AvroStatsReporter.addEventToSession(reporter, ProxyAction.OBML, mask);
        }

        @Override
        @Subscribe
        public void onTurboStateChanged(TurboProxy.StateChanged event) {
        }

        @Override
        @Subscribe
        public void onBookmarkAdded(BookmarkAdded event) {
        }

        /**
         * Adjusts counter 1 of the match's stats by -1 through adjustCounter.
         */
        @Override
        @Subscribe
        public void onMatchFollowed(@NonNull FootballEvents.MatchFollowed event) {
            getMatchStats(event.matchId).adjustCounter(1, -1);
        }

        /**
         * Same scheme as onObmlLoadResult, using pendingTopRef and timing field 93.
         */
        @Override
        @Subscribe
        public void onTurboLoadResult(TurboProxy.LoadResult event) {
            int count = event.count;
            AvroStatsReporter reporter = AvroStatsReporter.this;
            if (count > 0) {
                this.pendingTopRef = null;
                RecordBase timings = reporter.getTimingStats();
                Long previous = (Long) timings.get(93);
                timings.setLong(93, 1, (previous != null ? previous.longValue() : 0L) + event.count);
                return;
            }
            MaskRef pending = this.pendingTopRef;
            MaskRef mask = event.mask;
            if (pending == mask) {
                return;
            }
            this.pendingTopRef = mask;
            AvroStatsReporter.addEventToSession(reporter, ProxyAction.TURBO, mask);
        }

        @Override
        @Subscribe
        public void onClipOpened(@NonNull ClipOpened event) {
            AvroStatsReporter.this.getTimingStats().increment(119);
        }

        /**
         * Adjusts counter 0 of the match's stats by -1 through adjustCounter.
         */
        @Override
        @Subscribe
        public void onMatchNotificationViewed(@NonNull MatchNotifications.Viewed event) {
            getMatchStats(event.matchId).adjustCounter(0, -1);
        }

        @Override
        @Subscribe
        public void onMenuOpened(UiEvents.MenuOpened event) {
            AvroStatsReporter.this.getTimingStats().increment(34);
        }

        @Override
        @Subscribe
        public void onClipShared(@NonNull ClipShared event) {
            AvroStatsReporter.this.getTimingStats().increment(137);
        }

        /**
         * Follow stats, football field 3, are adjusted by -1 in both branches: counter 0 when
         * following and counter 1 when unfollowing.
         */
        @Override
        @Subscribe
        public void onFollowToggled(@NonNull FootballEvents.FollowToggled event) {
            int followed = event.followed ? 1 : 0;
            int index = followed ^ 1;
            RecordBase footballSession = getFootballSession();
            StatsMessageBuilder builder = AvroStatsReporter.this.builder;
            RecordBase followStats = (FollowStats) footballSession.get(3);
            if (followStats == null) {
                FollowStats created = new FollowStats();
                builder.attach(created);
                footballSession.set(3, 1, created);
                followStats = (FollowStats) footballSession.get(3);
            }
            if (followed == 0) {
                if (index != 1) {
                    followStats.adjustCounter(index, 1);
                } else {
                    followStats.adjustCounter(index, -1);
                }
            } else {
                followStats.adjustCounter(index, -1);
            }
        }

        /**
         * Appends the title and the URL with www stripped to click list field 19; a null URL
         * stores the host with presence 0.
         */
        @Override
        @Subscribe
        public void onSiteShortcutAdded(SiteShortcutAdded event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new SiteShortcutRecord();
            reporter.builder.attach(record);
            String title = event.title;
            int absent = 0;
            record.set(0, 1, title);
            String url = event.url;
            String host;
            if (url != null) {
                host = PlatformUtils.stripWww(url);
            } else {
                host = null;
            }
            record.set(1, host != null ? 1 : absent, host);
            RecordBase clickStats = reporter.getClickStats();
            List list = (List) clickStats.get(19);
            AbstractList shortcuts;
            if (list != null && !list.isEmpty()) {
                shortcuts = clickStats.new ListView<>(19, list);
            } else {
                ArrayList created = new ArrayList<>();
                clickStats.set(19, 1, created);
                shortcuts = clickStats.new ListView<>(19, created);
            }
            shortcuts.add(record);
        }

        /**
         * Adds a font event with the default face to the click record's font events. A failed
         * download stores only FAILED; a completed one stores its duration and COMPLETED.
         */
        @Override
        @Subscribe
        public void onFontDownloadFinished(FontDownload.Finished event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase obmInfo = new FontEventRecord();
            reporter.builder.attach(obmInfo);
            String platform = Font.getDefaultFace();
            obmInfo.set(1, platform == null ? 0 : 1, platform);
            if (event.failed) {
                obmInfo.set(2, 1, ShortRef.FAILED);
            } else {
                obmInfo.setLong(0, 1, event.duration);
                obmInfo.set(2, 1, ShortRef.COMPLETED);
            }
            reporter.getClickStats().fontEvents().add(obmInfo);
        }

        /**
         * Onboarding steps 0 to 6 raise counters 109 to 115 in order; other steps are ignored.
         */
        @Override
        @Subscribe
        public void onOnboardingStep(OnboardingStep step) {
            int ordinal = step.ordinal();
            AvroStatsReporter reporter = AvroStatsReporter.this;
            switch (ordinal) {
                case 0:
                    reporter.getTimingStats().increment(109);
                    break;
                case 1:
                    reporter.getTimingStats().increment(110);
                    break;
                case 2:
                    reporter.getTimingStats().increment(111);
                    break;
                case 3:
                    reporter.getTimingStats().increment(112);
                    break;
                case 4:
                    reporter.getTimingStats().increment(113);
                    break;
                case 5:
                    reporter.getTimingStats().increment(114);
                    break;
                case 6:
                    reporter.getTimingStats().increment(115);
                    break;
                default:
                    break;
            }
        }

        /**
         * Stores the latest test group in text field 52, replacing any earlier group.
         */
        @Override
        @Subscribe
        public void onAbTestGroupAssigned(@NonNull AbTestGroupAssigned event) {
            AvroStatsReporter.this.getCurrentStats().setText(52, event.group);
        }

        /**
         * Adds a STARTED font event with the default face; the finished handler adds a second
         * event for the same download.
         */
        @Override
        @Subscribe
        public void onFontDownloadStarted(FontDownload.Started event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase obmInfo = new FontEventRecord();
            reporter.builder.attach(obmInfo);
            String platform = Font.getDefaultFace();
            obmInfo.set(1, platform == null ? 0 : 1, platform);
            obmInfo.set(2, 1, ShortRef.STARTED);
            reporter.getClickStats().fontEvents().add(obmInfo);
        }

        /**
         * Appends a page load stats record to diagnostics list field 3. Rank, paint times and size
         * are written only when known: a rank other than -1, paint times of at least 0, and the
         * size for MINI or TURBO loads. Input characters are stored as their count plus the
         * distinct characters in sorted order.
         */
        @Override
        @Subscribe
        public void onPageLoadStats(PageLoadStats.Result result) {
            int rank = ((PageLoadStatsList) ConfigHolder.load(DynamicContentManager.ContentType.PAGE_LOAD_STATS,
                    PageLoadStatsList.DEFAULT)).rankOf(result.url);
            AvroStatsReporter reporter = AvroStatsReporter.this;
            StatsMessageBuilder builder = reporter.builder;
            RecordBase record = new PageLoadStatsRecord();
            builder.attach(record);
            if (rank != -1) {
                record.setLong(0, 1, rank);
            }
            LoadMode mode = result.mode;
            record.set(1, mode == null ? 0 : 1, mode);
            record.setLong(2, 1, result.loadTime);
            long firstPaint = result.firstPaintTime;
            if (firstPaint >= 0L) {
                record.setLong(7, 1, firstPaint);
            }
            long contentPaint = result.contentPaintTime;
            if (contentPaint >= 0L) {
                record.setLong(8, 1, contentPaint);
            }
            record.setBoolean(5, 1, result.fromCache);
            record.setBoolean(6, 1, result.failed);
            String errorName = result.errorName;
            record.set(3, errorName == null ? 0 : 1, errorName);
            LoadMode mode1 = result.mode;
            if (mode1 == LoadMode.MINI || mode1 == LoadMode.TURBO) {
                record.setInt(4, 1, result.size);
            }
            ArrayList inputCharacters = result.inputCharacters;
            if (inputCharacters != null) {
                record.setLong(10, 1, inputCharacters.size());
                // Distinct characters, kept sorted
                char[] chars = new char[inputCharacters.size()];
                int count = 0;
                for (Character character : (ArrayList<Character>) inputCharacters) {
                    // This is an insertion sort into chars. A miss returns -(insertAt) - 1, so 0 -
                    // binarySearch equals insertAt + 1 and the tail shifts one place right. Input
                    // b, a, b gives 3 in field 10 and "ab" in field 11.
                    int binarySearch = Arrays.binarySearch(chars, 0, count, character.charValue());
                    if (binarySearch >= 0) {
                        continue;
                    }
                    int insertAt = -1 - binarySearch;
                    System.arraycopy(chars, insertAt, chars, 0 - binarySearch, count - insertAt);
                    chars[insertAt] = character;
                    count++;
                }
                record.set(11, 1, new String(chars, 0, count));
            } else {
                // Without input characters the count is 0 and the character string is empty.
                record.setLong(10, 1, 0L);
                record.set(11, 1, "");
            }
            record.set(14, 1, AppSettings.getSettings().incognito ? PrivacyMode.PRIVATE
                    : tabActive ? PrivacyMode.SPECIAL_CONTENT : PrivacyMode.NORMAL);
            RecordBase current = reporter.getCurrentStats();
            RecordBase diagnostics = (DiagnosticsRecord) current.get(42);
            if (diagnostics == null) {
                DiagnosticsRecord created = new DiagnosticsRecord();
                builder.attach(created);
                current.set(42, 1, created);
                diagnostics = (DiagnosticsRecord) current.get(42);
            }
            List list = (List) diagnostics.get(3);
            AbstractList loads;
            if (list != null && !list.isEmpty()) {
                loads = diagnostics.new ListView<>(3, list);
            } else {
                ArrayList created = new ArrayList<>();
                diagnostics.set(3, 1, created);
                loads = diagnostics.new ListView<>(3, created);
            }
            loads.add(record);
        }

        /**
         * Writes the time since registration into Android field 23. For an upgrade that is not
         * fresh, it also appends an upgrade record with its source to click list field 20. The
         * stored timestamp is in seconds, so 1000 becomes 1000000 ms before the subtraction.
         */
        @Override
        @Subscribe
        public void onUpgradeCompleted(UpgradeCompleted event) {
            ConfigHolder userInfo = UserInfoConfig.provider();
            long sinceRegistration = System.currentTimeMillis() - ((UserInfoConfig.Values) userInfo.get()).timestamp * 1000;
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase current = reporter.getCurrentStats();
            RecordBase android = (AndroidRecord) current.get(43);
            StatsMessageBuilder builder = reporter.builder;
            if (android == null) {
                AndroidRecord created = new AndroidRecord();
                builder.attach(created);
                current.set(43, 1, created);
                android = (AndroidRecord) current.get(43);
            }
            android.setLong(23, 1, sinceRegistration);
            if (!event.fresh) {
                SettingsManager manager = AppSettings.getSettings();
                // A pending upgrade version newer than this event's version code, or an empty
                // upgrade source, skips the upgrade record.
                if (manager.pendingUpgradeVersion > event.versionCode) {
                    return;
                }
                String upgradeSource = manager.upgradeSource;
                if (TextUtils.isEmpty(upgradeSource)) {
                    return;
                }
                RecordBase record = new UpgradeRecord();
                builder.attach(record);
                record.set(0, upgradeSource == null ? 0 : 1, upgradeSource);
                record.set(1, 1, "12.8.2254.77141");
                RecordBase clickStats = reporter.getClickStats();
                List list = (List) clickStats.get(20);
                AbstractList upgrades;
                if (list != null && !list.isEmpty()) {
                    upgrades = clickStats.new ListView<>(20, list);
                } else {
                    ArrayList created = new ArrayList<>();
                    clickStats.set(20, 1, created);
                    upgrades = clickStats.new ListView<>(20, created);
                }
                upgrades.add(record);
            }
        }

        @Override
        @Subscribe
        public void onClipLiked(@NonNull ClipLiked event) {
            AvroStatsReporter.this.getTimingStats().increment(136);
        }

        /**
         * Maps groups of feed item type ordinals to a pair of timing counters, the negative one
         * first. For example, ordinal 10 raises 120 for negative and 121 for positive feedback.
         * Ordinals outside the listed groups are not counted.
         */
        @Override
        @Subscribe
        public void onFeedback(@NonNull FeedItemHolder.FeedbackEvent event) {
            boolean positive = event.positive;
            int counter;
            switch (event.itemType.ordinal()) {
                case 0:
                case 26:
                    counter = positive ? 118 : 117;
                    break;
                case 3:
                case 4:
                case 42:
                case 57:
                case 58:
                    counter = positive ? 125 : 124;
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 19:
                case 20:
                case 21:
                case 28:
                case 29:
                case 36:
                case 38:
                case 39:
                case 43:
                case 59:
                case 60:
                case 63:
                case 64:
                case 68:
                case 69:
                    counter = positive ? 123 : 122;
                    break;
                case 10:
                    counter = positive ? 121 : 120;
                    break;
                case 23:
                    counter = positive ? 127 : 126;
                    break;
                case 27:
                    counter = positive ? 129 : 128;
                    break;
                default:
                    return;
            }
            AvroStatsReporter.this.getTimingStats().increment(counter);
        }

        @Override
        @Subscribe
        public void onVideoFullscreenEntered(VideoFullscreenEntered event) {
            AvroStatsReporter.this.getTimingStats().increment(85);
        }

        @Override
        @Subscribe
        public void onClipCommented(@NonNull ClipCommented event) {
            AvroStatsReporter.this.getTimingStats().increment(134);
        }

        /**
         * Appends a download record to click list field 17, with kind, result and origin stored
         * with presence 0 when null.
         */
        @Override
        @Subscribe
        public void onDownloadFinished(DownloadFinished event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new DownloadRecord();
            reporter.builder.attach(record);
            DownloadKind kind = event.kind;
            int absent = 0;
            record.set(10, kind == null ? 0 : 1, kind);
            DownloadResult result = event.result;
            record.set(1, result == null ? 0 : 1, result);
            DownloadOrigin origin = event.origin;
            record.set(7, origin == null ? 0 : 1, origin);
            record.setBoolean(5, 1, event.resumed);
            DownloadKind kind1 = event.kind;
            // The opened, shared, deleted, media player and error flags are kept only for video,
            // audio, image and document downloads.
            if (kind1 == DownloadKind.VIDEO || kind1 == DownloadKind.AUDIO || kind1 == DownloadKind.IMAGE
                    || kind1 == DownloadKind.DOCUMENT) {
                record.setBoolean(9, 1, event.opened);
                record.setBoolean(12, 1, event.shared);
                record.setBoolean(6, 1, event.deleted);
                record.setBoolean(4, 1, event.fromMediaPlayer);
                record.setBoolean(13, 1, event.hasError);
            }
            DownloadResult result1 = event.result;
            // Size, and the error when hasError is set, are kept only for completed downloads.
            if (result1 == DownloadResult.COMPLETED) {
                record.setLong(11, 1, event.size);
                if (event.hasError) {
                    DownloadError error = event.error;
                    record.set(14, error == null ? 0 : 1, error);
                }
            }
            DownloadLocation location = event.location;
            if (location != null) {
                record.set(0, 1, location);
            }
            DownloadResult result2 = event.result;
            // The Wi-Fi flag is kept only for failed and completed downloads.
            if (result2 == DownloadResult.FAILED || result2 == DownloadResult.COMPLETED) {
                record.setBoolean(2, 1, event.onWifi);
            }
            if (!TextUtils.isEmpty(event.mimeType)) {
                String mimeType = event.mimeType;
                record.set(3, mimeType != null ? 1 : absent, mimeType);
            }
            RecordBase clickStats = reporter.getClickStats();
            List list = (List) clickStats.get(17);
            AbstractList downloads;
            if (list != null && !list.isEmpty()) {
                downloads = clickStats.new ListView<>(17, list);
            } else {
                ArrayList created = new ArrayList<>();
                clickStats.set(17, 1, created);
                downloads = clickStats.new ListView<>(17, created);
            }
            downloads.add(record);
        }

        /**
         * Counts uncompressed media requests: playlists, judged by extension, go into counter 86
         * and everything else into 87. Compressed requests count nothing.
         */
        @Override
        @Subscribe
        public void onTurboMediaRequest(TurboProxy.MediaRequest event) {
            RecordBase timings = AvroStatsReporter.this.getTimingStats();
            // 46 is the character code of '.'. The extension is the lowercased text after the last
            // dot, so a query string following it prevents a playlist match.
            int lastIndexOf = event.url.lastIndexOf(46);
            boolean compressed = event.compressed;
            if (lastIndexOf != -1) {
                lastIndexOf++;
                String extension = event.url.substring(lastIndexOf).toLowerCase(Locale.US);
                if (extension.equals("m3u") || extension.equals("m3u8")) {
                    if (!compressed) {
                        timings.increment(86);
                    }
                    return;
                }
            }
            if (!compressed) {
                timings.increment(87);
            }
        }

        @Override
        @Subscribe
        public void onClipDownloaded(@NonNull ClipDownloaded event) {
            AvroStatsReporter.this.getTimingStats().increment(135);
        }

        /**
         * Share targets 0 to 4 raise counters 96, 94, 95, 97 and 98; other targets count nothing.
         */
        @Override
        @Subscribe
        public void onShare(ShareEvent event) {
            int ordinal = event.target.ordinal();
            AvroStatsReporter reporter = AvroStatsReporter.this;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal == 4) {
                                reporter.getTimingStats().increment(98);
                            }
                        } else {
                            reporter.getTimingStats().increment(97);
                        }
                    } else {
                        reporter.getTimingStats().increment(95);
                    }
                } else {
                    reporter.getTimingStats().increment(94);
                }
            } else {
                reporter.getTimingStats().increment(96);
            }
        }

        /**
         * Web app actions 0, 1 and 2 raise counters 139, 140 and 141.
         */
        @Override
        @Subscribe
        public void onWebAppEvent(@NonNull WebAppEvent event) {
            int ordinal = event.action.ordinal();
            AvroStatsReporter reporter = AvroStatsReporter.this;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        reporter.getTimingStats().increment(141);
                    }
                } else {
                    reporter.getTimingStats().increment(140);
                }
            } else {
                reporter.getTimingStats().increment(139);
            }
        }

        /**
         * Sets installed-package flag 11 from the check result; fillSettingsProto does not write
         * this field.
         */
        @Override
        @Subscribe
        public void onInstallChecked(InstallChecker.Result event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase current = reporter.getCurrentStats();
            RecordBase installedApps = (InstalledAppsRecord) current.get(37);
            if (installedApps == null) {
                InstalledAppsRecord created = new InstalledAppsRecord();
                reporter.builder.attach(created);
                current.set(37, 1, created);
                installedApps = (InstalledAppsRecord) current.get(37);
            }
            installedApps.setBoolean(11, 1, event.installed);
        }

        /**
         * Records whether the dialog is shown for the first time for the current version code,
         * then appends accepted or dismissed actions to search list field 13. Example: with 100
         * stored and a current code of 100 it is not the first show; a current code of 101 is, and
         * 101 is stored and saved.
         */
        @Override
        @Subscribe
        public void onUpdateDialogShown(UpdateDialog.Shown event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            int shownVersion = reporter.getStatsStore().getInt("update_dialog_version", -1);
            int versionCode = AppSettings.getSettings().getInt("version_code");
            boolean firstShow;
            if (shownVersion != -1 && versionCode <= shownVersion) {
                firstShow = false;
            } else {
                firstShow = true;
            }
            if (firstShow) {
                PersistentStore store = reporter.getStatsStore();
                store.put(versionCode, "update_dialog_version");
                if (store.pendingWrites != 0) {
                    store.save(true);
                }
            }
            int ordinal = event.action.ordinal();
            UpdateDialogAction action;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // Actions other than accept and dismiss return after the version is stored,
                    // adding no record.
                    return;
                }
                action = UpdateDialogAction.DISMISSED;
            } else {
                action = UpdateDialogAction.ACCEPTED;
            }
            RecordBase record = new UpdateDialogRecord();
            reporter.builder.attach(record);
            record.setBoolean(1, 1, firstShow);
            record.set(0, 1, action);
            RecordBase searchStats = reporter.getSearchStats();
            List list = (List) searchStats.get(13);
            AbstractList dialogs;
            if (list != null && !list.isEmpty()) {
                dialogs = searchStats.new ListView<>(13, list);
            } else {
                ArrayList created = new ArrayList<>();
                searchStats.set(13, 1, created);
                dialogs = searchStats.new ListView<>(13, created);
            }
            dialogs.add(record);
        }

        /**
         * Directions 1, 2 and 3 use swipe counters 0, 1 and 2 of the card swipe record. Action 0
         * or 1 raises counter 0 or 1 of it, and action 2 appends the duration to its list field 2.
         * Any other direction or action adds nothing, although the card records are already
         * created.
         */
        @Override
        @Subscribe
        public void onCardSwipe(CardSwipeEvent event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase cards = (CardsRecord) reporter.getCurrentStats().get(40);
            StatsMessageBuilder builder = reporter.builder;
            if (cards == null) {
                cards = new CardsRecord();
                builder.attach(cards);
                RecordBase current = reporter.getCurrentStats();
                current.set(40, 1, cards);
            }
            RecordBase swipes = (CardSwipeRecord) cards.get(2);
            if (swipes == null) {
                CardSwipeRecord created = new CardSwipeRecord();
                builder.attach(created);
                cards.set(2, 1, created);
                swipes = (CardSwipeRecord) cards.get(2);
            }
            int direction = event.direction.ordinal();
            RecordBase counter;
            if (direction != 1) {
                if (direction != 2) {
                    if (direction != 3) {
                        return;
                    }
                    counter = (CardSwipeCounter) swipes.get(2);
                    if (counter == null) {
                        swipes.set(2, 1, builder.createSwipeCounter());
                        counter = (CardSwipeCounter) swipes.get(2);
                    }
                } else {
                    counter = (CardSwipeCounter) swipes.get(1);
                    if (counter == null) {
                        swipes.set(1, 1, builder.createSwipeCounter());
                        counter = (CardSwipeCounter) swipes.get(1);
                    }
                }
            } else {
                counter = (CardSwipeCounter) swipes.get(0);
                if (counter == null) {
                    swipes.set(0, 1, builder.createSwipeCounter());
                    counter = (CardSwipeCounter) swipes.get(0);
                }
            }
            int action = event.action.ordinal();
            if (action != 0) {
                if (action != 1) {
                    if (action != 2) {
                        return;
                    }
                    List list = (List) counter.get(2);
                    AbstractList durations;
                    if (list != null && !list.isEmpty()) {
                        durations = counter.new ListView<>(2, list);
                    } else {
                        ArrayList created = new ArrayList<>();
                        counter.set(2, 1, created);
                        durations = counter.new ListView<>(2, created);
                    }
                    durations.add(Long.valueOf(event.duration));
                } else {
                    counter.increment(1);
                }
            } else {
                counter.increment(0);
            }
        }

        /**
         * Starts or reuses the pending homescreen visit and labels its origin; onStartPageShown
         * later completes it and appends it.
         */
        @Override
        @Subscribe
        public void onHomescreenShortcutLaunched(HomescreenShortcutLaunched event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            if (reporter.pendingHomescreenStats == null) {
                HomescreenVisitRecord created = new HomescreenVisitRecord();
                reporter.builder.attach(created);
                reporter.pendingHomescreenStats = created;
                created.setLong(4, 1, System.currentTimeMillis());
            }
            RecordBase homescreenStats = reporter.pendingHomescreenStats;
            homescreenStats.set(2, 1, "generic homescreen icon");
        }

        @Override
        @Subscribe
        public void onQrScanOpened(QrScanView.Opened event) {
            AvroStatsReporter.this.getTimingStats().increment(64);
        }

        /**
         * Returns field 19 of the current message, creating it on first use; every football
         * handler writes below it.
         */
        @NonNull
        public final FootballSessionRecord getFootballSession() {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase current = reporter.getCurrentStats();
            FootballSessionRecord footballSession = (FootballSessionRecord) current.get(19);
            if (footballSession == null) {
                FootballSessionRecord created = new FootballSessionRecord();
                reporter.builder.attach(created);
                current.set(19, 1, created);
                footballSession = (FootballSessionRecord) current.get(19);
            }
            return footballSession;
        }

        @Override
        @Subscribe
        public void onLocaleChanged(LocaleChanged event) {
        }

        /**
         * Appends a reader mode record with the action and its duration to search list field 11.
         * The list is created even when an unknown action returns early.
         */
        @Override
        @Subscribe
        public void onReaderMode(ReaderModeEvent event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase searchStats = reporter.getSearchStats();
            List list = (List) searchStats.get(11);
            AbstractList readerEvents;
            if (list != null && !list.isEmpty()) {
                readerEvents = searchStats.new ListView<>(11, list);
            } else {
                ArrayList created = new ArrayList<>();
                searchStats.set(11, 1, created);
                readerEvents = searchStats.new ListView<>(11, created);
            }
            RecordBase record = new ReaderModeRecord();
            reporter.builder.attach(record);
            int ordinal = event.action.ordinal();
            ReaderModeAction action;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        return;
                    }
                    action = ReaderModeAction.FAILED;
                } else {
                    action = ReaderModeAction.EXITED;
                }
            } else {
                action = ReaderModeAction.ENTERED;
            }
            record.set(0, 1, action);
            record.setLong(1, 1, event.duration);
            readerEvents.add(record);
        }

        /**
         * Returns field 18 of the current message, creating it on first use.
         */
        @NonNull
        public final PushInfoRecord getPushInfo() {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase current = reporter.getCurrentStats();
            PushInfoRecord pushInfo = (PushInfoRecord) current.get(18);
            if (pushInfo == null) {
                PushInfoRecord created = new PushInfoRecord();
                reporter.builder.attach(created);
                current.set(18, 1, created);
                pushInfo = (PushInfoRecord) current.get(18);
            }
            return pushInfo;
        }

        /**
         * Appends the startup#ui elapsed time to flush list 15 and stores the retry count, saving
         * the store at once. fillSettingsProto reports that count in settings field 15.
         */
        @Override
        @Subscribe
        public void onInstallRetryFinished(Installer.RetryFinished event) {
            long startupTime = startupTimer.elapsed("startup#ui");
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase flushStats = reporter.getFlushStats();
            List list = (List) flushStats.get(15);
            AbstractList flushStartup;
            if (list != null && !list.isEmpty()) {
                flushStartup = flushStats.new ListView<>(15, list);
            } else {
                ArrayList created = new ArrayList<>();
                flushStats.set(15, 1, created);
                flushStartup = flushStats.new ListView<>(15, created);
            }
            flushStartup.add(Long.valueOf(startupTime));
            PersistentStore store = reporter.getStatsStore();
            store.put(event.retryCount, "install_retry_count");
            if (store.pendingWrites != 0) {
                store.save(true);
            }
        }

        @Override
        @Subscribe
        public void onReadLaterAdded(ReadLaterAdded event) {
            AvroStatsReporter.this.getTimingStats().increment(45);
        }

        /**
         * Returns the stats for one match id from the follow stats map, creating the follow stats
         * and the map entry as needed.
         */
        @NonNull
        public final MatchStats getMatchStats(@NonNull String matchId) {
            RecordBase footballSession = getFootballSession();
            AvroStatsReporter reporter = AvroStatsReporter.this;
            StatsMessageBuilder builder = reporter.builder;
            FollowStats followStats = (FollowStats) footballSession.get(3);
            if (followStats == null) {
                FollowStats created = new FollowStats();
                builder.attach(created);
                footballSession.set(3, 1, created);
                followStats = (FollowStats) footballSession.get(3);
            }
            MatchStats matchStats = (MatchStats) followStats.matchStats().get(matchId);
            if (matchStats == null) {
                matchStats = new MatchStats();
                reporter.builder.attach(matchStats);
                followStats.matchStats().put(matchId, matchStats);
            }
            return matchStats;
        }

        @Override
        @Subscribe
        public void onNewsVideoPlayed(NewsVideoPlayed event) {
            StatsMessageBuilder builder = AvroStatsReporter.this.builder;
            builder.attach(new NewsVideoRecord());
            throw null;
        }

        /**
         * Overview opening raises counter 1 of field 16; closing raises counter 0.
         */
        @Override
        @Subscribe
        public void onOverviewOpened(OverviewOpened event) {
            AvroStatsReporter.getOverviewStats(AvroStatsReporter.this).increment(1);
        }

        /**
         * Returns football field 2, creating it on first use. Its maps 0, 1 and 2 hold the shown
         * matches, teams and tournaments per section.
         */
        @NonNull
        public final LeagueSessionRecord getLeagueSession() {
            RecordBase footballSession = getFootballSession();
            StatsMessageBuilder builder = AvroStatsReporter.this.builder;
            LeagueSessionRecord leagueSession = (LeagueSessionRecord) footballSession.get(2);
            if (leagueSession == null) {
                LeagueSessionRecord created = new LeagueSessionRecord();
                builder.attach(created);
                footballSession.set(2, 1, created);
                leagueSession = (LeagueSessionRecord) footballSession.get(2);
            }
            return leagueSession;
        }

        @Override
        @Subscribe
        public void onNewsShared(NewsShared event) {
            AvroStatsReporter.this.getTimingStats().increment(32);
        }

        @Override
        @Subscribe
        public void onOverviewClosed(OverviewClosed event) {
            AvroStatsReporter.getOverviewStats(AvroStatsReporter.this).increment(0);
        }

        /**
         * Adds the saved bytes to timing field 16 and, for media pages, lists each new
         * authority/last path segment once in field 24. Example: two savings on the same media
         * path list it once but add both byte counts.
         */
        public final void recordDataSaved(@Nullable BrowserTab tab, int bytes) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            if (tab != null && tab.isMediaPage() && tab.getUrl() != null) {
                Uri uri = Uri.parse(tab.getUrl());
                String lastPathSegment = uri.getLastPathSegment();
                String authority = uri.getAuthority();
                if (!TextUtils.isEmpty(authority) && !TextUtils.isEmpty(lastPathSegment)
                        && seenPaths.add(authority + "/" + lastPathSegment)) {
                    RecordBase current = reporter.getCurrentStats();
                    List list = (List) current.get(24);
                    AbstractList paths;
                    if (list != null && !list.isEmpty()) {
                        paths = current.new ListView<>(24, list);
                    } else {
                        ArrayList created = new ArrayList<>();
                        current.set(24, -1, created);
                        paths = current.new ListView<>(24, created);
                    }
                    paths.add(authority + "/" + lastPathSegment);
                }
            }
            RecordBase timings = reporter.getTimingStats();
            Long previous = (Long) reporter.getTimingStats().get(16);
            timings.setLong(16, 1, (previous != null ? previous.longValue() : 0L) + bytes);
        }

        @Override
        @Subscribe
        public void onLanguagePickerOpened(LanguagePickerOpened event) {
            AvroStatsReporter.this.getTimingStats().increment(107);
        }

        /**
         * Receive and balance card actions raise a counter of card field 3 or field 10, at the
         * index WalletActions.toCounterIndex returns; other card types are ignored.
         */
        @Override
        @Subscribe
        public void onWalletCardAction(@NonNull WalletCardAction event) {
            WalletCard.Type cardType = event.cardType;
            AvroStatsReporter reporter = AvroStatsReporter.this;
            int action = event.action;
            if (cardType == WalletCard.Type.RECEIVE_CARD) {
                RecordBase cardStats = AvroStatsReporter.getCardStats(reporter);
                RecordBase receiveCard = (ReceiveCardStats) cardStats.get(3);
                if (receiveCard == null) {
                    ReceiveCardStats created = new ReceiveCardStats();
                    reporter.builder.attach(created);
                    cardStats.set(3, 1, created);
                    receiveCard = (ReceiveCardStats) cardStats.get(3);
                }
                receiveCard.increment(WalletActions.toCounterIndex(action));
            } else if (cardType == WalletCard.Type.BALANCE_CARD) {
                RecordBase cardStats = AvroStatsReporter.getCardStats(reporter);
                RecordBase balanceCard = (BalanceCardStats) cardStats.get(10);
                if (balanceCard == null) {
                    BalanceCardStats created = new BalanceCardStats();
                    reporter.builder.attach(created);
                    cardStats.set(10, 1, created);
                    balanceCard = (BalanceCardStats) cardStats.get(10);
                }
                balanceCard.increment(WalletActions.toCounterIndex(action));
            }
        }

        /**
         * Raises counter 0 for the entry point and puts the record back into the entries map, so a
         * new record is stored after its first increment.
         */
        public final void recordFootballEntry(@NonNull String entryPoint) {
            FootballSessionRecord footballSession = getFootballSession();
            RecordBase entry = (FootballEntryRecord) footballSession.entries().get(entryPoint);
            if (entry == null) {
                entry = new FootballEntryRecord();
                AvroStatsReporter.this.builder.attach(entry);
            }
            entry.increment(0);
            footballSession.entries().put(entryPoint, entry);
        }

        /**
         * Home raises counter 1 of the push info record itself. The other navigations raise
         * counters of the football push category: search 5, matches 1, standings 2, favourite
         * added 3 or removed 4, notifications enabled 7 or disabled 8. The push info record is
         * created even for events of none of these kinds.
         */
        @Override
        @Subscribe
        public void onFootballNavigation(@NonNull FootballNavigation event) {
            RecordBase pushInfo = getPushInfo();
            if (event instanceof FootballNavigation.Home) {
                pushInfo.increment(1);
            } else if (event instanceof FootballNavigation.Search) {
                incrementFootballPush(5);
            } else if (event instanceof FootballNavigation.Matches) {
                incrementFootballPush(1);
            } else if (event instanceof FootballNavigation.Standings) {
                incrementFootballPush(2);
            } else if (event instanceof FootballNavigation.Favourite) {
                incrementFootballPush(((FootballNavigation.Favourite) event).added ? 3 : 4);
            } else if (event instanceof FootballNavigation.Notifications) {
                incrementFootballPush(((FootballNavigation.Notifications) event).enabled ? 7 : 8);
            }
        }

        /**
         * Stores the token symbol in the field matching action 0 to 3, then appends the record to
         * card list field 7. Other actions append a record with no symbol.
         */
        @Override
        @Subscribe
        public void onWalletTokenAction(@NonNull WalletTokenAction event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new WalletTokenRecord();
            reporter.builder.attach(record);
            int action = event.action;
            Wallet.Token token = event.token;
            if (action != 0) {
                if (action != 1) {
                    if (action != 2) {
                        if (action == 3) {
                            record.set(3, 1, token.symbol);
                        }
                    } else {
                        record.set(1, 1, token.symbol);
                    }
                } else {
                    record.set(2, 1, token.symbol);
                }
            } else {
                record.set(0, 1, token.symbol);
            }
            RecordBase cardStats = AvroStatsReporter.getCardStats(reporter);
            List list = (List) cardStats.get(7);
            AbstractList tokenActions;
            if (list != null && !list.isEmpty()) {
                tokenActions = cardStats.new ListView<>(7, list);
            } else {
                ArrayList created = new ArrayList<>();
                cardStats.set(7, 1, created);
                tokenActions = cardStats.new ListView<>(7, created);
            }
            tokenActions.add(record);
        }

        /**
         * Raises one counter of the "football" push category and puts the status back into the
         * categories map, creating it on first use.
         */
        public final void incrementFootballPush(int counter) {
            PushInfoRecord pushInfo = getPushInfo();
            RecordBase categoryStatus = (PushCategoryStatus) pushInfo.categories().get("football");
            if (categoryStatus == null) {
                categoryStatus = new PushCategoryStatus();
                AvroStatsReporter.this.builder.attach(categoryStatus);
            }
            categoryStatus.increment(counter);
            pushInfo.categories().put("football", categoryStatus);
        }

        @Override
        @Subscribe
        public void onPodcastListOpened(PodcastListOpened event) {
            AvroStatsReporter.this.getTimingStats().increment(100);
        }

        /**
         * NFT actions 0, 1 and 2 store the token symbol in fields 0, 2 and 1; the record goes to
         * card list field 5 in every case.
         */
        @Override
        @Subscribe
        public void onWalletNftAction(@NonNull WalletNftAction event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new WalletNftRecord();
            reporter.builder.attach(record);
            int action = event.action;
            Wallet.Token token = event.token;
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        record.set(1, 1, token.symbol);
                    }
                } else {
                    record.set(2, 1, token.symbol);
                }
            } else {
                record.set(0, 1, token.symbol);
            }
            RecordBase cardStats = AvroStatsReporter.getCardStats(reporter);
            List list = (List) cardStats.get(5);
            AbstractList nftActions;
            if (list != null && !list.isEmpty()) {
                nftActions = cardStats.new ListView<>(5, list);
            } else {
                ArrayList created = new ArrayList<>();
                cardStats.set(5, 1, created);
                nftActions = cardStats.new ListView<>(5, created);
            }
            nftActions.add(record);
        }

        /**
         * Raises one counter for a match in the match push map of field 17, keyed by the id as a
         * string. The callers use counter 0 for shown, 1 for clicked, and 2 or 3 for a handled
         * notification that was or was not opened.
         */
        public final void recordMatchNotification(int counter, @NonNull Long matchId) {
            String matchKey = matchId.toString();
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase current = reporter.getCurrentStats();
            MatchPushStats pushStats = (MatchPushStats) current.get(17);
            StatsMessageBuilder builder = reporter.builder;
            if (pushStats == null) {
                MatchPushStats created = new MatchPushStats();
                builder.attach(created);
                current.set(17, 1, created);
                pushStats = (MatchPushStats) current.get(17);
            }
            RecordBase matchCounter = (MatchPushCounter) pushStats.matches().get(matchKey);
            if (matchCounter == null) {
                matchCounter = new MatchPushCounter();
                builder.attach(matchCounter);
            }
            matchCounter.increment(counter);
            pushStats.matches().put(matchKey, matchCounter);
        }

        /**
         * Appends a push record with field 0 null, presence 0, to search list field 7.
         */
        @Override
        @Subscribe
        public void onPushReceived(PushReceived event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase xnPush = new PushRecord();
            reporter.builder.attach(xnPush);
            xnPush.set(0, 0, null);
            RecordBase searchStats = reporter.getSearchStats();
            List list = (List) searchStats.get(7);
            AbstractList pushes;
            if (list != null && !list.isEmpty()) {
                pushes = searchStats.new ListView<>(7, list);
            } else {
                ArrayList created = new ArrayList<>();
                searchStats.set(7, 1, created);
                pushes = searchStats.new ListView<>(7, created);
            }
            pushes.add(xnPush);
        }

        /**
         * Step ordinals 0 to 6 store the dapp URL in the field of the same number; the record goes
         * to card list field 13.
         */
        @Override
        @Subscribe
        public void onWalletSwapAction(@NonNull WalletSwapAction event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new WalletSwapRecord();
            reporter.builder.attach(record);
            int ordinal = event.step.ordinal();
            WalletDappAction.Dapp dapp = event.dapp;
            switch (ordinal) {
                case 0:
                    record.set(0, 1, dapp.url);
                    break;
                case 1:
                    record.set(1, 1, dapp.url);
                    break;
                case 2:
                    record.set(2, 1, dapp.url);
                    break;
                case 3:
                    record.set(3, 1, dapp.url);
                    break;
                case 4:
                    record.set(4, 1, dapp.url);
                    break;
                case 5:
                    record.set(5, 1, dapp.url);
                    break;
                case 6:
                    record.set(6, 1, dapp.url);
                    break;
                default:
                    break;
            }
            RecordBase cardStats = AvroStatsReporter.getCardStats(reporter);
            List list = (List) cardStats.get(13);
            AbstractList swaps;
            if (list != null && !list.isEmpty()) {
                swaps = cardStats.new ListView<>(13, list);
            } else {
                ArrayList created = new ArrayList<>();
                cardStats.set(13, 1, created);
                swaps = cardStats.new ListView<>(13, created);
            }
            swaps.add(record);
        }

        /**
         * Appends a match session to the football match sessions with the league type, the id and
         * a copy of the match ids. League kind ordinals 1 to 6 map to CUP, DERBY, FRIENDLY,
         * INTERNATIONAL, LEAGUE and PLAYOFF; 0 and any other give UNKNOWN.
         */
        public final void addMatchSession(@NonNull LeagueKind leagueType, @NonNull String leagueId,
                @NonNull List<String> matchIds) {
            StatsMessageBuilder builder = AvroStatsReporter.this.builder;
            RecordBase match = new MatchSessionRecord();
            builder.attach(match);
            int ordinal = leagueType.ordinal();
            LeagueType leagueTypeEnum = LeagueType.UNKNOWN;
            switch (ordinal) {
                case 1:
                    leagueTypeEnum = LeagueType.CUP;
                    break;
                case 2:
                    leagueTypeEnum = LeagueType.DERBY;
                    break;
                case 3:
                    leagueTypeEnum = LeagueType.FRIENDLY;
                    break;
                case 4:
                    leagueTypeEnum = LeagueType.INTERNATIONAL;
                    break;
                case 5:
                    leagueTypeEnum = LeagueType.LEAGUE;
                    break;
                case 6:
                    leagueTypeEnum = LeagueType.PLAYOFF;
                    break;
                default:
                    break;
            }
            match.set(0, 1, leagueTypeEnum);
            match.set(1, leagueId != null ? 1 : 0, leagueId);
            match.set(2, 1, new ArrayList<>(matchIds));
            getFootballSession().matchSessions().add(match);
        }

        /**
         * Starts timing one startup. A skipped event does nothing, and a UI-only one just reads
         * the startup#ui timer. Otherwise an unfinished earlier record is pushed to the flush
         * stats, a new record gets the UI time and the process start, and the startup#news timer
         * starts. After 30 s the record is pushed if nothing has completed it.
         */
        @Override
        @Subscribe
        public void onUiReady(UiEvents.UiReady event) {
            if (event.skipped) {
                return;
            }
            boolean uiOnly = event.uiOnly;
            StartupTimer timer = this.startupTimer;
            if (uiOnly) {
                timer.elapsed("startup#ui");
                return;
            }
            TypeRecord record = startupRecord;
            AvroStatsReporter reporter = AvroStatsReporter.this;
            if (record != null) {
                reporter.getFlushStats().startupTimings().add(startupRecord);
            }
            StatsMessageBuilder builder = reporter.builder;
            TypeRecord created = new TypeRecord();
            builder.attach(created);
            startupRecord = created;
            startupUptime = 0L;
            created.setLong(1, 1, timer.elapsed("startup#ui"));
            startupRecord.setLong(0, 1, timer.getProcessStart());
            AppSettings.getSettings();
            timer.start("startup#news");
            ThreadUtils.postToMainThreadDelayed(new Runnable() {
                @Override
                public final void run() {
                    BrowserEventListener listener = BrowserEventListener.this;
                    if (listener.startupRecord == null) {
                        return;
                    }
                    AvroStatsReporter.this.getFlushStats().startupTimings().add(listener.startupRecord);
                    listener.startupRecord = null;
                }
            }, TimeUnit.SECONDS.toMillis(30L));
        }

        /**
         * Raises counter 9 of the card record.
         */
        @Override
        @Subscribe
        public void onWalletBackupDone(@NonNull WalletBackupDone event) {
            AvroStatsReporter.getCardStats(AvroStatsReporter.this).increment(9);
        }

        /**
         * Appends the blocked site to search list field 14.
         */
        @Override
        @Subscribe
        public void onSiteBlocked(AdBlocker.Blocked event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new BlockedSiteRecord();
            reporter.builder.attach(record);
            record.set(0, 1, event.site);
            RecordBase searchStats = reporter.getSearchStats();
            List list = (List) searchStats.get(14);
            AbstractList blocked;
            if (list != null && !list.isEmpty()) {
                blocked = searchStats.new ListView<>(14, list);
            } else {
                ArrayList created = new ArrayList<>();
                searchStats.set(14, 1, created);
                blocked = searchStats.new ListView<>(14, created);
            }
            blocked.add(record);
        }

        @Override
        @Subscribe
        public void onMatchNotificationShown(@NonNull MatchNotifications.Shown event) {
            recordMatchNotification(0, event.matchId);
        }

        @Override
        @Subscribe
        public void onWalletSettingsChanged(@NonNull WalletSettingsChanged event) {
            StatsMessageBuilder builder = AvroStatsReporter.this.builder;
            builder.attach(new WalletSettingsRecord());
        }

        /**
         * Appends an impression entry with the slot details to the placement's item list.
         */
        @Override
        @Subscribe
        public void onAdShown(AdShown event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            AbstractList items = AvroStatsReporter.getItemList(reporter, AvroStatsReporter.getPlacementStats(reporter, event));
            EntryBlock entry = new EntryBlock();
            reporter.builder.attach(entry);
            entry.set(0, 1, AdEventType.IMPRESSION);
            AvroStatsReporter.fillAdSlotInfo(reporter, entry, event);
            items.add(entry);
        }

        /**
         * Counter 1 of the match's push counters.
         */
        @Override
        @Subscribe
        public void onMatchNotificationClicked(@NonNull MatchNotifications.Clicked event) {
            recordMatchNotification(1, event.matchId);
        }

        /**
         * Stores the dapp URL in the field chosen by the action: 0 to field 0, 2 to 1, 5 to 2, 3
         * to 3, 4 to 4, 6 to 5, 7 to 6, 9 to 7, 10 to 8 and 8 to 9. Action 1 and unknown actions
         * append a record with no URL. Records go to card list field 11.
         */
        @Override
        @Subscribe
        public void onWalletDappAction(@NonNull WalletDappAction event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new WalletDappRecord();
            reporter.builder.attach(record);
            int action = event.action;
            WalletDappAction.Dapp dapp = event.dapp;
            if (action != 0) {
                switch (action) {
                    case 2:
                        record.set(1, 1, dapp.url);
                        break;
                    case 3:
                        record.set(3, 1, dapp.url);
                        break;
                    case 4:
                        record.set(4, 1, dapp.url);
                        break;
                    case 5:
                        record.set(2, 1, dapp.url);
                        break;
                    case 6:
                        record.set(5, 1, dapp.url);
                        break;
                    case 7:
                        record.set(6, 1, dapp.url);
                        break;
                    case 8:
                        record.set(9, 1, dapp.url);
                        break;
                    case 9:
                        record.set(7, 1, dapp.url);
                        break;
                    case 10:
                        record.set(8, 1, dapp.url);
                        break;
                    default:
                        break;
                }
            } else {
                record.set(0, 1, dapp.url);
            }
            RecordBase cardStats = AvroStatsReporter.getCardStats(reporter);
            List list = (List) cardStats.get(11);
            AbstractList dappActions;
            if (list != null && !list.isEmpty()) {
                dappActions = cardStats.new ListView<>(11, list);
            } else {
                ArrayList created = new ArrayList<>();
                cardStats.set(11, 1, created);
                dappActions = cardStats.new ListView<>(11, created);
            }
            dappActions.add(record);
        }

        /**
         * Appends the request duration to list field 0 of the placement's request record, field 0
         * of the placement stats.
         */
        @Override
        @Subscribe
        public void onAdRequested(AdRequested event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase placementStats = AvroStatsReporter.getPlacementStats(reporter, event);
            RecordBase requests = (AdRequestRecord) placementStats.get(0);
            if (requests == null) {
                AdRequestRecord created = new AdRequestRecord();
                reporter.builder.attach(created);
                placementStats.set(0, 1, created);
                requests = (AdRequestRecord) placementStats.get(0);
            }
            List list = (List) requests.get(0);
            AbstractList requestTimes;
            if (list != null && !list.isEmpty()) {
                requestTimes = requests.new ListView<>(0, list);
            } else {
                ArrayList created = new ArrayList<>();
                requests.set(0, -1, created);
                requestTimes = requests.new ListView<>(0, created);
            }
            requestTimes.add(Long.valueOf(event.duration));
        }

        @Override
        @Subscribe
        public void onPodcastPlayed(@NonNull PodcastPlayed event) {
            AvroStatsReporter.this.getTimingStats().increment(133);
        }

        /**
         * Same action-to-field mapping as token actions, appended to card list field 4.
         */
        @Override
        @Subscribe
        public void onWalletSendAction(@NonNull WalletSendAction event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new WalletSendRecord();
            reporter.builder.attach(record);
            int action = event.action;
            Wallet.Token token = event.token;
            if (action != 0) {
                if (action != 1) {
                    if (action != 2) {
                        if (action == 3) {
                            record.set(3, 1, token.symbol);
                        }
                    } else {
                        record.set(1, 1, token.symbol);
                    }
                } else {
                    record.set(2, 1, token.symbol);
                }
            } else {
                record.set(0, 1, token.symbol);
            }
            RecordBase cardStats = AvroStatsReporter.getCardStats(reporter);
            List list = (List) cardStats.get(4);
            AbstractList sends;
            if (list != null && !list.isEmpty()) {
                sends = cardStats.new ListView<>(4, list);
            } else {
                ArrayList created = new ArrayList<>();
                cardStats.set(4, 1, created);
                sends = cardStats.new ListView<>(4, created);
            }
            sends.add(record);
        }

        /**
         * Clicks are stored as CLICK or, when confirmed, CLICK_CONFIRMED entries in the
         * placement's item list.
         */
        @Override
        @Subscribe
        public void onAdClicked(AdClicked event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            AbstractList items = AvroStatsReporter.getItemList(reporter, AvroStatsReporter.getPlacementStats(reporter, event));
            EntryBlock entry = new EntryBlock();
            reporter.builder.attach(entry);
            entry.set(0, 1, event.confirmed ? AdEventType.CLICK_CONFIRMED : AdEventType.CLICK);
            AvroStatsReporter.fillAdSlotInfo(reporter, entry, event);
            items.add(entry);
        }

        @Override
        @Subscribe
        public void onPodcastPaused(@NonNull PodcastPaused event) {
            AvroStatsReporter.this.getTimingStats().increment(132);
        }

        /**
         * Sets flag 12 of the current message; onSessionStarted resets it to false.
         */
        @Override
        @Subscribe
        public void onReaderOpened(ReaderOpened event) {
            AvroStatsReporter.this.getCurrentStats().setBoolean(12, 1, true);
        }

        /**
         * Appends a popup record marked accepted, with unit id and network, to the click record's
         * ad events.
         */
        @Override
        @Subscribe
        public void onPopupAccepted(PopupAccepted event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            AbstractList popups = reporter.getClickStats().adEvents();
            RecordBase record = new PopupRecord();
            reporter.builder.attach(record);
            record.setBoolean(1, 1, true);
            String unitId = event.unitId;
            record.set(2, unitId == null ? 0 : 1, unitId);
            AdNetwork network = event.provider.network;
            record.set(0, network == null ? 0 : 1, network);
            popups.add(record);
        }

        /**
         * Appends the report titles of the shown matches to the list for the event's section in
         * league map field 0.
         */
        @Override
        @Subscribe
        public void onMatchesShown(@NonNull FootballEvents.MatchesShown event) {
            RecordBase leagueSession = getLeagueSession();
            Map map = (Map) leagueSession.get(0);
            RecordBase.MapView bySection;
            if (map != null && !map.isEmpty()) {
                bySection = leagueSession.new MapView<>(0, map);
            } else {
                HashMap created = new HashMap<>();
                leagueSession.set(0, 1, created);
                bySection = leagueSession.new MapView<>(0, created);
            }
            String section = event.section.name();
            List list = (List) bySection.get(section);
            if (list == null) {
                list = new ArrayList<>();
                bySection.put(section, list);
            }
            Collection matches;
            ArrayList titles = new ArrayList<>((matches = event.items).size());
            for (Match match : (Collection<Match>) matches) {
                titles.add(match.getReportTitle());
            }
            list.addAll(titles);
        }

        @Override
        @Subscribe
        public void onReaderClosed(ReaderClosed event) {
            AvroStatsReporter.this.getTimingStats().increment(68);
        }

        /**
         * Outcome ordinals 0 to 3 fill the record as FILLED, EMPTY, ERROR or TIMEOUT. Another
         * ordinal still appends an unfilled record to the placement's list field 4.
         */
        @Override
        @Subscribe
        public void onPlacementEvent(PlacementEvent event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            PlacementRecord record = new PlacementRecord();
            reporter.builder.attach(record);
            int ordinal = event.outcome.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            AvroStatsReporter.fillPlacementDetails(reporter, event, record, PlacementOutcome.TIMEOUT);
                        }
                    } else {
                        AvroStatsReporter.fillPlacementDetails(reporter, event, record, PlacementOutcome.ERROR);
                    }
                } else {
                    AvroStatsReporter.fillPlacementDetails(reporter, event, record, PlacementOutcome.EMPTY);
                }
            } else {
                AvroStatsReporter.fillPlacementDetails(reporter, event, record, PlacementOutcome.FILLED);
            }
            RecordBase placementStats = AvroStatsReporter.getPlacementStats(reporter, event);
            List list = (List) placementStats.get(4);
            AbstractList placements;
            if (list != null && !list.isEmpty()) {
                placements = placementStats.new ListView<>(4, list);
            } else {
                ArrayList created = new ArrayList<>();
                placementStats.set(4, 1, created);
                placements = placementStats.new ListView<>(4, created);
            }
            placements.add(record);
        }

        /**
         * An opened notification raises counter 2 of the match, any other handled notification
         * counter 3.
         */
        @Override
        @Subscribe
        public void onMatchNotificationHandled(@NonNull MatchNotifications.Handled event) {
            boolean opened = event.opened;
            long matchId = event.matchId;
            if (opened) {
                recordMatchNotification(2, matchId);
            } else {
                recordMatchNotification(3, matchId);
            }
        }

        /**
         * Sets field 14 to 0, the same value onSessionStarted resets it to.
         */
        @Override
        @Subscribe
        public void onReaderScrolled(ReaderScrolled event) {
            RecordBase current = AvroStatsReporter.this.getCurrentStats();
            current.setLong(14, 1, 0);
        }

        /**
         * Tab ordinals 1 to 3 map to TEAMS, LEAGUES and NEWS; 0 and any other ordinal are recorded
         * as MATCHES. The record goes to football list field 1.
         */
        @Override
        @Subscribe
        public void onFootballTabSelected(@NonNull FootballEvents.TabSelected event) {
            StatsMessageBuilder builder = AvroStatsReporter.this.builder;
            RecordBase record = new FootballTabRecord();
            builder.attach(record);
            int ordinal = event.tab.ordinal();
            FootballTab tab = FootballTab.MATCHES;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            tab = FootballTab.NEWS;
                        }
                    } else {
                        tab = FootballTab.LEAGUES;
                    }
                } else {
                    tab = FootballTab.TEAMS;
                }
            }
            record.set(0, 1, tab);
            RecordBase footballSession = getFootballSession();
            List list = (List) footballSession.get(1);
            AbstractList tabs;
            if (list != null && !list.isEmpty()) {
                tabs = footballSession.new ListView<>(1, list);
            } else {
                ArrayList created = new ArrayList<>();
                footballSession.set(1, 1, created);
                tabs = footballSession.new ListView<>(1, created);
            }
            tabs.add(record);
        }

        /**
         * Overwrites install source field 19, which getCurrentStats defaults to UPGRADE; a null
         * source is stored with presence 0.
         */
        @Override
        @Subscribe
        public void onInstallSource(InstallSource source) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase current = reporter.getCurrentStats();
            RecordBase settings = (SettingsRecord) current.get(47);
            int present = 1;
            if (settings == null) {
                SettingsRecord created = new SettingsRecord();
                reporter.builder.attach(created);
                current.set(47, 1, created);
                settings = (SettingsRecord) current.get(47);
            }
            settings.set(19, source == null ? 0 : present, source);
        }

        /**
         * Counter 62 counts every permission result, and 63 or 61 then counts granted or denied.
         */
        @Override
        @Subscribe
        public void onPermissionResult(@NonNull PermissionResult event) {
            RecordBase timings = AvroStatsReporter.this.getTimingStats();
            timings.increment(62);
            if (event.granted) {
                timings.increment(63);
            } else {
                timings.increment(61);
            }
        }

        /**
         * Opens a match session for the league with no matches in it.
         */
        @Override
        @Subscribe
        public void onLeagueOpened(@NonNull FootballEvents.LeagueOpened event) {
            LeagueKind leagueType = event.leagueType;
            List<String> matchIds = Collections.emptyList();
            addMatchSession(leagueType, event.leagueId, matchIds);
        }

        /**
         * Like an accepted popup, but marked not accepted and with the dismiss reason in field 3.
         */
        @Override
        @Subscribe
        public void onPopupDismissed(PopupDismissed event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            AbstractList popups = reporter.getClickStats().adEvents();
            RecordBase record = new PopupRecord();
            reporter.builder.attach(record);
            record.setBoolean(1, 1, false);
            String unitId = event.unitId;
            record.set(2, unitId == null ? 0 : 1, unitId);
            AdNetwork network = event.provider.network;
            record.set(0, network == null ? 0 : 1, network);
            DismissReason reason = event.reason;
            record.set(3, reason == null ? 0 : 1, reason);
            popups.add(record);
        }

        @Override
        @Subscribe
        public void onSavedPagesOpened(SavedPagesOpened event) {
            AvroStatsReporter.this.getTimingStats().increment(108);
        }

        /**
         * Appends the match to the last match session when that session has the same league type
         * and id. Otherwise, or when there are no sessions, it starts a new session holding only
         * this match. Two matches opened in a row in one league share one session; a match in
         * another league then starts a second.
         */
        @Override
        @Subscribe
        public void onMatchOpened(@NonNull FootballEvents.MatchOpened event) {
            List sessions = getFootballSession().matchSessions();
            RecordBase last;
            if (sessions.size() > 0) {
                last = (MatchSessionRecord) ListUtils.getFromEnd(1, sessions);
            } else {
                last = null;
            }
            int absent = 0;
            int typeChanged;
            if (last != null) {
                LeagueType lastType = (LeagueType) last.get(0);
                int ordinal = event.leagueType.ordinal();
                LeagueType leagueTypeEnum = LeagueType.UNKNOWN;
                switch (ordinal) {
                    case 1:
                        leagueTypeEnum = LeagueType.CUP;
                        break;
                    case 2:
                        leagueTypeEnum = LeagueType.DERBY;
                        break;
                    case 3:
                        leagueTypeEnum = LeagueType.FRIENDLY;
                        break;
                    case 4:
                        leagueTypeEnum = LeagueType.INTERNATIONAL;
                        break;
                    case 5:
                        leagueTypeEnum = LeagueType.LEAGUE;
                        break;
                    case 6:
                        leagueTypeEnum = LeagueType.PLAYOFF;
                        break;
                    default:
                        break;
                }
                if (lastType == leagueTypeEnum) {
                    typeChanged = 0;
                } else {
                    typeChanged = 1;
                }
            } else {
                typeChanged = 1;
            }
            int leagueChanged = last == null || !event.leagueId.equals((String) last.get(1)) ? 1 : absent;
            // Same league as the last session: append the match to it
            if (last != null && typeChanged == 0 && leagueChanged == 0) {
                List list = (List) last.get(2);
                AbstractList matchIds;
                if (list != null && !list.isEmpty()) {
                    matchIds = last.new ListView<>(2, list);
                } else {
                    ArrayList created = new ArrayList<>();
                    last.set(2, 1, created);
                    matchIds = last.new ListView<>(2, created);
                }
                matchIds.add(event.matchId);
                return;
            }
            LeagueKind leagueType = event.leagueType;
            List<String> matchIds = Collections.singletonList(event.matchId);
            addMatchSession(leagueType, event.leagueId, matchIds);
        }

        /**
         * Appends the downloaded article's category to click list field 16.
         */
        @Override
        @Subscribe
        public void onOfflineArticleDownloaded(OfflineReading.Downloaded event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new OfflineDownloadRecord();
            reporter.builder.attach(record);
            record.set(0, 1, event.category);
            RecordBase clickStats = reporter.getClickStats();
            List list = (List) clickStats.get(16);
            AbstractList downloads;
            if (list != null && !list.isEmpty()) {
                downloads = clickStats.new ListView<>(16, list);
            } else {
                ArrayList created = new ArrayList<>();
                clickStats.set(16, 1, created);
                downloads = clickStats.new ListView<>(16, created);
            }
            downloads.add(record);
        }

        /**
         * Only changes to start_page_tabs re-read the start page mode.
         */
        @Override
        @Subscribe
        public void onSettingChanged(SettingChanged event) {
            if (event.key.equals("start_page_tabs")) {
                AvroStatsReporter.updateStartPageTabs(AvroStatsReporter.this);
            }
        }

        /**
         * Appends the variant, skipped flag, EULA acceptance, duration and step count to click
         * list field 30.
         */
        @Override
        @Subscribe
        public void onFirstRunCompleted(@NonNull FirstRun.Completed event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new MergeableRow();
            reporter.builder.attach(record);
            String variant = event.variant;
            record.set(0, variant == null ? 0 : 1, variant);
            record.setBoolean(1, 1, event.skipped);
            record.setBoolean(2, 1, AppSettings.getSettings().getBoolean("eula_accepted"));
            record.setLong(3, 1, event.duration);
            record.setLong(4, 1, event.steps);
            RecordBase clickStats = reporter.getClickStats();
            List list = (List) clickStats.get(30);
            AbstractList firstRuns;
            if (list != null && !list.isEmpty()) {
                firstRuns = clickStats.new ListView<>(30, list);
            } else {
                ArrayList created = new ArrayList<>();
                clickStats.set(30, 1, created);
                firstRuns = clickStats.new ListView<>(30, created);
            }
            firstRuns.add(record);
        }

        /**
         * Replaces the remembered id with the switched tab's id once onTabNavigated has stored
         * one. While it is still -1, switches are ignored.
         */
        @Override
        @Subscribe
        public void onTabSwitched(Browser.TabSwitched event) {
            if (lastTabId != -1) {
                lastTabId = event.tabId;
            }
        }

        @Override
        @Subscribe
        public void onSearchWidgetUsed(SearchWidgetUsed event) {
            AvroStatsReporter.this.getTimingStats().increment(10);
        }

        /**
         * Completes one homescreen visit: pushes any unfinished startup record, fills the pending
         * visit with cold start, idle time, screen label and origin label, then appends it to
         * field 34 and clears it. Without an intent the origin becomes "normal", and with a null
         * intent "unknown". An intent with an action keeps a label already set, such as the one
         * from onHomescreenShortcutLaunched, unless a notification label replaces it.
         */
        @Override
        @Subscribe
        public void onStartPageShown(UiEvents.StartPageShown event) {
            int newsAction = 3;
            TypeRecord record = startupRecord;
            AvroStatsReporter reporter = AvroStatsReporter.this;
            if (record != null) {
                reporter.getFlushStats().startupTimings().add(startupRecord);
                startupRecord = null;
            }
            if (reporter.pendingHomescreenStats == null) {
                HomescreenVisitRecord created = new HomescreenVisitRecord();
                reporter.builder.attach(created);
                reporter.pendingHomescreenStats = created;
                created.setLong(4, 1, System.currentTimeMillis());
            }
            RecordBase homescreenStats = reporter.pendingHomescreenStats;
            homescreenStats.setBoolean(1, 1, event.coldStart);
            long idleTime = event.idleTime;
            // A negative idle time is not reported.
            if (idleTime >= 0L) {
                homescreenStats.setLong(0, 1, idleTime);
            }
            // Field 3 starts as the forced start page label; a SHOW_UI intent changes it to "other
            // ui".
            homescreenStats.set(3, 1, "start page (forced)");
            if (!event.fromIntent) {
                homescreenStats.set(2, 1, "normal");
            } else {
                Intent intent = event.intent;
                if (intent == null) {
                    homescreenStats.set(2, 1, "unknown");
                } else {
                    String action = intent.getAction();
                    if ("com.opera.android.action.SHOW_UI".equals(action)) {
                        homescreenStats.set(3, 1, "other ui");
                    }
                    if ((String) homescreenStats.get(2) == null) {
                        // A null action is reported as "VIEW intent".
                        String origin = (action == null ? "VIEW" : action).concat(" intent");
                        homescreenStats.set(2, origin == null ? 0 : 1, origin);
                    }
                }
            }
            Intent intent = event.intent;
            if (intent != null) {
                String action = intent.getAction();
                boolean fromNotification = false;
                if (action != null) {
                    // OPEN_URL and SHOW_UI count as notification launches directly. The news
                    // actions in the switch count too; each sets an index that only tells a known
                    // action (0 or above) from an unknown one (-1). OPEN_PODCAST_DETAIL keeps the
                    // initial 3, so it counts as well.
                    if (action.equals("com.opera.android.action.OPEN_URL")
                            || action.equals("com.opera.android.action.SHOW_UI")) {
                        fromNotification = true;
                    } else {
                        String action1 = intent.getAction();
                        if (action1 != null) {
                            switch (action1) {
                                case "com.opera.android.action.SHOW_NEWS":
                                    newsAction = 0;
                                    break;
                                case "com.opera.android.action.SHOW_NEWSFEED_ARTICLE":
                                    newsAction = 1;
                                    break;
                                case "com.opera.android.action.OPEN_SOCIAL_MESSAGE":
                                    newsAction = 2;
                                    break;
                                case "com.opera.android.action.OPEN_PODCAST_DETAIL":
                                    break;
                                case "com.opera.android.action.OPEN_TAG_NEWS_LIST_PAGE":
                                    newsAction = 4;
                                    break;
                                case "com.opera.android.action.SHOW_NEWS_DIGEST":
                                    newsAction = 5;
                                    break;
                                case "com.opera.android.action.SHOW_NEWS_ARTICLE":
                                    newsAction = 6;
                                    break;
                                case "com.opera.android.action.SHOW_NEWSFEED_FOOTBALL_MATCH":
                                    newsAction = 7;
                                    break;
                                case "com.opera.android.action.OPEN_SHAKE_PAGE":
                                    newsAction = 8;
                                    break;
                                case "com.opera.android.action.OPEN_NEWS_ARTICLES":
                                    newsAction = 9;
                                    break;
                                case "com.opera.android.action.OPEN_PODCAST_ARTICLE_DETAIL":
                                    newsAction = 10;
                                    break;
                                case "com.opera.android.action.OPEN_SQUAD_PAGE":
                                    newsAction = 11;
                                    break;
                                case "com.opera.android.action.OPEN_NEWS_WEB_PAGE":
                                    newsAction = 12;
                                    break;
                                case "com.opera.android.action.OPEN_CLIP_MESSAGE":
                                    newsAction = 13;
                                    break;
                                case "com.opera.android.action.OPEN_NEWS_LIST_PAGE":
                                    newsAction = 14;
                                    break;
                                default:
                                    newsAction = -1;
                                    break;
                            }
                            fromNotification = newsAction >= 0;
                        }
                    }
                }
                if (fromNotification) {
                    BaseBundle extras = event.intent.getExtras();
                    if (extras != null) {
                        // The origin extra defaults to -1. After conversion, 0 gives "unknown
                        // notification", and indexes 0 and 1 give the two named notification
                        // labels; other indexes keep the earlier label. Without extras the label
                        // is left as it was.
                        int origin = SetFactory.fromInt(extras.getInt("origin", -1));
                        if (origin != 0) {
                            int originIndex = Ordinals.indexOf(origin);
                            if (originIndex != 0) {
                                if (originIndex == 1) {
                                    homescreenStats.set(2, 1, "newsfeed notification");
                                }
                            } else {
                                homescreenStats.set(2, 1, "firebase notification");
                            }
                        } else {
                            homescreenStats.set(2, 1, "unknown notification");
                        }
                    }
                } else if (Ordinals.matches(2, IntentSources.getSource(event.intent))) {
                    homescreenStats.set(2, 1, "facebook notification");
                }
            }
            RecordBase current = reporter.getCurrentStats();
            List list = (List) current.get(34);
            AbstractList homescreenTimings;
            if (list != null && !list.isEmpty()) {
                homescreenTimings = current.new ListView<>(34, list);
            } else {
                ArrayList created = new ArrayList<>();
                current.set(34, 1, created);
                homescreenTimings = current.new ListView<>(34, created);
            }
            homescreenTimings.add(reporter.pendingHomescreenStats);
            // Cleared so the next shortcut launch or start page visit starts a new record.
            reporter.pendingHomescreenStats = null;
        }

        @Override
        @Subscribe
        public void onNewsArticleRead(NewsArticleRead event) {
            StatsMessageBuilder builder = AvroStatsReporter.this.builder;
            VideoTracking video = new VideoTracking();
            builder.attach(video);
            video.setString(0, null);
            video.setString(1, null);
            long zero = 0;
            video.setLong(3, 1, zero);
            video.setBoolean(2, 1, false);
            video.setLong(6, 1, zero);
            video.setString(4, null);
            throw null;
        }

        /**
         * Appends the added speed dial entry to click list field 24.
         */
        @Override
        @Subscribe
        public void onSpeedDialAdded(@NonNull SpeedDialAdded event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new SpeedDialAddRecord();
            reporter.builder.attach(record);
            record.set(0, 1, event.entry);
            RecordBase clickStats = reporter.getClickStats();
            List list = (List) clickStats.get(24);
            AbstractList additions;
            if (list != null && !list.isEmpty()) {
                additions = clickStats.new ListView<>(24, list);
            } else {
                ArrayList created = new ArrayList<>();
                clickStats.set(24, 1, created);
                additions = clickStats.new ListView<>(24, created);
            }
            additions.add(record);
        }

        @Override
        @Subscribe
        public void onExitRequested(UiEvents.ExitRequested event) {
            AvroStatsReporter.this.getTimingStats().increment(78);
        }

        /**
         * Closes out the previous session and resets per-session fields. The length is added in
         * whole seconds to flush list 11, only when a stored start exists and is not after the
         * previous end: a start of 1000000 ms and an end of 1065500 ms give 65. The new start time
         * is stored for next time. Fields 12, 13 and 14 and counters 0 to 4 of record 48 are
         * reset, and field 5 of that record gets the launch count.
         */
        @Override
        @Subscribe
        public void onSessionStarted(SessionStarted event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            PersistentStore store = reporter.getStatsStore();
            store.ensureLoaded();
            Object stored = store.values.get("StatsCurrentSessionStart");
            long lastLaunchTimestamp;
            if (stored != null) {
                lastLaunchTimestamp = (Long) stored;
            } else {
                lastLaunchTimestamp = 0L;
            }
            if (lastLaunchTimestamp > 0L && lastLaunchTimestamp <= event.previousEndTime) {
                RecordBase flushStats = reporter.getFlushStats();
                List list = (List) flushStats.get(11);
                AbstractList sessionLengths;
                if (list != null && !list.isEmpty()) {
                    sessionLengths = flushStats.new ListView<>(11, list);
                } else {
                    ArrayList created = new ArrayList<>();
                    flushStats.set(11, -1, created);
                    sessionLengths = flushStats.new ListView<>(11, created);
                }
                sessionLengths.add(Long.valueOf((event.previousEndTime - lastLaunchTimestamp) / 1000L));
            }
            reporter.getStatsStore().put(event.startTime, "StatsCurrentSessionStart");
            reporter.getCurrentStats().setBoolean(12, 1, false);
            reporter.getCurrentStats().setBoolean(13, 1, false);
            reporter.getCurrentStats().setLong(14, 1, 0L);
            RecordBase current = reporter.getCurrentStats();
            RecordBase newsfeedAction = (LongRecordMerger) current.get(48);
            if (newsfeedAction == null) {
                LongRecordMerger created = new LongRecordMerger();
                reporter.builder.attach(created);
                current.set(48, 1, created);
                newsfeedAction = (LongRecordMerger) current.get(48);
            }
            newsfeedAction.setLong(2, 1, 0L);
            newsfeedAction.setLong(0, 1, 0L);
            newsfeedAction.setLong(3, 1, 0L);
            newsfeedAction.setLong(1, 1, 0L);
            newsfeedAction.setLong(4, 1, 0L);
            newsfeedAction.setLong(5, 1, event.launchCount);
        }

        @Override
        @Subscribe
        public void onFootballEntryOpened(@NonNull FootballEntryOpened event) {
            recordFootballEntry(event.entryPoint);
        }

        @Override
        @Subscribe
        public void onShareInvoked(@NonNull UiEvents.ShareInvoked event) {
            AvroStatsReporter.this.getTimingStats().increment(131);
        }

        /**
         * Style and layout, each with presence 0 when null, go to click list field 15.
         */
        @Override
        @Subscribe
        public void onStartPageAppearance(@NonNull StartPageAppearance event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new StartPageAppearanceRecord();
            reporter.builder.attach(record);
            StartPageStyle style = event.style;
            record.set(0, style == null ? 0 : 1, style);
            StartPageLayout layout = event.layout;
            record.set(1, layout != null ? 1 : 0, layout);
            RecordBase clickStats = reporter.getClickStats();
            List list = (List) clickStats.get(15);
            AbstractList appearances;
            if (list != null && !list.isEmpty()) {
                appearances = clickStats.new ListView<>(15, list);
            } else {
                ArrayList created = new ArrayList<>();
                clickStats.set(15, 1, created);
                appearances = clickStats.new ListView<>(15, created);
            }
            appearances.add(record);
        }

        @Override
        @Subscribe
        public void onQrScanned(QrScanView.ScanCompletedEvent event) {
            AvroStatsReporter.this.getTimingStats().increment(15);
        }

        /**
         * Calls adjustCounter(4, -1) on the football session record.
         */
        @Override
        @Subscribe
        public void onFootballOpened(@NonNull FootballEvents.Opened event) {
            getFootballSession().adjustCounter(4, -1);
        }

        /**
         * Appends the card type, a constant true, the acceptance flag and the display time to
         * search list field 6.
         */
        @Override
        @Subscribe
        public void onMarketingCardAction(@NonNull MarketingCardAction event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new MarketingCardRecord();
            reporter.builder.attach(record);
            ContentType card = event.card;
            record.set(0, card == null ? 0 : 1, card);
            record.setBoolean(1, 1, true);
            record.setBoolean(2, 1, event.accepted);
            record.setLong(3, 1, event.displayTime);
            RecordBase searchStats = reporter.getSearchStats();
            List list = (List) searchStats.get(6);
            AbstractList cards;
            if (list != null && !list.isEmpty()) {
                cards = searchStats.new ListView<>(6, list);
            } else {
                ArrayList created = new ArrayList<>();
                searchStats.set(6, 1, created);
                cards = searchStats.new ListView<>(6, created);
            }
            cards.add(record);
        }

        /**
         * Sets flag 13 of the current message; onSessionStarted resets it to false.
         */
        @Override
        @Subscribe
        public void onVideoOpened(VideoOpened event) {
            AvroStatsReporter.this.getCurrentStats().setBoolean(13, 1, true);
        }

        @Override
        @Subscribe
        public void onBookmarksOpened(@NonNull BookmarksOpened event) {
            RecordBase timings = AvroStatsReporter.this.getTimingStats();
            timings.increment(17);
        }

        /**
         * Settings screens raise counters of field 15: main 0, advanced 1, privacy 2.
         */
        @Override
        @Subscribe
        public void onSettingsAdvancedOpened(SettingsAdvancedOpened event) {
            AvroStatsReporter.getSettingsStats(AvroStatsReporter.this).increment(1);
        }

        @Override
        @Subscribe
        public void onVideoShared(VideoShared event) {
            AvroStatsReporter.this.getTimingStats().increment(73);
        }

        /**
         * Remembers whether non-default content is showing, which page loads then report as
         * SPECIAL_CONTENT, and appends the content type to click list field 21.
         */
        @Override
        @Subscribe
        public void onContentShown(StartPageEvents.ContentShown event) {
            tabActive = event.contentType != ContentType.DEFAULT;
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new ContentShownRecord();
            reporter.builder.attach(record);
            ContentType contentType = event.contentType;
            record.set(0, contentType == null ? 0 : 1, contentType);
            RecordBase clickStats = reporter.getClickStats();
            List list = (List) clickStats.get(21);
            AbstractList shown;
            if (list != null && !list.isEmpty()) {
                shown = clickStats.new ListView<>(21, list);
            } else {
                ArrayList created = new ArrayList<>();
                clickStats.set(21, 1, created);
                shown = clickStats.new ListView<>(21, created);
            }
            shown.add(record);
        }

        /**
         * Appends the safe-mode launch time to flush list 3.
         */
        @Override
        @Subscribe
        public void onSafeModeLaunch(SafeModeLaunch event) {
            RecordBase flushStats = AvroStatsReporter.this.getFlushStats();
            List list = (List) flushStats.get(3);
            AbstractList safeModeStartups;
            if (list != null && !list.isEmpty()) {
                safeModeStartups = flushStats.new ListView<>(3, list);
            } else {
                ArrayList created = new ArrayList<>();
                flushStats.set(3, -1, created);
                safeModeStartups = flushStats.new ListView<>(3, created);
            }
            safeModeStartups.add(Long.valueOf(event.launchTime));
        }

        @Override
        @Subscribe
        public void onNewsSearchOpened(NewsSearch.Opened event) {
            AvroStatsReporter.this.getTimingStats().increment(76);
        }

        /**
         * Free memory and free storage, in MB, go to lists 22 and 23 of the current message; both
         * new lists are stored with presence -1.
         */
        @Override
        @Subscribe
        public void onMemoryReport(MemoryReport event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase current = reporter.getCurrentStats();
            List list = (List) current.get(22);
            AbstractList memoryLeft;
            if (list != null && !list.isEmpty()) {
                memoryLeft = current.new ListView<>(22, list);
            } else {
                ArrayList created = new ArrayList<>();
                current.set(22, -1, created);
                memoryLeft = current.new ListView<>(22, created);
            }
            memoryLeft.add(Long.valueOf(event.memoryLeftMb));
            RecordBase current1 = reporter.getCurrentStats();
            List list1 = (List) current1.get(23);
            AbstractList storageLeft;
            if (list1 != null && !list1.isEmpty()) {
                storageLeft = current1.new ListView<>(23, list1);
            } else {
                ArrayList created = new ArrayList<>();
                current1.set(23, -1, created);
                storageLeft = current1.new ListView<>(23, created);
            }
            storageLeft.add(Long.valueOf(event.storageLeftMb));
        }

        @Override
        @Subscribe
        public void onSettingsMainOpened(SettingsMainOpened event) {
            AvroStatsReporter.getSettingsStats(AvroStatsReporter.this).increment(0);
        }

        @Override
        @Subscribe
        public void onVideoLiked(VideoLiked event) {
            AvroStatsReporter.this.getTimingStats().increment(74);
        }

        @Override
        @Subscribe
        public void onBookmarkOpened(BookmarkOpened event) {
            AvroStatsReporter.this.getTimingStats().increment(21);
        }

        @Override
        @Subscribe
        public void onHistoryOpened(HistoryOpened event) {
            AvroStatsReporter.this.getTimingStats().increment(41);
        }

        @Override
        @Subscribe
        public void onVideoCommented(VideoCommented event) {
            AvroStatsReporter.this.getTimingStats().increment(75);
        }

        @Override
        @Subscribe
        public void onDownloadsOpened(Downloads.Opened event) {
            AvroStatsReporter.this.getTimingStats().increment(19);
        }

        @Override
        @Subscribe
        public void onHistoryCleared(HistoryCleared event) {
            AvroStatsReporter.this.getTimingStats().increment(42);
        }

        /**
         * Appends each entry's value to the list under its key in map field 21, so a key reported
         * twice gets two values.
         */
        @Override
        @Subscribe
        public void onPushStatsReport(PushStatsReport report) {
            RecordBase current = AvroStatsReporter.this.getCurrentStats();
            Map map = (Map) current.get(21);
            RecordBase.MapView byKey;
            if (map != null && !map.isEmpty()) {
                byKey = current.new MapView<>(21, map);
            } else {
                HashMap created = new HashMap<>();
                current.set(21, -1, created);
                byKey = current.new MapView<>(21, created);
            }
            for (PushStatsReport.Entry entry : report.entries) {
                List list = (List) byKey.get(entry.key);
                if (list == null) {
                    list = new ArrayList<>();
                    byKey.put(entry.key, list);
                }
                list.add(Long.valueOf(entry.value));
            }
        }

        @Override
        @Subscribe
        public void onDataSavingsOpened(DataSavingsOpened event) {
            AvroStatsReporter.this.getTimingStats().increment(1);
        }

        @Override
        @Subscribe
        public void onSettingsPrivacyOpened(SettingsPrivacyOpened event) {
            AvroStatsReporter.getSettingsStats(AvroStatsReporter.this).increment(2);
        }

        /**
         * Appends the applied theme name to click list field 26.
         */
        @Override
        @Subscribe
        public void onThemeApplied(Themes.Applied event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase record = new ThemeRecord();
            reporter.builder.attach(record);
            String theme = event.theme;
            record.set(0, theme == null ? 0 : 1, theme);
            RecordBase clickStats = reporter.getClickStats();
            List list = (List) clickStats.get(26);
            AbstractList themes;
            if (list != null && !list.isEmpty()) {
                themes = clickStats.new ListView<>(26, list);
            } else {
                ArrayList created = new ArrayList<>();
                clickStats.set(26, 1, created);
                themes = clickStats.new ListView<>(26, created);
            }
            themes.add(record);
        }

        @Override
        @Subscribe
        public void onAdVideoPlayed(AdVideoPlayed event) {
            StatsMessageBuilder builder = AvroStatsReporter.this.builder;
            builder.attach(new AdVideoRecord());
            throw null;
        }

        @Override
        @Subscribe
        public void onHistoryItemDeleted(HistoryItemDeleted event) {
            AvroStatsReporter.this.getTimingStats().increment(44);
        }

        @Override
        @Subscribe
        public void onNightModeActivated(NightModeController.Activated event) {
            AvroStatsReporter.this.getTimingStats().increment(66);
        }

        /**
         * Appends a log record with source, current time, process id and message to diagnostics
         * list field 0.
         */
        @Override
        @Subscribe
        public void onLogMessage(LogMessageEvent event) {
            AvroStatsReporter reporter = AvroStatsReporter.this;
            RecordBase xnLogMessage = new LogMessageRecord();
            reporter.builder.attach(xnLogMessage);
            xnLogMessage.set(1, 1, event.source);
            xnLogMessage.setLong(2, 1, System.currentTimeMillis());
            xnLogMessage.setInt(0, 1, android.os.Process.myPid());
            String message = event.message;
            xnLogMessage.set(3, message == null ? 0 : 1, message);
            RecordBase current = reporter.getCurrentStats();
            RecordBase diagnostics = (DiagnosticsRecord) current.get(42);
            if (diagnostics == null) {
                DiagnosticsRecord created = new DiagnosticsRecord();
                reporter.builder.attach(created);
                current.set(42, 1, created);
                diagnostics = (DiagnosticsRecord) current.get(42);
            }
            List list = (List) diagnostics.get(0);
            AbstractList eventList;
            if (list != null && !list.isEmpty()) {
                eventList = diagnostics.new ListView<>(0, list);
            } else {
                ArrayList created = new ArrayList<>();
                diagnostics.set(0, 1, created);
                eventList = diagnostics.new ListView<>(0, created);
            }
            eventList.add(xnLogMessage);
        }

        @Override
        @Subscribe
        public void onHistorySearched(HistorySearched event) {
            AvroStatsReporter.this.getTimingStats().increment(43);
        }

        /**
         * The newest added tab becomes the active tab, whichever tab was active before.
         */
        @Override
        @Subscribe
        public void onTabAdded(@NonNull TabAdded event) {
            activeTab = new WeakReference<>(event.tab);
        }

        /**
         * With no tab and 0 bytes, recordDataSaved lists nothing and adds 0 to field 16, creating
         * the timing record if it is missing.
         */
        @Override
        @Subscribe
        public void onWebViewDataTransferred(WebViewEvents.DataTransferred event) {
            recordDataSaved(null, 0);
        }

        @Override
        @Subscribe
        public void onFeedPullRefreshed(FeedPullRefreshed event) {
            AvroStatsReporter.this.getTimingStats().increment(46);
        }

        /**
         * Counts a stream only on its first load, with both stream and type present. Type ordinals
         * 0, 1, 5, 7, 10, 13 and 14 map to TRENDING, SPORTS, VOTE, LIVE, QUATTRO, PERSONAL_SOURCE
         * and INTEREST; others are dropped. The record goes to click list field 29.
         */
        @Override
        @Subscribe
        public void onStreamLoaded(@NonNull StreamLoaded event) {
            if (event.stream != null) {
                NewsStreams.Type streamType = event.streamType;
                if (streamType != null && event.firstLoad) {
                    AvroStatsReporter reporter = AvroStatsReporter.this;
                    RecordBase streams = new StreamRecord();
                    reporter.builder.attach(streams);
                    int ordinal = streamType.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 5) {
                                if (ordinal != 7) {
                                    if (ordinal != 10) {
                                        if (ordinal != 13) {
                                            if (ordinal != 14) {
                                                return;
                                            }
                                            streams.set(0, 1, StreamType.INTEREST);
                                        } else {
                                            streams.set(0, 1, StreamType.PERSONAL_SOURCE);
                                        }
                                    } else {
                                        streams.set(0, 1, StreamType.QUATTRO);
                                    }
                                } else {
                                    streams.set(0, 1, StreamType.LIVE);
                                }
                            } else {
                                streams.set(0, 1, StreamType.VOTE);
                            }
                        } else {
                            streams.set(0, 1, StreamType.SPORTS);
                        }
                    } else {
                        streams.set(0, 1, StreamType.TRENDING);
                    }
                    RecordBase clickStats = reporter.getClickStats();
                    List list = (List) clickStats.get(29);
                    AbstractList streamList;
                    if (list != null && !list.isEmpty()) {
                        streamList = clickStats.new ListView<>(29, list);
                    } else {
                        ArrayList created = new ArrayList<>();
                        clickStats.set(29, 1, created);
                        streamList = clickStats.new ListView<>(29, created);
                    }
                    streamList.add(streams);
                }
            }
        }
    }

    /**
     * Second subscriber, registered with EventDispatcher2 in the constructor, for start page
     * toggles, session starts and publisher follows.
     */
    public final class LoadEventListener {
        /**
         * Turning the start page mode on raises counter 102, turning it off counter 101.
         */
        @Subscribe
        public void onStartPageModeToggled(StartPageEvents.ModeToggled event) {
            AvroStatsReporter.this.getTimingStats().increment(event.enabled ? 102 : 101);
        }

        @Subscribe
        public void onSessionStarted(SessionStarted event) {
            // BrowserEventListener also handles this event type. This handler stamps the last
            // active time that buildPendingReport checks against its six-hour window, then
            // schedules the upload alarm.
            AvroStatsReporter.this.getStatsStore().put(System.currentTimeMillis(), "OspLastActiveTime");
            AvroStatsReporter.scheduleUploadAlarm();
        }

        @Subscribe
        public void onPublisherFollowed(@NonNull PublisherFollowed event) {
            // Appends the follow time to list field 1 of the publisher's record.
            RecordBase userStats = AvroStatsReporter.getUserStats(AvroStatsReporter.this, event.publisher);
            List list = (List) userStats.get(1);
            AbstractList followTimes;
            if (list != null && !list.isEmpty()) {
                followTimes = userStats.new ListView<>(1, list);
            } else {
                ArrayList created = new ArrayList<>();
                userStats.set(1, 1, created);
                followTimes = userStats.new ListView<>(1, created);
            }
            followTimes.add(Long.valueOf(System.currentTimeMillis()));
        }

        @Subscribe
        public void onPublisherUnfollowed(@NonNull PublisherUnfollowed event) {
            // An unfollow only raises counter 2 of the publisher's record.
            AvroStatsReporter.getUserStats(AvroStatsReporter.this, event.publisher).increment(2);
        }
    }

    /**
     * Result of buildPendingReport: the message being uploaded, whether the upload is urgent, and
     * whether the user counts as returning.
     */
    public static final class PendingReport {
        public final boolean urgent;
        @NonNull
        public final ProfileData message;
        public final boolean returningUser;

        public PendingReport(boolean urgent, ProfileData message) {
            this.urgent = urgent;
            this.message = message;
            // returningUser is true only when record 5 of the message has a true field 0, which
            // fillSessionStats sets from the six-hour activity check; a missing record or field
            // gives false.
            MergeableConfig clientInfo = (MergeableConfig) message.get(5);
            boolean userWasNotBrandNew = false;
            if (clientInfo != null) {
                Boolean flag = (Boolean) ((MergeableConfig) message.get(5)).get(0);
                if (flag != null ? flag.booleanValue() : false) {
                    userWasNotBrandNew = true;
                }
            }
            returningUser = userWasNotBrandNew;
        }
    }
}
