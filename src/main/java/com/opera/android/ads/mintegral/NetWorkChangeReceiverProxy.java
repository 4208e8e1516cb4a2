/*
 * Receives broadcasts and passes each context and intent to handleNetWorkChangeReceiver on
 * MintegralSdkInitializer through a reflective call. The app is initialized before forwarding.
 */
package com.opera.android.ads.mintegral;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.opera.android.App;

import unnamed.ReflectionUtils;

public final class NetWorkChangeReceiverProxy extends BroadcastReceiver {

    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public final void onReceive(Context context, Intent intent) {
        // Runs first because a broadcast can start the process before the app has been set up.
        App.initialize(context);
        // Forwarded by reflection so the SDK initializer stays optional.
        ReflectionUtils.callMethod(false, "com.opera.android.ads.mintegral.MintegralSdkInitializer",
                "handleNetWorkChangeReceiver", new Class[]{Context.class, Intent.class}, context, intent);
    }
}
