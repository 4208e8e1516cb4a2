/*
 * Bound service that gives the system a SyncAdapter's binder. The adapter sits in a static field
 * guarded by lock, so all instances of the service share one adapter, which is created once with
 * the application context.
 */
package com.opera.android.ping;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.opera.android.App;

import unnamed.SyncAdapter;

public class SyncService extends Service {
    public static final Object lock = new Object();

    public static SyncAdapter syncAdapter;

    @Override
    public final IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        App.initialize(this);

        synchronized (lock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), false);
            }
        }
    }
}
