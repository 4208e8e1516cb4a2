// Stand-in for Firebase Performance (firebase-perf, not served): the holder of the settings the SDK reads from Remote Config (one per process).
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
