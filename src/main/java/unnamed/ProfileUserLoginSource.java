package unnamed;

import androidx.annotation.NonNull;

/** Where on a user's page a log-in was asked for, as the log-in reports its source. */
public enum ProfileUserLoginSource {
    ELEMENT("clip_user_profile");

    @NonNull
    public final String source;

    ProfileUserLoginSource(@NonNull String source) {
        this.source = source;
    }
}
