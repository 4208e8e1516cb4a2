package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import com.opera.android.analytics.OSPUploaderAlarmService;
import com.opera.android.crashhandler.CrashReporter;
import com.opera.android.crashhandler.MinidumpUploadService;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.AvroStatsReporter;
import unnamed.CrashDumpFinder;
import unnamed.OspStats;

/**
 * The stats report and the crash dumps go to their servers' https addresses, which the system's https
 * proxy setting leads to a local server standing in for both (it answers the proxy's CONNECT, then serves them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNewsApplication.class)
public class ReportsUploadTest {
    private static final MockWebServer server = new MockWebServer();
    private static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /** The status the servers answer with. */
    private static volatile int status;
    private Application app;

    private static void startServer() throws Exception {
        LocalHttps.serve(server, true, "ingest.service.example", "crash-upload.example");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getMethod().equals("CONNECT")) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
                if (!request.getPath().equals("/v1/binary") && !request.getPath().equals("/submit")) {
                    // The app's other https requests find no server here either.
                    return new MockResponse().setResponseCode(404);
                }
                requests.add(request);
                // The stats server echoes the report's installation id (24 Base64 characters) when it takes the report.
                Matcher id = Pattern.compile("[A-Za-z0-9+/]{22}==").matcher(request.getBody().clone().readString(StandardCharsets.ISO_8859_1));
                return new MockResponse().setResponseCode(status).setBody(status == 201 && id.find() ? id.group() : "");
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        server.start(InetAddress.getByName("localhost"), 0);
        System.setProperty("https.proxyHost", server.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
        for (String key : new String[] {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
                "javax.net.ssl.trustStoreType", "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(key);
        }
    }

    @Before
    public void setUp() throws Exception {
        if (!System.getProperties().containsKey("https.proxyHost")) {
            startServer();
        }
        app = RuntimeEnvironment.getApplication();
        FacebookTestSetup.start();
        requests.clear();
    }

    /** Runs the service's work on its own thread, as IntentService does, while the main looper runs what it posts. */
    private static void runInBackground(Runnable work) throws Exception {
        Thread thread = new Thread(work);
        thread.start();
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The reporter's upload alarm goes off: the upload service is handed the alarm's intent. */
    private ShadowAlarmManager.ScheduledAlarm fireUploadAlarm(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(alarm.operation);
        alarm.operation.send();
        Intent intent = shadowOf(app).getNextStartedService();
        OSPUploaderAlarmService service = Robolectric.setupService(OSPUploaderAlarmService.class);
        runInBackground(() -> service.onHandleIntent(intent));
        return shadowOf(alarms).peekNextScheduledAlarm();
    }

    /** As the reporter does at the end of each visit of the app. */
    private ShadowAlarmManager.ScheduledAlarm scheduleUpload() {
        AvroStatsReporter.scheduleUploadAlarm();
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    /** A visit of the app: the launcher's screen shows and is left; the reporter that the app's start switched on schedules the upload. */
    private ShadowAlarmManager.ScheduledAlarm visitTheApp() {
        Robolectric.buildActivity(com.opera.android.startup.NewsStartActivity.class).setup().pause().stop();
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    @Test
    public void uploadAlarmSendsTheStatsReport() throws Exception {
        status = 201;
        assertNull(fireUploadAlarm(visitTheApp()));
        assertEquals(1, requests.size());
        RecordedRequest report = requests.get(0);
        assertEquals("POST /v1/binary HTTP/1.1", report.getRequestLine());
        assertEquals("application/x-osp", report.getHeader("Content-Type"));
        assertEquals(1, OspStats.get("avro.stats.success.count"));
    }

    @Test
    public void refusedReportIsKeptAndRetriedWithLongerBackoff() throws Exception {
        status = 500;
        long start = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm retry = fireUploadAlarm(scheduleUpload());
        assertEquals(1, OspStats.get("avro.stats.failed.count.500"));
        assertTrue(retry.getTriggerAtMs() - start >= 4000);
        // The next try, answered without the id, counts as a mismatch; the report goes out again each time.
        status = 200;
        ShadowAlarmManager.ScheduledAlarm third = fireUploadAlarm(retry);
        assertEquals(1, OspStats.get("avro.stats.failed.uuid.count"));
        assertTrue(third.getTriggerAtMs() - start >= 8000);
        assertEquals(2, requests.size());
    }

    @Test
    public void crashDumpIsUploadedOnceWrittenAndRetriedUntilGivenUp() throws Exception {
        status = 200;
        CrashReporter.reportCrash(new IllegalStateException("broken feed"), new HashMap<>());
        MinidumpUploadService uploader = Robolectric.setupService(MinidumpUploadService.class);
        uploader.onHandleIntent(new Intent(MinidumpUploadService.ACTION_FIND_LAST));
        assertEquals(1, requests.size());
        String body = requests.get(0).getBody().readUtf8();
        String type = requests.get(0).getHeader("Content-Type");
        assertTrue(type.startsWith("multipart/form-data; boundary="));
        assertTrue(body.contains("IsJavaCrash") && body.contains("broken feed") && body.contains("CrashTime"));
        // The body ends with the closing delimiter.
        assertTrue(body.endsWith("--" + type.substring(type.indexOf('=') + 1) + "--\r\n"));
        CrashDumpFinder dumps = new CrashDumpFinder();
        assertEquals(0, dumps.listDumps(CrashDumpFinder.DUMP_WITH_TRY_PATTERN).length);
        // A refused dump is kept for the next try, and dropped after the third.
        status = 503;
        CrashReporter.reportCrash(new IllegalStateException("again"), new HashMap<>());
        uploader.onHandleIntent(new Intent(MinidumpUploadService.ACTION_FIND_LAST));
        assertTrue(dumps.listDumps(CrashDumpFinder.TRY_DUMP_PATTERN)[0].getName().endsWith(".try2"));
        uploader.onHandleIntent(new Intent(MinidumpUploadService.ACTION_FIND_LAST));
        uploader.onHandleIntent(new Intent(MinidumpUploadService.ACTION_FIND_LAST));
        assertEquals(0, dumps.listDumps(CrashDumpFinder.DUMP_WITH_TRY_PATTERN).length);
        assertEquals(4, requests.size());
    }

    /** However often the report is refused, the next try comes within six hours. */
    @Test
    public void retriesWaitAtMostSixHours() throws Exception {
        status = 503;
        Intent late = new Intent(app, OSPUploaderAlarmService.class).setAction("com.opera.android.osp.AVRO_UPLOAD")
                .putExtra("backoff.time", 4 * 3600).putExtra("avro.stats.upload", true);
        OSPUploaderAlarmService service = Robolectric.setupService(OSPUploaderAlarmService.class);
        long start = System.currentTimeMillis();
        runInBackground(() -> service.onHandleIntent(late));
        long wait = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().getTriggerAtMs() - start;
        assertTrue(wait >= TimeUnit.HOURS.toMillis(6) && wait < TimeUnit.HOURS.toMillis(6) + 60000);
    }

    /** The newest dump is sent first; an older one waiting for its next try stays. */
    @Test
    public void theNewestCrashDumpIsUploadedFirst() throws Exception {
        status = 503;
        CrashReporter.reportCrash(new IllegalStateException("older crash"), new HashMap<>());
        MinidumpUploadService uploader = Robolectric.setupService(MinidumpUploadService.class);
        uploader.onHandleIntent(new Intent(MinidumpUploadService.ACTION_FIND_LAST));
        File older = new CrashDumpFinder().listDumps(CrashDumpFinder.TRY_DUMP_PATTERN)[0];
        older.setLastModified(System.currentTimeMillis() - 60000);
        status = 200;
        CrashReporter.reportCrash(new IllegalStateException("newer crash"), new HashMap<>());
        uploader.onHandleIntent(new Intent(MinidumpUploadService.ACTION_FIND_LAST));
        assertTrue(requests.get(1).getBody().readUtf8().contains("newer crash"));
        assertTrue(older.exists());
    }

    /** An uncaught crash reaches the handler the app installs at its start, whose upload job sends the dump. */
    @Test
    public void uncaughtCrashIsWrittenAndItsUploadScheduled() throws Exception {
        status = 200;
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crashed feed");
        });
        // JobIntentService keeps the job scheduler of the test that enqueued first; this test's scheduler is asked.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        crashing.start();
        crashing.join();
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(2147483640);
        assertEquals(MinidumpUploadService.class.getName(), job.getService().getClassName());
        Robolectric.setupService(MinidumpUploadService.class).onHandleIntent(new Intent(MinidumpUploadService.ACTION_FIND_LAST));
        assertEquals(1, requests.size());
        assertTrue(requests.get(0).getBody().readUtf8().contains("crashed feed"));
    }
}
