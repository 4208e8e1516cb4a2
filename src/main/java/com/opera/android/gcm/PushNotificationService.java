/*
 * An IntentHandlerService that gives each delivered intent to a PushNotificationManager built in
 * onCreate. An intent that arrives while that field is still null is dropped.
 */
package com.opera.android.gcm;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import unnamed.ExecutorHolder;
import unnamed.IntentHandlerService;
import unnamed.PushNotificationManager;
import unnamed.PushTokenSync;

public class PushNotificationService extends IntentHandlerService {
    @Nullable
    public PushNotificationManager notificationHandler;

    @Override
    public final void onHandleIntent(@NonNull Intent intent) {
        PushNotificationManager notificationHandler1 = notificationHandler;
        if (notificationHandler1 != null) {
            notificationHandler1.handleAction(intent);
        }
    }

    @Override
    public final void onCreate() {
        // App is initialized before super.onCreate and before the manager is built, so both run
        // against an initialized App.
        App.initialize(this);
        super.onCreate();
        notificationHandler = new PushNotificationManager(this);
        // Each creation of the service registers it with the ExecutorHolder singleton and starts
        // push token sync.
        ExecutorHolder.getInstance().attachService(this);
        PushTokenSync.initialize();
    }
}
