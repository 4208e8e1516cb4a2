package com.opera.android.turbo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The local end of the compression proxy: its state, the server it reached and a short log. The
 * remote compression servers are not part of this project, so a proxy starts unconnected and
 * stays so until a server connection is reported through {@link #onConnected}.
 */
public final class TurboProxy {
    private static final int MAX_LOG_LINES = 100;

    @NonNull
    public final AtomicBoolean connected = new AtomicBoolean(false);
    /** Name of the compression server in use, null while unconnected. */
    @Nullable
    public String serverName;
    /** Local port the proxy listens on, -1 while it does not listen. */
    public int port = -1;
    public boolean shutDown;
    /** Whether the turbo config names a server host; {@link #update} applies it. */
    public boolean hasHost;
    @NonNull
    public final ArrayDeque<String> logLines = new ArrayDeque<>();

    /** Posted when the proxy starts, connects or stops. */
    public static final class StateEvent {
        public final boolean connected;

        public StateEvent(boolean connected) {
            this.connected = connected;
        }
    }

    /** Posted when the proxy's status line changes. */
    public static final class StatusEvent {
        @Nullable
        public final String serverName;

        public StatusEvent(@Nullable String serverName) {
            this.serverName = serverName;
        }
    }

    /** Server time the proxy measured for one navigation. */
    public static final class TimingEvent {
        public final int navigationId;
        public final long serverTime;

        public TimingEvent(int navigationId, long serverTime) {
            this.navigationId = navigationId;
            this.serverTime = serverTime;
        }
    }

    public static final class ProxyStateChangedEvent {
        public final boolean running;

        public ProxyStateChangedEvent(boolean running) {
            this.running = running;
        }
    }

    public static final class SavingsUpdatedEvent {
        public final long bytesSaved;

        public SavingsUpdatedEvent(long bytesSaved) {
            this.bytesSaved = bytesSaved;
        }
    }

    public static final class ProxyConnectionEvent {
        public final boolean connected;

        public ProxyConnectionEvent(boolean connected) {
            this.connected = connected;
        }
    }

    public static final class ProxyModeChangedEvent {
        public final boolean enabled;

        public ProxyModeChangedEvent(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static final class ProxyErrorEvent {
        @NonNull
        public final String message;

        public ProxyErrorEvent(@NonNull String message) {
            this.message = message;
        }
    }

    /** Bytes the proxy saved on the current page. */
    public static final class DataSaved {
        public final int bytes;

        public DataSaved(int bytes) {
            this.bytes = bytes;
        }
    }

    /** Posted the first time the proxy is switched on. */
    public static final class Activated {
    }

    public static final class StateChanged {
    }

    /** A proxied load: a positive count of loaded resources, or none and the failure reason. */
    public static final class LoadResult {
        public final int count;
        @Nullable
        public final unnamed.MaskRef mask;

        public LoadResult(int count, @Nullable unnamed.MaskRef mask) {
            this.count = count;
            this.mask = mask;
        }
    }

    /** A media resource requested through the proxy. */
    public static final class MediaRequest {
        @NonNull
        public final String url;
        public final boolean compressed;

        public MediaRequest(@NonNull String url, boolean compressed) {
            this.url = url;
            this.compressed = compressed;
        }
    }

    /** The process's proxy, the one {@link TurboProxyProvider} holds. */
    @NonNull
    public static TurboProxy getInstance() {
        return TurboProxyProvider.getInstance().turboProxy;
    }

    /** Applies {@link #hasHost}: without a host the proxy drops its server; either way listeners hear of the change. */
    public void update() {
        if (!hasHost) {
            updateProxy(this, "", 0);
        }
        EventDispatcher2.post(new StateChanged());
    }

    public synchronized void log(@NonNull String line) {
        if (logLines.size() >= MAX_LOG_LINES) {
            logLines.removeFirst();
        }
        logLines.addLast(line);
    }

    /** Records a connection to a compression server. */
    public void onConnected(@NonNull String server) {
        if (shutDown) {
            return;
        }
        serverName = server;
        connected.set(true);
        EventDispatcher2.post(new ProxyConnectionEvent(true));
        EventDispatcher2.post(new StateEvent(true));
    }

    /** Points the proxy at a compression server and local port; an empty host and port 0 reset it to unconnected. */
    public static void updateProxy(@NonNull TurboProxy proxy, @NonNull String host, int port) {
        synchronized (proxy) {
            proxy.port = port > 0 ? port : -1;
        }
        proxy.serverName = host.isEmpty() ? null : host;
        if (proxy.serverName == null && proxy.connected.getAndSet(false)) {
            EventDispatcher2.post(new ProxyConnectionEvent(false));
        }
        EventDispatcher2.post(new StatusEvent(proxy.serverName));
    }

    public void shutdown() {
        synchronized (this) {
            shutDown = true;
            port = -1;
        }
        serverName = null;
        boolean wasConnected = connected.getAndSet(false);
        if (wasConnected) {
            EventDispatcher2.post(new ProxyConnectionEvent(false));
        }
        EventDispatcher2.post(new StateEvent(false));
    }
}
