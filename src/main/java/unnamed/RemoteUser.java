package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The user as the server knows them: a session that arrived and waits to be stored (pending),
 * and the stored one.
 */
public final class RemoteUser {
    /** A user's session, by user id. */
    public static final class Session {
        @Nullable
        public final String id;

        public Session(@Nullable String id) {
            this.id = id;
        }
    }

    public static final AtomicReference<Session> pending = new AtomicReference<>();

    private RemoteUser() {
    }

    /** The stored session. */
    @NonNull
    public static Session load() {
        return new Session(App.prefsFor(PrefFile.PERSONAL_INFOS).getString("remote_user.id", null));
    }

    /** Stores session as the known one. */
    public static void store(@NonNull Session session) {
        App.prefsFor(PrefFile.PERSONAL_INFOS).edit().putString("remote_user.id", session.id).apply();
    }
}
