/*
 * Android service that hands the system an OperaAuthenticator's binder; onCreate initialises the
 * app and then builds the authenticator, which onBind returns.
 */
package com.opera.android.ping;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.opera.android.App;

import unnamed.OperaAuthenticator;

public class SyncAuthenticatorService extends Service {
    public OperaAuthenticator authenticator;

    @Override
    public final IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        App.initialize(this);

        authenticator = new OperaAuthenticator(this);
    }
}
