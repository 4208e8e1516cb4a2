// Stand-in for the Usercentrics consent SDK (not served): what settings to load: a settings id, b version, c language, e_3 whether any response is taken.
package com.usercentrics.sdk.core.settings;

public final class SettingsInitializationParameters {
    public final String a;
    public final String b;
    public final String c;
    public final boolean e_3;

    public SettingsInitializationParameters(String settingsId, String version, String language, boolean ignoreStatus) {
        this.a = settingsId;
        this.b = version;
        this.c = language;
        this.e_3 = ignoreStatus;
    }
}
