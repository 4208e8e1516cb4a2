/*
 * Holds a singleton instance and a static DiskCache slot, service, which stays null until
 * something assigns it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ServiceHolder2 {
    @NotNull
    public static final ServiceHolder2 INSTANCE;
    public static DiskCache service;

    static  {
        INSTANCE = new ServiceHolder2();
    }
}
