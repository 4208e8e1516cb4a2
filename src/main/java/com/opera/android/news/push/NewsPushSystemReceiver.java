package com.opera.android.news.push;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.StartupTimer;

import unnamed.BaseReceiver;
import unnamed.ExecutorHolder;
import unnamed.NotificationHelper;
import unnamed.PokeEvent;

/**
 * Handles user-present, app-start and poke broadcasts. App is initialized first because a
 * broadcast can start the process.
 */
public class NewsPushSystemReceiver extends BaseReceiver {

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        App.initialize(ctx);
        String intentAction = intent.getAction();

        if (intentAction == null) {
            return;
        }

        switch (intentAction) {
            case Intent.ACTION_USER_PRESENT:
                ExecutorHolder.getInstance().onUserPresent(ctx);
                break;
            case "com.opera.android.action.APP_START":
                ExecutorHolder.getInstance().onAppStart(ctx, false);
                NotificationHelper.scheduleIdleWork(ctx);
                break;
            case "com.opera.android.action.POKE":
                if ("com.opera.android.action.POKE".equals(intent.getAction())) {
                    String referrer = intent.getStringExtra("referrer");
                    long uptime = intent.getLongExtra("uptime", -1L);
                    // 0x20: the broadcast also reaches stopped packages
                    boolean includeStopped = (intent.getFlags() & 0x20) != 0;
                    // The poke uptime counts only if it is positive, not in the future, and not
                    // later than the app's start uptime.
                    boolean uptimeValid = uptime > 0L && uptime <= SystemClock.uptimeMillis()
                            && uptime <= StartupTimer.startUptime;
                    // A missing extra stays -1, and any other invalid value becomes -2. Example: a
                    // poke at uptime 1000 with the app started at 1500 gives 500.
                    long elapsed = uptime < 0L ? uptime : uptimeValid ? StartupTimer.startUptime - uptime : -2L;
                    EventDispatcher2.post(new PokeEvent(includeStopped, elapsed, uptimeValid, referrer));
                }
                NotificationHelper.scheduleIdleWork(ctx);
                break;
        }
    }
}
