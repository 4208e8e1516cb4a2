package com.opera.android.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.opera.android.FacebookTestSetup;
import com.opera.android.R;
import com.opera.android.TestNewsApplication;
import com.opera.android.gcm.PushNotificationService;
import com.opera.android.gcm.PushNotificationSystemReceiver;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.notifications.NotificationChannelManager;
import com.opera.android.startup.NewsStartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import unnamed.AppSettings;
import unnamed.DeviceInfo;
import unnamed.NewsArticleAction;
import unnamed.NotificationStore;
import unnamed.PendingNotificationQuery;
import unnamed.PushNotification;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestNewsApplication.class)
public class PushReceiveTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FacebookTestSetup.start();
        // A new process: the app sets its notification channels up once per process.
        NotificationChannelManager.channelsCreated.set(false);
    }

    /** A message as FCM hands it to the service: the news server's sender id and the payload keys. */
    private RemoteMessage newsPush(String extraJson, String uri) {
        String sender = app.getString(R.string.gcm_defaultSenderId);
        Bundle b = new Bundle();
        b.putString("google.c.sender.id", sender);
        b.putString("from", sender);
        b.putString("google.message_id", "0:1");
        if (extraJson != null) b.putString("extra", extraJson);
        b.putString("uri", uri);
        return new RemoteMessage(b);
    }

    @Test
    public void newsPushShowsANotification() {
        OperaFirebaseMessagingService service = Robolectric.setupService(OperaFirebaseMessagingService.class);
        service.onMessageReceived(newsPush(
                "{\"id\":\"a1\",\"title\":\"Big match tonight\",\"text\":\"Read the preview\",\"flags\":\"16\"}",
                "opera://dashboard?type=normal&news_id=n1&news_entry_id=e1&original_url=https%3A%2F%2Fexample.com%2Fa1"));
        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("Big match tonight", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertNotNull(n.contentIntent);
        // Not flagged as a pop-up (flags 64): nothing opens over the screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void openingTheNotificationStartsTheApp() throws Exception {
        OperaFirebaseMessagingService service = Robolectric.setupService(OperaFirebaseMessagingService.class);
        service.onMessageReceived(newsPush(
                "{\"id\":\"a2\",\"title\":\"Election results\",\"text\":\"Live count\",\"flags\":\"16\",\"back_dest\":\"sports\"}",
                "opera://dashboard?type=normal&news_id=n2&news_entry_id=e2&original_url=https%3A%2F%2Fexample.com%2Fa2"));
        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        n.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsStartActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.opera.android.action.SHOW_NEWSFEED_ARTICLE", started.getAction());
        assertEquals("e2", started.getStringExtra("show_article_article_id"));
        assertEquals("https://example.com/a2", started.getStringExtra("show_article_final_url"));
        // The main screen's router makes the action from the intent; its page leads back to the push's category.
        NewsArticleAction action = (NewsArticleAction) NotificationStore.createAction(started.getExtras(), started.getAction());
        assertEquals("sports", action.buildBrowserTab().backDestInfo.category);
    }

    private int shownCount() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications().size();
    }

    @Test
    public void messagesThatGiveNoNotification() {
        OperaFirebaseMessagingService service = Robolectric.setupService(OperaFirebaseMessagingService.class);
        // No "extra" payload: nothing usable, reported and dropped.
        service.onMessageReceived(newsPush(null, "opera://dashboard?type=normal&news_entry_id=e3"));
        // Another sender than the news server.
        Bundle other = new Bundle();
        other.putString("google.c.sender.id", "999");
        other.putString("extra", "{\"id\":\"a4\",\"title\":\"T\",\"text\":\"x\",\"flags\":\"16\"}");
        other.putString("uri", "opera://dashboard?type=normal&news_entry_id=e4");
        service.onMessageReceived(new RemoteMessage(other));
        // A good push while the user has news notifications off.
        AppSettings.getSettings().setBoolean("news_notifications", false);
        try {
            service.onMessageReceived(newsPush("{\"id\":\"a7\",\"title\":\"T\",\"text\":\"x\",\"flags\":\"16\"}",
                    "opera://dashboard?type=normal&news_entry_id=e7&original_url=https%3A%2F%2Fexample.com%2Fa7"));
        } finally {
            AppSettings.getSettings().setBoolean("news_notifications", true);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(0, shownCount());
    }

    @Test
    public void theSameArticleIsShownOnce() {
        OperaFirebaseMessagingService service = Robolectric.setupService(OperaFirebaseMessagingService.class);
        String uri = "opera://dashboard?type=normal&news_id=n5&news_entry_id=e5&original_url=https%3A%2F%2Fexample.com%2Fa5";
        service.onMessageReceived(newsPush("{\"id\":\"a5\",\"title\":\"Once\",\"text\":\"x\",\"flags\":\"16\"}", uri));
        ShadowLooper.idleMainLooper();
        service.onMessageReceived(newsPush("{\"id\":\"a6\",\"title\":\"Again\",\"text\":\"x\",\"flags\":\"16\"}", uri));
        ShadowLooper.idleMainLooper();
        assertEquals(1, shownCount());
    }

    @Test
    public void aMatchPushShowsItsDigestAndOpensTheMatch() throws Exception {
        // A match push (opera://dashboard/match) is a digest (type 7): a header and three articles; its action opens the match.
        String article = "{\\\"title\\\":\\\"Line-ups\\\",\\\"thumbnail\\\":\\\"https://example.com/t.jpg\\\",\\\"news_id\\\":\\\"n\\\",\\\"news_entry_id\\\":\\\"e\\\"}";
        OperaFirebaseMessagingService service = Robolectric.setupService(OperaFirebaseMessagingService.class);
        service.onMessageReceived(newsPush("{\"id\":\"a10\",\"title\":\"Kick-off\",\"text\":\"Lions - Bears\",\"flags\":\"16\",\"match_id\":\"7\","
                + "\"push_title\":\"Football\",\"articles\":\"[" + article + "," + article + "," + article + "]\"}", "opera://dashboard/match"));
        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        n.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.opera.android.action.SHOW_NEWSFEED_FOOTBALL_MATCH", started.getAction());
        assertEquals("7", started.getStringExtra("match_id"));
    }

    @Test
    public void theManifestJoinsThePushComponents() {
        // FCM finds the app's service by its MESSAGING_EVENT filter.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        assertEquals(OperaFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);
        // The app's news cache answers under the authority its code names.
        try (Cursor c = app.getContentResolver().query(Uri.parse("content://com.news.app.global.es.newsfeed/categories"),
                null, null, null, null)) {
            assertNotNull(c);
        }
    }

    @Test
    public void aGroupedPushIsPostedInItsGroup() {
        OperaFirebaseMessagingService service = Robolectric.setupService(OperaFirebaseMessagingService.class);
        service.onMessageReceived(newsPush("{\"id\":\"a8\",\"title\":\"Grouped\",\"text\":\"x\",\"flags\":\"16\","
                + "\"group_id\":\"sports\",\"group_name\":\"Sports\"}",
                "opera://dashboard?type=normal&news_entry_id=e8&original_url=https%3A%2F%2Fexample.com%2Fa8"));
        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The group summary is a server option (ENABLE_SUMMARY_NOTIFICATION_FOR_GROUP), off until the config sets it.
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("sports", shown.get(0).getGroup());
    }

    @Test
    public void aPushHeldAfterAnUpdateIsShownWhenTheUserUnlocks() {
        OperaFirebaseMessagingService service = Robolectric.setupService(OperaFirebaseMessagingService.class);
        // The stored version differs from the running one: the app was just updated, so pushes are held.
        AppSettings.getSettings().setInt("version_code", DeviceInfo.getVersionCode() + 1);
        try {
        service.onMessageReceived(newsPush("{\"id\":\"a9\",\"title\":\"Held news\",\"text\":\"x\",\"flags\":\"16\"}",
                "opera://dashboard?type=normal&news_id=n9&news_entry_id=e9&original_url=https%3A%2F%2Fexample.com%2Fa9"));
        ShadowLooper.idleMainLooper();
        assertEquals(0, shownCount());
        assertEquals(1, new PendingNotificationQuery(app, new NotificationStore(app)).load().size());
        } finally {
            AppSettings.getSettings().setInt("version_code", DeviceInfo.getVersionCode());
        }
        // The app registers this receiver for USER_PRESENT once per process (App.receiversRegistered), so an
        // earlier test's Application may hold it: the unlock is handed to it as the system hands it on.
        new PushNotificationSystemReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        // The receiver hands SHOW_PENDING_NOTIFICATIONS to the push service as a job; the system runs it.
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(PushNotificationService.class.getName(), jobs.getPendingJob(2147483642).getService().getClassName());
        Robolectric.setupService(PushNotificationService.class)
                .onHandleIntent(new Intent("com.opera.android.gcm.SHOW_PENDING_NOTIFICATIONS"));
        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Held news", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertNotNull(shown.get(0).contentIntent);
    }

    /** Two news pushes (Held 1, Held 2; each test its own ids: the app shows an article once) that come in just after an app update, so they are held. */
    private void holdTwoPushes(String id) {
        OperaFirebaseMessagingService service = Robolectric.setupService(OperaFirebaseMessagingService.class);
        AppSettings.getSettings().setInt("version_code", DeviceInfo.getVersionCode() + 1);
        try {
            for (int i = 1; i <= 2; i++) {
                service.onMessageReceived(newsPush("{\"id\":\"" + id + i + "\",\"title\":\"Held " + i + "\",\"text\":\"x\",\"flags\":\"16\"}",
                        "opera://dashboard?type=normal&news_entry_id=" + id + i + "&original_url=https%3A%2F%2Fexample.com%2F" + id + i));
                ShadowLooper.idleMainLooper();
            }
        } finally {
            AppSettings.getSettings().setInt("version_code", DeviceInfo.getVersionCode());
        }
    }

    @Test
    public void eachRunShowsOneHeldPushAndNotWithinTheMinimumInterval() {
        holdTwoPushes("r");
        PushNotificationService pushService = Robolectric.setupService(PushNotificationService.class);
        Intent showPending = new Intent("com.opera.android.gcm.SHOW_PENDING_NOTIFICATIONS");
        pushService.onHandleIntent(showPending);
        ShadowLooper.idleMainLooper();
        assertEquals(1, shownCount());
        // The server's minimum interval between runs holds the second one back.
        FeedConfig.PREFS.edit().putInt(FeedConfig.IntOption.SHOW_PENDING_PUSH_MIN_INTERVAL_SECONDS.pref.key, 3600).commit();
        try {
            pushService.onHandleIntent(showPending);
            ShadowLooper.idleMainLooper();
            assertEquals(1, shownCount());
        } finally {
            FeedConfig.PREFS.edit().putInt(FeedConfig.IntOption.SHOW_PENDING_PUSH_MIN_INTERVAL_SECONDS.pref.key, 0).commit();
        }
        pushService.onHandleIntent(showPending);
        ShadowLooper.idleMainLooper();
        assertEquals(2, shownCount());
    }

    @Test
    public void heldPushesKeepTheirOrderAndADamagedQueueKeepsWhatReadsWell() throws Exception {
        holdTwoPushes("h");
        PendingNotificationQuery queue = new PendingNotificationQuery(app, new NotificationStore(app));
        List<PushNotification> held = queue.load();
        assertEquals(2, held.size());
        assertEquals("Held 1", held.get(0).title);
        assertEquals("Held 2", held.get(1).title);
        // A file cut short (a write torn by a crash) keeps the entries before the damage.
        File file = new File(app.getFilesDir(), "pending_push_notifications");
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(raf.length() - 5);
        }
        held = queue.load();
        assertEquals(1, held.size());
        assertEquals("Held 1", held.get(0).title);
    }
}
