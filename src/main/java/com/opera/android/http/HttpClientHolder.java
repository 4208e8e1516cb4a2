package com.opera.android.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.Proxy;

/**
 * The app's HTTP client as it goes through the local compression proxy. DeferredTaskRunnable2 kind 7
 * looks up the proxy's port: once the proxy listens, {@link #proxy} points at it and the holder
 * starts; until then the look-up is posted again after {@link #RETRY_DELAY_MS}. {@link #state} is 0
 * before the start, 1 once started, and 2 when the client is ready (MultiListener.onReady).
 */
public final class HttpClientHolder {
    public static final long RETRY_DELAY_MS = 1000L;

    private static final HttpClientHolder INSTANCE = new HttpClientHolder();

    @NonNull
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The local proxy that requests go through, null until its port is known. */
    @Nullable
    public Proxy proxy;
    /** Whether the proxy was reached once; the holder starts only then. */
    public boolean connected;
    /** The posted look-up that waits for the proxy's port, if any. */
    @Nullable
    public Runnable pendingStart;
    public int state;

    @NonNull
    public static HttpClientHolder getInstance() {
        return INSTANCE;
    }

    /** Marks the client started over {@link #proxy}: the look-up no longer waits. */
    public void start() {
        state = 1;
    }
}
