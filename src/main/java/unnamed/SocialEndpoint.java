package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/** The social server a request goes to: its URL, this device's id there and the host it serves. */
public final class SocialEndpoint {
    @Nullable
    public final String serverUrl;
    @Nullable
    public final String deviceId;
    @NonNull
    public final Host host;

    public SocialEndpoint(@Nullable String serverUrl, @Nullable String deviceId, @NonNull Host host) {
        this.serverUrl = serverUrl;
        this.deviceId = deviceId;
        this.host = host;
    }

    /** The news host the endpoint serves; two hosts are the same when their locales are. */
    public static final class Host {
        @Nullable
        public final String locale;

        public Host(@Nullable String locale) {
            this.locale = locale;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Host && Objects.equals(locale, ((Host) o).locale);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(locale);
        }
    }
}
