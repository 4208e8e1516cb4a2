/*
 * Initializes the app on every broadcast, then ensures the OSP sync account exists only for
 * package-replaced or power-connected actions. A null intent or any other action only initializes
 * the app.
 */
package com.opera.android.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.opera.android.App;

import java.util.Arrays;
import java.util.HashSet;

import unnamed.OspSync;

public class OSPPingReceiver extends BroadcastReceiver {

    public static final HashSet<String> ACTIONS = new HashSet<>(Arrays.asList(
            Intent.ACTION_MY_PACKAGE_REPLACED,
            Intent.ACTION_POWER_CONNECTED
    ));

    @Override
    public final void onReceive(Context context, Intent intent) {
        App.initialize(context);
        if (intent == null) {
            return;
        }
        if (ACTIONS.contains(intent.getAction())) {
            OspSync.ensureSyncAccount();
        }
    }
}
