/*
 * Schedules and runs OSP stats uploads through this intent service. scheduleUpload() sets a
 * one-shot wall-clock alarm that starts the service with a backoff and an upload flag in the
 * extras. onHandleIntent() first counts and logs calls whose action has the stats prefix. Then,
 * only for upload intents, it ensures the sync account, runs the sync, and reschedules itself with
 * a doubled backoff when the sync returns 1.
 */
package com.opera.android.analytics;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.opera.android.App;

import java.util.concurrent.TimeUnit;

import unnamed.ErrorReporter;
import unnamed.MathUtils;
import unnamed.Metrics;
import unnamed.OspStats;
import unnamed.OspSync;

public class OSPUploaderAlarmService extends IntentService {

    /**
     * Extra key marking upload intents; intents without it are only counted.
     */
    private static final String IS_UPLOAD = "avro.stats.upload";
    public static final int DEFAULT_FLAGS;
    /**
     * Actions with this prefix are counted per suffix in onHandleIntent().
     */
    private static final String ACTION_STATS = "com.opera.android.osp.";

    static {
        DEFAULT_FLAGS = 0;
    }

    public OSPUploaderAlarmService() {
        super("osp-upload");
    }

    public static void scheduleUpload(int backoffTimeSecond, String action) {
        // Enforces a two-second minimum delay.
        backoffTimeSecond = Math.max(2, backoffTimeSecond);
        Context context = App.appContext;

        Intent serviceIntent = new Intent(context, OSPUploaderAlarmService.class);
        if (action != null) {
            serviceIntent.setAction(action);
        }
        serviceIntent.putExtra("backoff.time", backoffTimeSecond);
        serviceIntent.putExtra(IS_UPLOAD, true);
        PendingIntent pendingIntent =
                PendingIntent.getService(context, 0, serviceIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        try {
            // RTC uses wall-clock time and does not wake the device. At the six-hour cap, 21600 *
            // 1000 = 21,600,000 ms still fits in an int.
            alarmManager.set(AlarmManager.RTC,
                    System.currentTimeMillis() + backoffTimeSecond * 1000, pendingIntent);
        } catch (SecurityException e) {
            // A SecurityException from the alarm service is reported rather than thrown, and no
            // upload is scheduled.
            ErrorReporter.report(e, 1.f);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        App.initialize(this);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (intent.getAction() != null && intent.getAction().startsWith(ACTION_STATS)) {
            // Takes the text after the last dot; an action ending in ".daily" increments
            // "avro.stats.calls.alarm.daily".
            String event = action.substring(action.lastIndexOf('.') + 1);
            Metrics.Counter counter = OspStats.counter;
            OspStats.increment("avro.stats.calls.alarm." + event);
            OspStats.log("Call:" + event);
        }

        if (!intent.getBooleanExtra(IS_UPLOAD, false)) {
            return;
        }

        OspSync.ensureSyncAccount();
        int error = OspSync.runOspSync();
        if (error == 1) {
            // Schedule the next retry with a doubled backoff, capped at six hours.
            int seconds = intent.getIntExtra("backoff.time", 2);
            scheduleUpload(
                    MathUtils.clamp(seconds * 2, 2, (int) TimeUnit.HOURS.toSeconds(6)),
                    intent.getAction()
            );
        }
    }
}
