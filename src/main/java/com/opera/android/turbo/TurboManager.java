package com.opera.android.turbo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Owns the compression proxy and knows which tabs (web views) are on screen.
 */
public final class TurboManager {
    private static TurboManager instance;

    @Nullable
    public TurboProxy proxy;
    @NonNull
    public final Set<Object> visibleTabs = Collections.newSetFromMap(new WeakHashMap<>());

    @NonNull
    public static synchronized TurboManager getInstance() {
        if (instance == null) {
            instance = new TurboManager();
            instance.proxy = TurboProxyProvider.getInstance().turboProxy;
        }
        return instance;
    }

    /** Compression is on while the proxy is connected to a server. */
    public static boolean isEnabled() {
        TurboProxy proxy = getInstance().proxy;
        return proxy != null && proxy.connected.get();
    }

    public static void setTabVisible(@NonNull Object tab, boolean visible) {
        Set<Object> tabs = getInstance().visibleTabs;
        if (visible) {
            tabs.add(tab);
        } else {
            tabs.remove(tab);
        }
    }
}
