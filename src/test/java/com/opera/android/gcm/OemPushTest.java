package com.opera.android.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.huawei.hms.push.HmsMessageService;
import com.opera.android.FacebookTestSetup;
import com.opera.android.TestNewsApplication;
import com.opera.android.hms.OperaHmsMessageService;
import com.opera.android.mipush.MiPushMessageReceiver;
import com.opera.android.notifications.NotificationChannelManager;
import com.opera.android.startup.NewsStartActivity;
import com.opera.android.App;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import unnamed.AppSettings;
import unnamed.PrefFile;

/** Pushes that the Huawei and Xiaomi push hosts hand to the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNewsApplication.class)
public class OemPushTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FacebookTestSetup.start();
        NotificationChannelManager.channelsCreated.set(false);
    }

    private static String extra(String id, String title) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"text\":\"x\",\"flags\":\"16\"}";
    }

    private static String uri(String entry) {
        return "opera://dashboard?type=normal&news_entry_id=" + entry + "&original_url=https%3A%2F%2Fexample.com%2F" + entry;
    }

    private List<Notification> shown() {
        ShadowLooper.idleMainLooper();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Hands the push to the app's HMS service as the Huawei host does, and runs it through. */
    private static void hmsPush(String id, String title) throws Exception {
        Intent event = new Intent(HmsMessageService.ACTION_MESSAGING_EVENT)
                .putExtra(HmsMessageService.EXTRA_MESSAGE_TYPE, HmsMessageService.TYPE_RECEIVED_MESSAGE)
                .putExtra("extra", extra(id, title)).putExtra("uri", uri(id));
        Robolectric.buildService(OperaHmsMessageService.class, event).create().startCommand(0, 1);
        // The service hands the push to its own executor, which asks the main thread in turn: run both until it drains.
        Future<?> drained = ((ExecutorService) OperaHmsMessageService.executorLazy.get()).submit(() -> { });
        while (!drained.isDone()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    @Test
    public void hmsPushShowsItsNotification() throws Exception {
        // With news notifications off, an HMS push shows nothing.
        AppSettings.getSettings().setBoolean("news_notifications", false);
        try {
            hmsPush("h0", "Not shown");
        } finally {
            AppSettings.getSettings().setBoolean("news_notifications", true);
        }
        assertEquals(0, shown().size());
        hmsPush("h1", "Huawei news");
        List<Notification> shown = shown();
        assertEquals(1, shown.size());
        assertEquals("Huawei news", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
    }

    private static Intent miMessage(String content, int type) {
        return new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new MiPushMessage(content, type));
    }

    @Test
    public void miPushIsQueuedForThePushServiceAndAClickOpensTheArticle() throws Exception {
        String content = new JSONObject().put("extra", extra("m1", "Xiaomi news")).put("uri", uri("m1")).toString();
        MiPushMessageReceiver receiver = new MiPushMessageReceiver();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // With news notifications off, a good pass-through gives nothing.
        AppSettings.getSettings().setBoolean("news_notifications", false);
        try {
            receiver.onReceive(app, miMessage(content, MiPushMessage.TYPE_PASS_THROUGH));
        } finally {
            AppSettings.getSettings().setBoolean("news_notifications", true);
        }
        ShadowLooper.idleMainLooper();
        assertNull(jobs.getPendingJob(2147483642));
        // A payload that is not JSON gives nothing.
        receiver.onReceive(app, miMessage("not json", MiPushMessage.TYPE_PASS_THROUGH));
        ShadowLooper.idleMainLooper();
        assertNull(jobs.getPendingJob(2147483642));
        // A pass-through message goes to the push service as its job (the system runs it, as for FCM).
        receiver.onReceive(app, miMessage(content, MiPushMessage.TYPE_PASS_THROUGH));
        ShadowLooper.idleMainLooper();
        assertEquals(PushNotificationService.class.getName(), jobs.getPendingJob(2147483642).getService().getClassName());
        // A notification that the Xiaomi host showed itself, tapped: the app opens on the article.
        receiver.onReceive(app, miMessage(content, MiPushMessage.TYPE_NOTIFICATION_CLICKED));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsStartActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("m1", started.getStringExtra("show_article_article_id"));
    }

    @Test
    public void tokensHandedOverByTheHostsAreStoredForTheTokenUpload() throws Exception {
        Intent token = new Intent(HmsMessageService.ACTION_MESSAGING_EVENT)
                .putExtra(HmsMessageService.EXTRA_MESSAGE_TYPE, HmsMessageService.TYPE_NEW_TOKEN)
                .putExtra(HmsMessageService.EXTRA_TOKEN, "hms-token-1");
        Robolectric.buildService(OperaHmsMessageService.class, token).create().startCommand(0, 1);
        // A MiPush register that failed gives no token; a successful one does.
        MiPushMessageReceiver receiver = new MiPushMessageReceiver();
        receiver.onReceive(app, new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT)
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, new MiPushCommandMessage("register", 70000001L, List.of("bad"))));
        ShadowLooper.idleMainLooper();
        PrefFile.MmkvPreferences store = App.cookieManager(PrefFile.NEWSFEED);
        assertNull(store.getString("npt_unsent_mipush_token", null));
        receiver.onReceive(app, new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT)
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, new MiPushCommandMessage("register", 0L, List.of("mi-token-1"))));
        ShadowLooper.idleMainLooper();
        assertEquals("hms-token-1", store.getString("npt_unsent_hms_token", null));
        assertEquals("mi-token-1", store.getString("npt_unsent_mipush_token", null));
    }
}
