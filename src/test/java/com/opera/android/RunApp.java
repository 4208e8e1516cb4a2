package com.opera.android;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.opera.android.consent.ConsentManager;
import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;
import com.opera.android.startup.NewsStartActivity;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import standin.StandIns;
import unnamed.AppSettings;

/**
 * The start command (README, "Start the app"): starts the app from its launcher against the stand-in servers of
 * stubs/standin, as a user on a phone, and takes the steps of `-Drun.steps` (`tap:TEXT;type:TEXT;scroll:TEXT;back;link:URI;install:PACKAGE;wait:N;allow`),
 * and those of what the phone starts (`push:FILE;notification:TEXT;later:DURATION;power;unlock;query:URI;page-link:URI`) and `pull`.
 * After the start and after each step it writes the screen (PNG) and its view tree (text) into target/run/.
 * Not a test: surefire's patterns don't pick it up, and it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// WorkManager (androidx.work) is instrumented so that it reads the phone's clock, which later: moves, as on a phone
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = {RunApp.Jobs.class, RunApp.Archives.class}, instrumentedPackages = "androidx.work")
public class RunApp {
    private final File out = new File(System.getProperty("basedir", "."), "target/run");
    /** The app's activities, the shown one last. */
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private final List<String> outside = new ArrayList<>();
    /** The address each web view was last reported to have loaded. */
    private final Map<View, String> loaded = new WeakHashMap<>();
    /** Each activity started for a result: its starter, the fragment's who (or null) and the request code. */
    private final Map<ActivityController<? extends Activity>, Object[]> requests = new WeakHashMap<>();
    private int shot;
    private StandIns servers;

    @Test
    public void run() throws Exception {
        out.mkdirs();
        for (File old : out.listFiles()) {
            old.delete();
        }
        servers = new StandIns(new File(System.getProperty("run.data", "stubs/standin/data")));
        servers.start();
        // the ad server's address, which the app's code doesn't name
        unnamed.AdRequestExecutor.serverUrl = "https://" + StandIns.ADS_HOST + "/";
        hostSetup();
        if (!"fresh".equals(System.getProperty("run.install"))) {
            returningUser();
        } else {
            // a fresh install on Android 13 and later may not post notifications until the user allows it
            shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                    .setNotificationsEnabled(false);
        }
        open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), NewsStartActivity.class));
        settle(5);
        record("start", null);
        for (String step : System.getProperty("run.steps", "").split(";")) {
            if (!step.isBlank()) {
                String error = null;
                try {
                    take(step.trim());
                } catch (IllegalStateException | IllegalArgumentException e) {
                    error = e.getMessage();
                }
                record(step.trim(), error);
            }
        }
        servers.stop();
    }

    /**
     * What the app's host gives it on a device: its manifest's providers, Firebase and Facebook started with placeholder
     * ids, Android's https connections, and a phone's apps and Google account.
     */
    private static void hostSetup() {
        Application app = RuntimeEnvironment.getApplication();
        FacebookTestSetup.start();
        FacebookTestSetup.androidHttps();
        phone(app);
        storePages(app);
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:0:android:0").setApiKey("0").setProjectId("0").build());
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(NewsfeedContentProvider.class, "com.news.app.global.es.newsfeed");
    }

    /**
     * A phone's apps that the app looks for: Google Play services and the Play Store (`PlayServices`), and the Facebook
     * app; and the Google account the phone is signed in with.
     */
    public static void phone(Application app) {
        PlayServices.install(app);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.facebook.katana";
        info.versionCode = 250000000;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Facebook";
        info.signatures = new Signature[] {new Signature("01")};
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(AccountManager.get(app)).addAccount(new Account("maya.santos@mail.example", "com.google"));
        storage();
        // a phone's memory (Robolectric's device has a low-end one)
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(256);
    }

    /** The Play Store's app page answers market://details links, as on a phone with the store (the profile's Rate us row). */
    private static void storePages(Application app) {
        ComponentName details = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(details);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(details, filter);
    }

    /**
     * The phone's storage is mounted, with its photo and video: `sdcard` in the host's temporary folder (the app's file browser lists the host's
     * folders from "/"), with the photo in `Pictures` and the video in `Movies`. The app's own external files stay in
     * Robolectric's folder of the run. Robolectric's decoder reads no video, so it is given the video's first frame and
     * length, as a device's reads them; the video itself is a five-second tone (a WAV, as the clips stand-in's videos),
     * which the player reads without a decoder.
     */
    private static void storage() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File sdcard = new File(System.getProperty("java.io.tmpdir"), "sdcard");
        File photo = new File(sdcard, "Pictures/IMG_20261216_101500.jpg");
        File video = new File(sdcard, "Movies/VID_20261216_101800.mp4");
        photo.getParentFile().mkdirs();
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            solid(240, 180, Color.rgb(30, 110, 200)).compress(Bitmap.CompressFormat.JPEG, 90, out);
            java.nio.file.Files.write(video.toPath(), standin.Media.tone(5).getBody().readByteArray());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("the phone's storage can't be written: " + sdcard, e);
        }
        org.robolectric.shadows.util.DataSource source = org.robolectric.shadows.util.DataSource.toDataSource(video.getAbsolutePath());
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(source, 0, solid(320, 180, Color.rgb(40, 150, 60)));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
    }

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** A user who went through onboarding before, as onboarding stores it: the terms accepted, the consent form seen, */
    private static void returningUser() throws InterruptedException {
        AppSettings.getSettings().setInt("eula_accepted", 1);
        ConsentManager.cmpPrefs.edit().putBoolean("consent_form_onboarding_shown", true).commit();
        // and the football tab's onboarding, with the data folder's matches of today followed
        RuntimeEnvironment.getApplication().getSharedPreferences("apex_football_datastore", 0).edit()
                .putBoolean("onboarding_completed", true).commit();
        followMatches();
    }

    /**
     * The matches of the data folder's `football.json` (`followed_matches`: teams, tournament, status and today's
     * kick-off time), followed as a tap on a match's follow button follows one: stored by the app's football service.
     */
    private static void followMatches() throws InterruptedException {
        List<com.opera.android.apexfootball.model.Match> matches = new ArrayList<>();
        try {
            org.json.JSONArray rows = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(
                    new File(System.getProperty("run.data", "stubs/standin/data"), "football.json").toPath()), "UTF-8"))
                    .getJSONArray("followed_matches");
            java.util.Calendar day = java.util.Calendar.getInstance();
            for (int i = 0; i < rows.length(); i++) {
                org.json.JSONObject row = rows.getJSONObject(i);
                String[] time = row.getString("kick_off").split(":");
                day.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
                day.set(java.util.Calendar.MINUTE, Integer.parseInt(time[1]));
                org.json.JSONObject tournament = row.getJSONObject("tournament");
                matches.add(new com.opera.android.apexfootball.model.Match(row.getLong("id"),
                        unnamed.MatchStatus.valueOf(row.optString("status", "Pending")), team(row.getJSONObject("home")),
                        team(row.getJSONObject("away")), day.getTimeInMillis() / 1000,
                        new com.opera.android.apexfootball.model.MatchSpecificInfo(false, null, null, null, null, null),
                        new com.opera.android.apexfootball.model.Tournament(tournament.getLong("id"), tournament.getString("name"),
                                null, null, null, true, false, null), null, false, null));
            }
        } catch (java.io.IOException | org.json.JSONException e) {
            throw new IllegalStateException("the data folder's football.json can't be read", e);
        }
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, done) -> {
            for (com.opera.android.apexfootball.model.Match match : matches) {
                unnamed.MatchActionsViewModel.Companion.follow(scope, match, true);
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    private static com.opera.android.apexfootball.model.Team team(org.json.JSONObject team) throws org.json.JSONException {
        return new com.opera.android.apexfootball.model.Team(team.getLong("id"), team.getString("name"), null, null, null, true,
                null, false);
    }

    private void take(String step) throws Exception {
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (step.contains(":") ? step.substring(0, step.indexOf(':')) : step) {
            case "tap":
                tap(arg);
                break;
            case "type":
                type(arg);
                break;
            case "back":
                key(KeyEvent.KEYCODE_BACK);
                break;
            case "link":
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setClass(RuntimeEnvironment.getApplication(), NewsStartActivity.class));
                break;
            case "install":
                install(arg);
                break;
            case "wait":
                settle(Integer.parseInt(arg));
                return;
            case "allow":
                allow();
                break;
            case "scroll":
                scroll(arg);
                break;
            case "pull":
                pull();
                break;
            case "push":
                push(arg);
                break;
            case "notification":
                notification(arg);
                break;
            case "later":
                later(arg);
                break;
            case "power":
                power();
                break;
            case "unlock":
                unlock();
                break;
            case "query":
                query(arg);
                break;
            case "page-link":
                pageLink(arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step + " (tap:TEXT, type:TEXT, scroll[:TEXT], pull, back, link:URI, install:PACKAGE,"
                        + " wait:N, allow, push:[hms:|mipush:]FILE, notification:TEXT, later:DURATION, power, unlock, query:URI, page-link:URI)");
        }
        settle(3);
    }

    /** The user installs an app from the store: the phone has it, and tells the apps that listen that it was added. */
    private static void install(String name) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + name)));
    }

    /** The system's permission dialog: the user allows what the top activity asked for last. */
    private void allow() {
        Activity activity = activities.peekLast().get();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = null;
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next;
                (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                asked = next;
            }
        }
        if (asked == null) {
            throw new IllegalStateException("no permission was asked for");
        }
        String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        activity.onRequestPermissionsResult(asked.requestCode, names, new int[names.length]);
    }

    /** Runs the app for that many seconds of its clock, while the servers answer, following the activities it starts. */
    private void settle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 5; i++) {
            Thread.sleep(40);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            follow();
            for (View root : windows()) {
                loadPages(root);
            }
        }
    }

    /** Robolectric's web view loads nothing: each address given to a shown one is reported loaded, as a device's web view would. */
    private void loadPages(View view) {
        if (view instanceof WebView && view.isShown()) {
            ShadowWebView web = shadowOf((WebView) view);
            String url = web.getLastLoadedUrl();
            if (url != null && !url.equals(loaded.get(view)) && web.getWebViewClient() != null) {
                loaded.put(view, url);
                web.pushEntryToHistory(url);
                web.getWebViewClient().doUpdateVisitedHistory((WebView) view, url, false);
                // the page's start, progress and end, as a device's web view tells them
                web.getWebViewClient().onPageStarted((WebView) view, url, null);
                if (web.getWebChromeClient() != null) {
                    web.getWebChromeClient().onProgressChanged((WebView) view, 100);
                }
                web.getWebViewClient().onPageFinished((WebView) view, url);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            loadPages(((ViewGroup) view).getChildAt(i));
        }
    }

    // ---- activities, as the system runs them

    /** Starts the activities the app asked for, and closes the finished ones, showing the one under them again. */
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            open(next);
        }
        ActivityController<? extends Activity> top = activities.peekLast();
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            if (controller.get().isFinishing()) {
                activities.remove(controller);
                destroy(controller);
                answer(controller);
            }
        }
        if (top != activities.peekLast() && !activities.isEmpty()) {
            show(activities.peekLast());
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo resolved = intent.getComponent() == null ? pm.resolveActivity(intent, 0) : null;
        ComponentName target = intent.getComponent() != null ? intent.getComponent()
                : resolved != null ? new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name) : null;
        Class<? extends Activity> type;
        ActivityInfo info;
        try {
            type = (Class<? extends Activity>) Class.forName(target.getClassName());
            info = pm.getActivityInfo(target, 0);
        } catch (Exception notOurs) {
            Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            outside.add(intent.toUri(0) + (chosen != null ? " of " + chosen.toUri(0) : ""));
            return;
        }
        Object[] request = request(intent);
        intent.setComponent(target);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!activities.isEmpty()) {
                close(activities.removeLast());
            }
        }
        ActivityController<? extends Activity> running = running(type);
        boolean reuse = running != null && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || (intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0
                && activities.peekLast() == running);
        if (reuse) {
            while (activities.peekLast() != running) {
                close(activities.removeLast());
            }
            running.newIntent(intent);
            if (running.get().isFinishing()) {
                return;
            }
            show(running);
            return;
        }
        ActivityController<? extends Activity> starter = activities.peekLast();
        if (starter != null) {
            cover(starter);
        }
        activities.addLast(Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true));
        if (starter != null && request != null && (Integer) request[1] >= 0) {
            requests.put(activities.peekLast(), new Object[] {starter, request[0], request[1]});
        }
    }

    /** The fragment's who (or null) and the request code the app started the activity with (-1 without a result). */
    private static Object[] request(Intent intent) {
        Object instrumentation = shadowOf(ShadowInstrumentation.getInstrumentation());
        try {
            Object asked = ReflectionHelpers.callInstanceMethod(instrumentation, "getTargetAndRequestCodeForIntent",
                    ReflectionHelpers.ClassParameter.from(Intent.class, intent));
            return new Object[] {ReflectionHelpers.getField(asked, "target"), ReflectionHelpers.getField(asked, "requestCode")};
        } catch (RuntimeException notLogged) {
            return null;
        }
    }

    /** A finished activity started for a result hands its result to the activity that started it, as the system does. */
    @SuppressWarnings("unchecked")
    private void answer(ActivityController<? extends Activity> finished) {
        Object[] request = requests.remove(finished);
        if (request != null) {
            Activity starter = ((ActivityController<? extends Activity>) request[0]).get();
            if (!starter.isFinishing()) {
                shadowOf(starter).internalCallDispatchActivityResult((String) request[1], (Integer) request[2],
                        shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
            }
        }
    }

    private ActivityController<? extends Activity> running(Class<? extends Activity> type) {
        for (ActivityController<? extends Activity> controller : activities) {
            if (controller.get().getClass() == type && !controller.get().isFinishing()) {
                return controller;
            }
        }
        return null;
    }

    private static void close(ActivityController<? extends Activity> controller) {
        controller.get().finish();
        destroy(controller);
    }

    private static Lifecycle.State state(ActivityController<? extends Activity> controller) {
        return ((LifecycleOwner) controller.get()).getLifecycle().getCurrentState();
    }

    /** Another activity shows over it. */
    private static void cover(ActivityController<? extends Activity> controller) {
        if (state(controller) == Lifecycle.State.RESUMED) {
            controller.windowFocusChanged(false).pause();
        }
        if (state(controller) == Lifecycle.State.STARTED) {
            controller.stop();
        }
    }

    private static void show(ActivityController<? extends Activity> controller) {
        if (state(controller) == Lifecycle.State.CREATED) {
            controller.restart();
        }
        if (state(controller) == Lifecycle.State.STARTED) {
            // the window manager gives the top activity's window focus
            controller.resume().windowFocusChanged(true);
        }
    }

    private static void destroy(ActivityController<? extends Activity> controller) {
        if (state(controller) != Lifecycle.State.DESTROYED) {
            cover(controller);
            controller.destroy();
        }
    }

    // ---- the screen: the windows over the shown activity, the last on top

    @SuppressWarnings("unchecked")
    private List<View> windows() {
        List<View> all = new ArrayList<>((List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"));
        View decor = activities.isEmpty() ? null : activities.peekLast().get().getWindow().getDecorView();
        int from = all.indexOf(decor);
        List<View> shown = new ArrayList<>();
        for (View root : all.subList(Math.max(from, 0), all.size())) {
            if (root.getVisibility() == View.VISIBLE && root.isAttachedToWindow() && root.getWidth() > 0) {
                shown.add(root);
            }
        }
        return shown;
    }

    private static int flags(View root) {
        return root.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) root.getLayoutParams()).flags : 0;
    }

    /**
     * A finger's touch at the centre of the shown view with that text (or description, or an empty field's hint), to the
     * window that takes it there. The views on top are searched first (top window, then last child first), as a finger
     * touches what is on top.
     */
    private void tap(String text) throws InterruptedException {
        List<View> windows = windows();
        View view = null;
        for (int i = windows.size() - 1; i >= 0 && view == null; i--) {
            view = find(windows.get(i), text);
        }
        if (view == null) {
            throw new IllegalStateException("no shown view with the text \"" + text + "\" (see the last dump in " + out + ")");
        }
        Rect seen = new Rect();
        view.getGlobalVisibleRect(seen);
        int[] at = new int[2];
        view.getRootView().getLocationOnScreen(at);
        float x = at[0] + seen.exactCenterX();
        float y = at[1] + seen.exactCenterY();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            int flags = flags(root);
            root.getLocationOnScreen(at);
            boolean inside = x >= at[0] && y >= at[1] && x < at[0] + root.getWidth() && y < at[1] + root.getHeight();
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (inside || modal)) {
                long down = SystemClock.uptimeMillis();
                // The finger lifts before the main looper runs anything else, as a device hands a tap's input events first:
                // Robolectric's shared clock can jump while the looper idles (after a phone log-in, 1.8 s in an 80 ms idle),
                // past the long-press time-out, which turned the tap into a long press.
                touch(root, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0));
                touch(root, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - at[0], y - at[1], 0));
                return;
            }
        }
    }

    /**
     * A finger's slow swipe up over the middle of the screen, by a third of its height (without TEXT, once); with TEXT,
     * repeated until a view with that text shows, while the list under the finger can scroll on.
     */
    private void scroll(String text) throws InterruptedException {
        DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        float x = screen.widthPixels / 2f;
        float from = screen.heightPixels * 2 / 3f;
        for (int swipes = 0; !text.isEmpty() && !shown(text); swipes++) {
            List<View> windows = windows();
            View root = windows.get(windows.size() - 1);
            if (swipes == 100 || !scrollsOn(root, (int) x, (int) from)) {
                throw new IllegalStateException("no shown view with the text \"" + text + "\" and nothing scrolls on (see the last dump in " + out + ")");
            }
            swipe(root, x, from, from - screen.heightPixels / 3f);
            settle(1);
        }
        if (text.isEmpty()) {
            List<View> windows = windows();
            swipe(windows.get(windows.size() - 1), x, from, from - screen.heightPixels / 3f);
        }
    }

    private boolean shown(String text) {
        for (View root : windows()) {
            if (find(root, text) != null) {
                return true;
            }
        }
        return false;
    }

    /** Whether a shown view under that point of the window can scroll further down its content. */
    private static boolean scrollsOn(View view, int x, int y) {
        Rect seen = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(seen) || !seen.contains(x, y)) {
            return false;
        }
        if (view.canScrollVertically(1)) {
            return true;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            if (scrollsOn(((ViewGroup) view).getChildAt(i), x, y)) {
                return true;
            }
        }
        return false;
    }

    /** Down, ten moves 16 ms apart, a rest (so the list doesn't fling on), up. */
    private static void swipe(View root, float x, float from, float to) {
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        x -= at[0];
        from -= at[1];
        to -= at[1];
        long down = SystemClock.uptimeMillis();
        touch(root, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            touch(root, MotionEvent.obtain(down, down + 16 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        touch(root, MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_MOVE, x, to, 0));
        touch(root, MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, x, to, 0));
    }

    private static void touch(View root, MotionEvent event) {
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    private static View find(View view, String text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || ((TextView) view).length() == 0 && ((TextView) view).getHint() != null && text.contentEquals(((TextView) view).getHint()))
                || view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) {
            return view;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The window that takes keys: the top one that can have focus. */
    private View keyWindow() {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if ((flags(windows.get(i)) & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                return windows.get(i);
            }
        }
        throw new IllegalStateException("no window takes keys");
    }

    private void key(int code) {
        View root = keyWindow();
        long down = SystemClock.uptimeMillis();
        root.dispatchKeyEvent(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, code, 0));
        root.dispatchKeyEvent(new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0));
    }

    /** Text typed into the focused field, as a keyboard commits it. */
    private void type(String text) {
        View focused = keyWindow().findFocus();
        InputConnection input = focused == null ? null : focused.onCreateInputConnection(new EditorInfo());
        if (input == null) {
            throw new IllegalStateException("no focused field takes text: " + focused);
        }
        input.commitText(text, 1);
    }

    // ---- what the phone starts: pushes, the notification shade, the clock, the charger, other apps, links in pages

    /** What the phone did for the last step, for the dump: the rows another app read, the syncs, the links the app took. */
    private final List<String> happened = new ArrayList<>();
    /** The syncs of each account and authority that the sync manager has run. */
    private final Map<String, Integer> synced = new java.util.HashMap<>();
    private int startIds;

    /**
     * The data message of a file under the data folder, handed over as that channel's push host does: FCM's (Play
     * services) broadcasts it to the app's receiver, which hands it to the manifest's messaging service; HMS starts the
     * manifest's messaging service with it; MiPush broadcasts it to the manifest's receiver as a pass-through message.
     * Each key of the file is a key of the message; a value that is not a string is sent as its JSON text.
     */
    private void push(String arg) throws Exception {
        String channel = arg.startsWith("hms:") || arg.startsWith("mipush:") ? arg.substring(0, arg.indexOf(':')) : "fcm";
        File file = new File(System.getProperty("run.data", "stubs/standin/data"), channel.equals("fcm") ? arg : arg.substring(channel.length() + 1));
        org.json.JSONObject message = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent();
        for (java.util.Iterator<String> keys = message.keys(); keys.hasNext(); ) {
            String key = keys.next();
            intent.putExtra(key, String.valueOf(message.get(key)));
        }
        if (channel.equals("hms")) {
            intent.setAction("com.huawei.push.action.MESSAGING_EVENT").setPackage(app.getPackageName()).putExtra("message_type", "received_message");
            startService(intent);
        } else if (channel.equals("mipush")) {
            Intent received = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                    .putExtra("mipush_payload", new com.xiaomi.mipush.sdk.MiPushMessage(message.toString(), com.xiaomi.mipush.sdk.MiPushMessage.TYPE_PASS_THROUGH));
            app.sendBroadcast(received);
        } else {
            // the sender the app registered with (its Firebase project's), as FCM stamps each message
            String sender = app.getString(R.string.gcm_defaultSenderId);
            intent.setAction("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                    .putExtra("from", sender).putExtra("google.c.sender.id", sender).putExtra("google.message_id", "0:" + SystemClock.elapsedRealtime());
            // the receiver binds the messaging service, which the system creates and binds
            Intent bind = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
            android.app.Service service = service(bind).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(service, service.getClass()), service.onBind(bind));
            app.sendBroadcast(intent);
        }
        settle(1);
        due();
    }

    /** The manifest's service that takes the intent, made by the system for it. */
    @SuppressWarnings("unchecked")
    private static org.robolectric.android.controller.ServiceController<? extends android.app.Service> service(Intent intent) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName name = intent.getComponent();
        if (name == null) {
            ResolveInfo resolved = pm.resolveService(intent, 0);
            if (resolved == null) {
                throw new IllegalStateException("no service of the manifest takes " + intent);
            }
            name = new ComponentName(resolved.serviceInfo.packageName, resolved.serviceInfo.name);
        } else {
            pm.getServiceInfo(name, 0);
        }
        return Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(name.getClassName()), intent);
    }

    /** The system starts the services the app (or a sent pending intent) asked it to start. */
    private void startServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            startService(next);
        }
    }

    private void startService(Intent intent) throws Exception {
        String other = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        if (other != null && !other.equals(RuntimeEnvironment.getApplication().getPackageName())) {
            outside.add(intent.toUri(0));
            return;
        }
        try {
            service(intent).create().startCommand(0, ++startIds);
        } catch (android.content.pm.PackageManager.NameNotFoundException | IllegalStateException notDeclared) {
            outside.add("service not in the manifest: " + intent.toUri(0));
        }
    }

    /** The notifications in the shade. */
    private static android.service.notification.StatusBarNotification[] shade() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
    }

    /** The user taps the notification with that title or text in the shade: its content intent is sent, and it goes if it cancels itself. */
    private void notification(String text) throws Exception {
        for (android.service.notification.StatusBarNotification shown : shade()) {
            android.os.Bundle extras = shown.getNotification().extras;
            if (text.equals(String.valueOf(extras.getCharSequence(android.app.Notification.EXTRA_TITLE)))
                    || text.equals(String.valueOf(extras.getCharSequence(android.app.Notification.EXTRA_TEXT)))) {
                if (shown.getNotification().contentIntent == null) {
                    throw new IllegalStateException("the notification \"" + text + "\" opens nothing");
                }
                shown.getNotification().contentIntent.send();
                if ((shown.getNotification().flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
                    ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                            .cancel(shown.getTag(), shown.getId());
                }
                settle(1);
                startServices();
                return;
            }
        }
        throw new IllegalStateException("no notification with the title or text \"" + text + "\"");
    }

    /**
     * The phone's clock moves on by DURATION (`90s`, `10m`, `4h`, `2d`); what falls due on the way runs in order, as the
     * phone runs it: the alarms (AlarmManager), then the scheduled jobs (JobScheduler).
     */
    private void later(String duration) throws Exception {
        java.util.regex.Matcher parts = java.util.regex.Pattern.compile("(\\d+)([smhd])").matcher(duration);
        if (!parts.matches()) {
            throw new IllegalArgumentException("later:DURATION takes a number and s, m, h or d: " + duration);
        }
        long end = SystemClock.elapsedRealtime() + TimeUnit.SECONDS.toMillis(Long.parseLong(parts.group(1)))
                * Map.of("s", 1, "m", 60, "h", 3600, "d", 86400).get(parts.group(2));
        for (long next, rounds = 0; (next = Math.min(nextAlarm(), nextJob())) <= end && rounds < 100; rounds++) {
            if (next > SystemClock.elapsedRealtime()) {
                ShadowLooper.idleMainLooper(next - SystemClock.elapsedRealtime(), TimeUnit.MILLISECONDS);
            }
            due();
        }
        ShadowLooper.idleMainLooper(Math.max(0, end - SystemClock.elapsedRealtime()), TimeUnit.MILLISECONDS);
    }

    private static android.app.AlarmManager alarms() {
        return (android.app.AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    /** When an alarm is due, on the elapsed-time clock. */
    private static long dueAt(org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm) {
        boolean wall = alarm.getType() == android.app.AlarmManager.RTC || alarm.getType() == android.app.AlarmManager.RTC_WAKEUP;
        return alarm.getTriggerAtMs() - (wall ? System.currentTimeMillis() - SystemClock.elapsedRealtime() : 0);
    }

    private static long nextAlarm() {
        long next = Long.MAX_VALUE;
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
            next = Math.min(next, dueAt(alarm));
        }
        return next;
    }

    private static long nextJob() {
        long next = Long.MAX_VALUE;
        for (android.app.job.JobInfo job : jobs().getAllPendingJobs()) {
            if (!job.isRequireCharging() || charging) {
                next = Math.min(next, Jobs.dueAt(job));
            }
        }
        return next;
    }

    private static android.app.job.JobScheduler jobs() {
        return (android.app.job.JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /** Runs what is due now: the alarms (and the services they start), then the jobs, then the services those started. */
    private void due() throws Exception {
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
            if (dueAt(alarm) <= SystemClock.elapsedRealtime()) {
                happened.add("alarm: " + (alarm.operation != null ? shadowOf(alarm.operation).getSavedIntent().toUri(0) : alarm.getTag()));
                shadowOf(alarms()).fireAlarm(alarm);
                settle(1);
                startServices();
            }
        }
        settle(1);
        for (android.app.job.JobInfo job : jobs().getAllPendingJobs()) {
            if (Jobs.dueAt(job) <= SystemClock.elapsedRealtime() && (!job.isRequireCharging() || charging)) {
                runJob(job);
            }
        }
        startServices();
    }

    /**
     * The phone's job scheduler keeps each job's queued work and when it falls due (its minimum latency, or a period
     * less its flex), as the system does until it runs them.
     */
    @org.robolectric.annotation.Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class Jobs extends org.robolectric.shadows.ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final Map<Integer, Deque<android.app.job.JobWorkItem>> work = new java.util.concurrent.ConcurrentHashMap<>();
        static final Map<Integer, Long> due = new java.util.concurrent.ConcurrentHashMap<>();
        @org.robolectric.annotation.RealObject
        android.app.job.JobScheduler real;

        /** One scheduler for every namespace (WorkManager schedules in its own), so its jobs run with the rest. */
        @org.robolectric.annotation.Implementation(minSdk = 34)
        protected android.app.job.JobScheduler forNamespace(String namespace) {
            return real;
        }

        @org.robolectric.annotation.Implementation
        @Override
        public int schedule(android.app.job.JobInfo job) {
            due.put(job.getId(), SystemClock.elapsedRealtime() + (job.isPeriodic() ? job.getIntervalMillis() - job.getFlexMillis() : job.getMinLatencyMillis()));
            return super.schedule(job);
        }

        @org.robolectric.annotation.Implementation
        @Override
        public int enqueue(android.app.job.JobInfo job, android.app.job.JobWorkItem item) {
            work.computeIfAbsent(job.getId(), id -> new java.util.concurrent.ConcurrentLinkedDeque<>()).add(item);
            return super.enqueue(job, item);
        }

        static long dueAt(android.app.job.JobInfo job) {
            return due.getOrDefault(job.getId(), 0L);
        }
    }

    /** The system's side of a running job: the job takes its queued work from it, and tells it when it is done. */
    private static final class JobRun extends android.app.job.IJobCallback.Stub {
        final int id;
        volatile boolean done;
        volatile boolean again;

        JobRun(int id) {
            this.id = id;
        }

        @Override
        public void acknowledgeStartMessage(int jobId, boolean ongoing) {
            done |= !ongoing;
        }

        @Override
        public void acknowledgeStopMessage(int jobId, boolean reschedule) {
            again = reschedule;
            done = true;
        }

        @Override
        public android.app.job.JobWorkItem dequeueWork(int jobId) {
            // no more work: the system ends the job
            Deque<android.app.job.JobWorkItem> queued = Jobs.work.get(jobId);
            android.app.job.JobWorkItem next = queued == null ? null : queued.poll();
            done |= next == null;
            return next;
        }

        @Override
        public boolean completeWork(int jobId, int workId) {
            return true;
        }

        @Override
        public void jobFinished(int jobId, boolean reschedule) {
            again = reschedule;
            done = true;
        }

        @Override
        public void acknowledgeGetTransferredDownloadBytesMessage(int jobId, int workId, long bytes) {
        }

        @Override
        public void acknowledgeGetTransferredUploadBytesMessage(int jobId, int workId, long bytes) {
        }

        @Override
        public void updateEstimatedNetworkBytes(int jobId, android.app.job.JobWorkItem item, long download, long upload) {
        }

        @Override
        public void updateTransferredNetworkBytes(int jobId, android.app.job.JobWorkItem item, long download, long upload) {
        }

        @Override
        public void setNotification(int jobId, int notificationId, android.app.Notification notification, int policy) {
        }
    }

    /**
     * The system binds the job's service (declared in the manifest) and starts the job; once it is done, a one-off job
     * leaves the schedule, a periodic one falls due a period later, and one asked again after its back-off.
     */
    private void runJob(android.app.job.JobInfo job) throws Exception {
        Intent bind = new Intent().setComponent(job.getService());
        android.app.Service service;
        try {
            service = service(bind).create().get();
        } catch (PackageManager.NameNotFoundException notDeclared) {
            outside.add("job " + job.getId() + ": its service is not in the manifest: " + job.getService().getClassName());
            jobs().cancel(job.getId());
            return;
        }
        JobRun run = new JobRun(job.getId());
        android.app.job.IJobService.Stub.asInterface(service.onBind(bind)).startJob(new android.app.job.JobParameters(run, null, job.getId(),
                job.getExtras(), job.getTransientExtras(), job.getClipData(), job.getClipGrantFlags(), false, false, false, null, null, null));
        for (int i = 0; i < 150 && !run.done; i++) {
            settle(1);
            // Robolectric's job service keeps the job's jobFinished to itself instead of telling the system: it is read there
            if (service instanceof android.app.job.JobService && shadowOf((android.app.job.JobService) service).getIsJobFinished()) {
                run.jobFinished(job.getId(), shadowOf((android.app.job.JobService) service).getIsRescheduleNeeded());
            }
        }
        happened.add("job " + job.getId() + " (" + job.getService().getClassName() + "): " + (!run.done ? "still running" : run.again ? "to run again" : "done"));
        if (run.again) {
            Jobs.due.put(job.getId(), SystemClock.elapsedRealtime() + job.getInitialBackoffMillis());
        } else if (job.isPeriodic()) {
            Jobs.due.put(job.getId(), SystemClock.elapsedRealtime() + job.getIntervalMillis());
        } else if (jobs().getPendingJob(job.getId()) == job) {
            jobs().cancel(job.getId());
        }
        service.onUnbind(bind);
        service.onDestroy();
    }

    /** Whether the phone is on its charger (after the power step): jobs that need charging wait for it. */
    private static boolean charging;

    /**
     * The charger is plugged in: the battery's sticky state and ACTION_POWER_CONNECTED go out; the sync manager then runs
     * the syncs the app asked for through the manifest's sync adapter, and what needs charging falls due.
     */
    private void power() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        authenticators();
        charging = true;
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(android.os.BatteryManager.EXTRA_PLUGGED,
                android.os.BatteryManager.BATTERY_PLUGGED_AC).putExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_CHARGING));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        settle(1);
        syncs();
        due();
    }

    /** The user unlocks the phone: the system tells the apps that listen (ACTION_USER_PRESENT), and what that starts runs. */
    private void unlock() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        settle(1);
        due();
    }

    /** The account manager knows the account types of the manifest's authenticators, as the system reads them from the manifest. */
    private static void authenticators() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String type : declared("android.accounts.AccountAuthenticator", "accountType").values()) {
            shadowOf(AccountManager.get(app)).addAuthenticator(new android.accounts.AuthenticatorDescription(type, app.getPackageName(), 0, 0, 0, 0));
        }
    }

    /** An attribute of the XML that each of the manifest's services for that action names in its meta-data, by the service. */
    private static Map<ComponentName, String> declared(String action, String attribute) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Map<ComponentName, String> values = new java.util.LinkedHashMap<>();
        for (ResolveInfo service : pm.queryIntentServices(new Intent(action).setPackage(app.getPackageName()), PackageManager.GET_META_DATA)) {
            android.content.res.XmlResourceParser xml = service.serviceInfo.loadXmlMetaData(pm, action);
            while (xml.next() != org.xmlpull.v1.XmlPullParser.START_TAG) {
            }
            values.put(new ComponentName(service.serviceInfo.packageName, service.serviceInfo.name), xml.getAttributeValue("http://schemas.android.com/apk/res/android", attribute));
        }
        return values;
    }

    /** The sync manager: each sync the app asked for (ContentResolver.requestSync) of a syncable account runs once, in the manifest's sync adapter. */
    private void syncs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<ComponentName, String> types = declared("android.content.SyncAdapter", "accountType");
        for (Map.Entry<ComponentName, String> adapter : declared("android.content.SyncAdapter", "contentAuthority").entrySet()) {
            String authority = adapter.getValue();
            for (Account account : AccountManager.get(app).getAccountsByType(types.get(adapter.getKey()))) {
                org.robolectric.shadows.ShadowContentResolver.Status status = org.robolectric.shadows.ShadowContentResolver.getStatus(account, authority);
                String key = account.name + "/" + authority;
                for (int asked = status == null ? 0 : status.syncRequests; synced.getOrDefault(key, 0) < asked; synced.merge(key, 1, Integer::sum)) {
                    if (android.content.ContentResolver.getIsSyncable(account, authority) > 0) {
                        sync(new Intent("android.content.SyncAdapter").setComponent(adapter.getKey()), authority, account);
                    }
                }
            }
        }
    }

    /** The sync manager's side of a running sync: the adapter tells it the result. */
    private static final class SyncRun extends android.content.ISyncContext.Stub {
        volatile android.content.SyncResult result;

        @Override
        public void sendHeartbeat() {
        }

        @Override
        public void onFinished(android.content.SyncResult result) {
            this.result = result;
        }
    }

    private void sync(Intent bind, String authority, Account account) throws Exception {
        android.app.Service service = service(bind).create().get();
        SyncRun run = new SyncRun();
        // the sync manager is the system: an adapter starts no sync for any other caller
        org.robolectric.shadows.ShadowBinder.setCallingUid(android.os.Process.SYSTEM_UID);
        try {
            android.content.ISyncAdapter.Stub.asInterface(service.onBind(bind)).startSync(run, authority, account, new android.os.Bundle());
        } finally {
            org.robolectric.shadows.ShadowBinder.setCallingUid(android.os.Process.myUid());
        }
        for (int i = 0; i < 60 && run.result == null; i++) {
            settle(1);
        }
        happened.add("sync of " + authority + " for " + account.name + ": " + (run.result == null ? "still running" : run.result.toDebugString().isEmpty() ? "done" : run.result.toDebugString()));
    }

    /**
     * Another app reads the address through the app's content provider: a file (a type that is not a cursor's) is read
     * and listed a line a row, anything else is queried and listed a row a line; or the error.
     */
    private void query(String address) {
        // a `*` stands for any path of a file in the phone's storage (the app names some files at random): each is read
        if (address.contains("*")) {
            java.util.regex.Pattern glob = java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(address).replace("*", "\\E.*\\Q"));
            String provider = "content://" + Uri.parse(address).getAuthority();
            List<String> found = new ArrayList<>();
            // the phone's shared storage (Robolectric keeps the public folders apart from its external storage folder)
            File storage = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).getParentFile();
            try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(storage.toPath())) {
                files.map(file -> provider + file).filter(file -> glob.matcher(file).matches()).sorted().forEach(found::add);
            } catch (java.io.IOException e) {
                happened.add("read " + address + ": error " + e);
            }
            if (found.isEmpty()) {
                happened.add("read " + address + ": no file in the phone's storage (" + storage + ") matches");
            }
            for (String file : found) {
                happened.add("read " + file + ":");
                query(file);
            }
            return;
        }
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse(address);
        try {
            String type = resolver.getType(uri);
            if (type != null && !type.startsWith("vnd.android.cursor")) {
                try (java.io.InputStream in = resolver.openInputStream(uri)) {
                    // Robolectric's pipe is a file that ends where the provider's writer has got to
                    for (int i = 0; i < 200 && in.available() == 0; i++) {
                        Thread.sleep(10);
                    }
                    for (String line : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).split("\r?\n")) {
                        happened.add("read " + type + ": " + line);
                    }
                }
                return;
            }
            try (android.database.Cursor rows = resolver.query(uri, null, null, null, null)) {
                if (rows == null) {
                    happened.add("read " + address + ": no cursor");
                    return;
                }
                happened.add("read " + address + ": " + rows.getCount() + " rows of " + String.join(", ", rows.getColumnNames()));
                while (rows.moveToNext()) {
                    List<String> values = new ArrayList<>();
                    for (int i = 0; i < rows.getColumnCount(); i++) {
                        values.add(rows.getType(i) == android.database.Cursor.FIELD_TYPE_BLOB ? "(" + rows.getBlob(i).length + " bytes)" : rows.getString(i));
                    }
                    happened.add("row: " + String.join(" | ", values));
                }
            }
        } catch (Exception e) {
            happened.add("read " + address + ": error " + e);
        }
    }

    /**
     * The device's web view saving its page as a web archive (`saveWebArchive`), which Robolectric's doesn't: an MHTML
     * archive of the page the run loaded in it, its HTML as the server sends it (quoted-printable, as a device's web
     * view writes text), in the file the app names; the app is told the file's path on the main thread, or null.
     */
    @org.robolectric.annotation.Implements(WebView.class)
    public static class Archives extends ShadowWebView {
        @org.robolectric.annotation.Implementation
        protected void saveWebArchive(String basename, boolean autoname, android.webkit.ValueCallback<String> callback) {
            String saved = null;
            String url = getLastLoadedUrl();
            try {
                java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                String type = page.getContentType() == null ? "text/html" : page.getContentType();
                String html;
                try (java.io.InputStream in = page.getInputStream()) {
                    html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                }
                java.util.regex.Matcher title = java.util.regex.Pattern.compile("<title>(.*?)</title>", java.util.regex.Pattern.DOTALL).matcher(html);
                String boundary = "----MultipartBoundary--" + Long.toHexString(System.nanoTime());
                File file = autoname ? new File(basename, "page.mht") : new File(basename);
                try (PrintWriter mht = new PrintWriter(file, "UTF-8")) {
                    mht.print("From: <Saved by the web view>\r\nSnapshot-Content-Location: " + url + "\r\n"
                            + (title.find() ? "Subject: " + title.group(1) + "\r\n" : "") + "MIME-Version: 1.0\r\n"
                            + "Content-Type: multipart/related; type=\"text/html\"; boundary=\"" + boundary + "\"\r\n\r\n--" + boundary + "\r\n"
                            + "Content-Type: " + type + "\r\nContent-Transfer-Encoding: quoted-printable\r\nContent-Location: " + url + "\r\n\r\n"
                            + quotedPrintable(html.getBytes(java.nio.charset.StandardCharsets.UTF_8)) + "\r\n--" + boundary + "--\r\n");
                }
                saved = file.getPath();
            } catch (Exception e) {
                System.err.println("web archive of " + url + ": " + e);
            }
            String path = saved;
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onReceiveValue(path));
        }

        /** Lines of at most 76 characters, each ended by a soft break but the last; '=', controls and non-ASCII as =XX. */
        private static String quotedPrintable(byte[] bytes) {
            StringBuilder text = new StringBuilder();
            int line = 0;
            for (byte b : bytes) {
                int c = b & 0xff;
                String next = c == '\n' ? "\r\n" : c == '\r' ? "" : c >= 32 && c < 127 && c != '=' ? String.valueOf((char) c) : String.format("=%02X", c);
                if (!next.equals("\r\n") && line + next.length() > 75) {
                    text.append("=\r\n");
                    line = 0;
                }
                text.append(next);
                line = next.equals("\r\n") ? 0 : line + next.length();
            }
            return text.toString();
        }
    }

    /**
     * The user taps a link in the shown web page: the web view asks its client first (shouldOverrideUrlLoading, a
     * main-frame request with the user's gesture), and loads the address only if the app doesn't take it.
     */
    private void pageLink(String address) {
        WebView web = null;
        for (View root : windows()) {
            web = webView(root) != null ? webView(root) : web;
        }
        if (web == null || shadowOf(web).getWebViewClient() == null) {
            throw new IllegalStateException("no web page is shown");
        }
        Uri uri = Uri.parse(address);
        android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
            public Uri getUrl() {
                return uri;
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
        if (shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request)) {
            happened.add("link " + address + ": taken by the app");
        } else {
            web.loadUrl(address);
        }
    }

    /** The shown web view in the window, or null. */
    private static WebView webView(View root) {
        WebView web = TestViews.webView(root);
        return web != null && web.isShown() ? web : null;
    }

    /** A finger's slow swipe down from the top of the list under the middle of the screen, by a third of its height, as a user pulls to refresh. */
    private void pull() throws InterruptedException {
        DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        List<View> windows = windows();
        View root = windows.get(windows.size() - 1);
        View list = list(root, screen.widthPixels / 2, screen.heightPixels / 2);
        if (list == null) {
            throw new IllegalStateException("no list under the middle of the screen");
        }
        Rect seen = new Rect();
        list.getGlobalVisibleRect(seen);
        swipe(root, screen.widthPixels / 2f, seen.top + 10, seen.top + 10 + screen.heightPixels / 3f);
        // the refresh view tells its message for 600 ms, then goes: while the refresh is asked the main looper runs a task
        // at a time (the app's clock can jump within one idle), and each message the shown view draws goes in the dump
        android.os.Looper main = android.os.Looper.getMainLooper();
        String told = "";
        for (long end = SystemClock.uptimeMillis() + 3000, rounds = 0; SystemClock.uptimeMillis() < end && rounds < 5000; rounds++) {
            long next = shadowOf(main).getNextScheduledTaskTime().toMillis();
            if (next != 0 && next <= SystemClock.uptimeMillis() + 10) {
                shadowOf(main).runOneTask();
            } else {
                Thread.sleep(5);
                org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(5));
            }
            com.opera.android.custom_views.swipe_to_refresh.RefreshView refresh = refreshView(root);
            String text = refresh == null ? "" : refresh.text;
            if (!text.isEmpty() && !text.equals(told)) {
                happened.add("refresh view: " + text);
            }
            told = text;
        }
    }

    /** The shown refresh view in the window, or null. */
    private static com.opera.android.custom_views.swipe_to_refresh.RefreshView refreshView(View view) {
        if (view instanceof com.opera.android.custom_views.swipe_to_refresh.RefreshView) {
            return view.isShown() ? (com.opera.android.custom_views.swipe_to_refresh.RefreshView) view : null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            com.opera.android.custom_views.swipe_to_refresh.RefreshView found = refreshView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The innermost shown view under that point that scrolls its content up or down. */
    private static View list(View view, int x, int y) {
        Rect seen = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(seen) || !seen.contains(x, y)) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = list(((ViewGroup) view).getChildAt(i), x, y);
            if (found != null) {
                return found;
            }
        }
        return view.canScrollVertically(1) || view.canScrollVertically(-1) ? view : null;
    }

    // ---- what is written after each step

    /** The screen and its views after the step, with the step's error if it could not be taken. */
    private void record(String step, String error) throws Exception {
        String name = String.format("%02d-%s", ++shot, step.replaceAll("[^A-Za-z0-9]+", "_"));
        DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        try (PrintWriter text = new PrintWriter(new File(out, name + ".txt"), "UTF-8")) {
            text.println("step: " + step);
            if (error != null) {
                text.println("error: " + error);
                System.out.println("run: " + step + ": " + error);
            }
            text.println("activities: " + activities.stream().map(c -> c.get().getClass().getName()).toList());
            for (String intent : outside) {
                text.println("started outside the app: " + intent);
            }
            outside.clear();
            for (String request : servers.log) {
                text.println("request: " + request);
            }
            servers.log.clear();
            for (android.service.notification.StatusBarNotification shown : shade()) {
                android.os.Bundle extras = shown.getNotification().extras;
                text.println("notification: " + shown.getNotification().getChannelId() + " | " + extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                        + " | " + extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
            }
            for (String line : happened) {
                text.println(line);
            }
            happened.clear();
            for (View root : windows()) {
                WebView web = webView(root);
                if (web != null) {
                    text.println("web page: " + loaded.get(web));
                }
            }
            for (View root : windows()) {
                int[] at = new int[2];
                root.getLocationOnScreen(at);
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                text.println("window " + params.getTitle() + " at " + at[0] + "," + at[1]);
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                }
                canvas.save();
                canvas.translate(at[0], at[1]);
                root.draw(canvas);
                canvas.restore();
                dump(text, root, 1);
            }
        }
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("run: " + name + " written to " + out);
    }

    /** A view a line: class, id name, bounds on the screen, text (or hint), clickable, focused, and shown or not; its children under it. */
    private static void dump(PrintWriter text, View view, int depth) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception noName) {
                line.append(" #").append(view.getId());
            }
        }
        line.append(" [").append(at[0]).append(',').append(at[1]).append("][").append(at[0] + view.getWidth()).append(',')
                .append(at[1] + view.getHeight()).append(']');
        CharSequence words = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (words != null && words.length() > 0) {
            line.append(" \"").append(words.toString().replace("\n", "\\n")).append('"');
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            line.append(" hint \"").append(((TextView) view).getHint()).append('"');
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            line.append(" page ").append(shadowOf((WebView) view).getLastLoadedUrl());
        }
        line.append(view.isClickable() ? " clickable" : "").append(view.isFocused() ? " focused" : "").append(view.isShown() ? " shown"
                : view.getVisibility() == View.GONE ? " gone" : view.getVisibility() == View.INVISIBLE ? " invisible" : " hidden");
        text.println(line);
        for (int i = 0; view instanceof ViewGroup && view.getVisibility() == View.VISIBLE && i < ((ViewGroup) view).getChildCount(); i++) {
            dump(text, ((ViewGroup) view).getChildAt(i), depth + 1);
        }
    }
}
