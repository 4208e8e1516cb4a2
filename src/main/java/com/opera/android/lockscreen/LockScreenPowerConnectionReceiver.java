package com.opera.android.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered at runtime for POWER_CONNECTED and POWER_DISCONNECTED: keeps the charging state.
 */
public final class LockScreenPowerConnectionReceiver extends BroadcastReceiver {
    public static volatile boolean charging;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            charging = true;
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            charging = false;
        }
    }
}
