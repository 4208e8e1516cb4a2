/*
 * Singleton giving instance-method access to the version that VersionSource reports.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ConfigAccessor {

    @NotNull
    public static final ConfigAccessor INSTANCE = new ConfigAccessor();

    public final int getVersion() {
        return VersionSource.getVersion();
    }
}
