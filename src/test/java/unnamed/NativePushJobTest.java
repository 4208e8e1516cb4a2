package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.opera.android.LocalHttps.json;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.util.JobCat;
import com.opera.android.LocalHttps;
import com.opera.android.TestNewsApplication;
import com.opera.android.TestViews;
import com.opera.android.gcm.PushNotificationService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowLooper;

/** The periodic news push job: scheduled with the news config, it asks the news server for a push and shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNewsApplication.class, shadows = NativePushJobTest.WorkKeepingJobScheduler.class)
public class NativePushJobTest {
    private static final MockWebServer server = new MockWebServer();
    private static final List<String> requests = new CopyOnWriteArrayList<>();
    private static boolean started;
    private Application app;

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void setUp() throws Exception {
        if (!started) {
            started = true;
            LocalHttps.startNews(server, request -> {
                String path = request.getPath();
                requests.add(path + " " + request.getBody().readUtf8());
                return json(path.startsWith("/v1/config/feed?") ? "{\"enable_native_push\":true,\"enable_local_push\":true}"
                        // The push as FCM data: its "extra" JSON and its uri.
                        : path.contains("nativepush/personality") ? "{\"data\":{\"extra\":\"{\\\"id\\\":\\\"p1\\\",\\\"title\\\":\\\"Picked for you\\\",\\\"text\\\":\\\"x\\\",\\\"flags\\\":\\\"16\\\"}\","
                        + "\"uri\":\"opera://dashboard?type=normal&news_entry_id=p1&original_url=https%3A%2F%2Fexample.com%2Fp1\"}}" : null);
            });
        }
        app = RuntimeEnvironment.getApplication();
        LocalHttps.findNews(server);
    }

    private void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        boolean held = TestViews.waitFor(9, condition);
        assertTrue("timed out; requests: " + requests, held);
    }

    /** Keeps the pushes the app hands to its push service as job work, as the system would until it runs them. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class WorkKeepingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final List<Intent> pushes = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            if ("com.opera.android.gcm.NEW_PUSH_NOTIFICATION".equals(item.getIntent().getAction())) {
                pushes.add(item.getIntent());
            }
            return super.enqueue(job, item);
        }
    }

    /** Runs the periodic push job, once the news config has scheduled it, as the system does while the phone charges. */
    private Thread runPushJob(long lastPushAgoMs) throws Exception {
        waitFor(() -> !JobManager.instance().getAllJobRequestsForTag(PushJobCreator.PERIODIC_TAG).isEmpty());
        int jobId = JobManager.instance().getAllJobRequestsForTag(PushJobCreator.PERIODIC_TAG).iterator().next().getJobId();
        PushNotificationManager.prefs.get().edit()
                .putLong("NOTIFICATION_PUSH_RECEIVED_TIME", System.currentTimeMillis() - lastPushAgoMs).commit();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        JobProxy.Common runner = new JobProxy.Common(app, new JobCat("test"), jobId);
        Thread job = new Thread(() -> runner.executeJobRequest(runner.getPendingRequest(true, true), null));
        job.start();
        return job;
    }

    @Test
    public void theJobShowsThePushTheServerPicked() throws Exception {
        // The news config turns native push on. With news notifications off the job asks nothing.
        waitFor(() -> !JobManager.instance().getAllJobRequestsForTag(PushJobCreator.PERIODIC_TAG).isEmpty());
        AppSettings.getSettings().setBoolean("news_notifications", false);
        try {
            runPushJob(TimeUnit.HOURS.toMillis(5)).join();
        } finally {
            AppSettings.getSettings().setBoolean("news_notifications", true);
        }
        assertFalse(requests.toString().contains("nativepush/personality"));
        // A push came an hour ago: the job asks no native push (only the local pushes in the reader's languages) and a retry waits.
        Thread.sleep(2100); // android-job runs a periodic job again only 2 s after it finished
        Thread second = runPushJob(TimeUnit.HOURS.toMillis(1));
        waitFor(() -> !second.isAlive());
        waitFor(() -> !JobManager.instance().getAllJobRequestsForTag(PushRetryJob.TAG).isEmpty());
        assertFalse(requests.toString().contains("nativepush/personality"));
        assertTrue(requests.toString(), requests.toString().contains("nativepush/evergreen?") && requests.toString().contains("{\"languages\":[\""));
        // Its next run, five hours after the last push, shows the push the server picked, and needs no retry.
        JobManager.instance().cancelAllForTag(PushRetryJob.TAG);
        Thread.sleep(2100);
        Thread job = runPushJob(TimeUnit.HOURS.toMillis(5));
        waitFor(() -> !WorkKeepingJobScheduler.pushes.isEmpty());
        Robolectric.setupService(PushNotificationService.class).onHandleIntent(WorkKeepingJobScheduler.pushes.get(0));
        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Picked for you", String.valueOf(shadowOf(nm).getAllNotifications().get(0).extras
                .getCharSequence(Notification.EXTRA_TITLE)));
        job.join();
        assertFalse(TestViews.waitFor(1, () -> !JobManager.instance().getAllJobRequestsForTag(PushRetryJob.TAG).isEmpty()));
    }
}
