// Stand-in for the Usercentrics consent SDK (not served): a stored session: a settings id, b timestamp.
package com.usercentrics.sdk.services.deviceStorage.models;

public final class StorageSessionEntry {
    public final String a;
    public final long b;

    public StorageSessionEntry(String settingsId, long timestamp) {
        this.a = settingsId;
        this.b = timestamp;
    }
}
