/*
 * Holds one non-null Host passed in at construction.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class HostBinding {
    @NonNull
    public final Host host;

    public HostBinding(@NonNull Host host) {
        super();
        String hostName = host.hostName;
        this.host = host;
    }
}
