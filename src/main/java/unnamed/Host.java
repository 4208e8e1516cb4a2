package unnamed;

import androidx.annotation.NonNull;

/** The host a login was made against, by its name; HostBinding carries it to the login listeners. */
public final class Host {
    @NonNull
    public final String hostName;

    public Host(@NonNull String hostName) {
        this.hostName = hostName;
    }
}
