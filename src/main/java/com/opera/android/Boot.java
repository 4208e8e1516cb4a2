package com.opera.android;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StartupTask;
import unnamed.ThreadUtils;

/**
 * Boots the app's core once per process: OperaApplication starts it, StartupTask runs init() on a
 * background thread, and CompletedEvent tells the app when the core is up.
 */
public final class Boot {
    /** True once init() has finished. */
    public static volatile boolean coreBooted;
    private static final AtomicBoolean started = new AtomicBoolean();
    private static final CountDownLatch booted = new CountDownLatch(1);

    private Boot() {
    }

    public static void start(Context context) {
        App.initialize(context);
        if (started.compareAndSet(false, true)) {
            App.backgroundExecutor.execute(new StartupTask(0));
        }
    }

    /**
     * The core boot: makes sure the security provider is current (its result comes back on the
     * main thread), then marks the core as booted.
     */
    public static void init() {
        if (coreBooted) {
            return;
        }
        // The installer must be started on the main thread; it reports there too.
        new Handler(Looper.getMainLooper()).post(
                () -> ProviderInstaller.installIfNeededAsync(App.appContext, new ProviderCallback()));
        coreBooted = true;
        booted.countDown();
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                EventDispatcher2.post(new CompletedEvent());
            }
        });
    }

    /**
     * Starts the boot if nothing has yet and waits on this (background) thread until it is done.
     */
    public static void ensureStarted() {
        start(App.appContext);
        try {
            booted.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Told of each finished remote-config fetch and activation (RemoteConfigFetchListener); logs how it went. */
    public static void onRemoteConfigFetched(Object client, Task<?> task, boolean fetched, boolean activated) {
        String step = fetched ? "fetch" : activated ? "activation" : "update";
        if (task.isSuccessful()) {
            Log.i("Boot", "Remote config " + step + " done");
        } else {
            Log.w("Boot", "Remote config " + step + " failed", task.getException());
        }
    }

    /** Posted on the main thread once the core has booted. */
    public static final class CompletedEvent {
    }

    public interface ProviderInstallCallback {
        void onProviderInstalled();
    }

    /** Hears whether the security provider could be installed or updated. */
    public static final class ProviderCallback implements ProviderInstaller.ProviderInstallListener, ProviderInstallCallback {
        @Override
        public void onProviderInstalled() {
            Log.i("Boot", "Security provider is up to date");
        }

        @Override
        public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
            Log.w("Boot", "Security provider install failed: " + errorCode);
        }
    }
}
