package unnamed;

import androidx.annotation.NonNull;

import java.io.Serializable;

public final class SerializedRequest implements Serializable {
    @NonNull
    public final String title;
    @NonNull
    public final UserInfo entry;
    @NonNull
    public final String origin;
    @NonNull
    public final String url;
    @NonNull
    public final String token;
    /**
     * account is the only field that can be reassigned after construction.
     */
    @NonNull
    public SocialUser account;

    public SerializedRequest(@NonNull SocialUser account, @NonNull UserInfo entry, @NonNull String origin, @NonNull String url, @NonNull String token) {
        this.account = account;
        // title is the user's id (readers send it as the uid), copied from entry now, so a later
        // change to entry.userId is not seen here.
        this.title = entry.userId;
        this.entry = entry;
        this.origin = origin;
        this.url = url;
        this.token = token;
    }
}
