package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Ad settings the ad server hands down, shared by the app: the placement ids that must not be
 * requested. No code in the app fills the list yet, so no placement is blocked by it.
 */
public final class AdsRemoteSettings {
    @NonNull
    private static final AdsRemoteSettings INSTANCE = new AdsRemoteSettings();

    @NonNull
    public final Set<String> blockedPids = new CopyOnWriteArraySet<>();

    @NonNull
    public static AdsRemoteSettings getInstance() {
        return INSTANCE;
    }
}
