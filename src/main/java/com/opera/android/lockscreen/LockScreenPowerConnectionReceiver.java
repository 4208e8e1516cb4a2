package com.opera.android.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered at runtime for POWER_CONNECTED and POWER_DISCONNECTED: keeps the charging state and
 * opens the lock-screen news when the charger is plugged in.
 */
public final class LockScreenPowerConnectionReceiver extends BroadcastReceiver {
    public static volatile boolean charging;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            charging = true;
            Intent show = new Intent(context, LockScreenActivity.class);
            show.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(show);
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            charging = false;
        }
    }
}
