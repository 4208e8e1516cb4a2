/*
 * Supplies the placement schedule by asking a ConfigProvider on every getConfig() call, so each
 * new positioner reads the provider's current schedule.
 */
package com.opera.android.ads.positioner;

import androidx.annotation.Nullable;

import unnamed.AdConfigLoader;

public final class DelegatingPositionerFactory extends FeedsPositionerFactory {

    public final ConfigProvider provider;

    public DelegatingPositionerFactory(ConfigProvider provider) {
        this.provider = provider;
    }

    @Nullable
    @Override
    public final AdConfigLoader.PlacementSchedule getConfig() {
        // A null result makes createPositioner() return null.
        return provider.provideConfig();
    }
}
