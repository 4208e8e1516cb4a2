package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

/**
 * The signed-in account's values (such as "user_id"), kept in the personal infos preferences.
 */
public final class AccountStore {
    /** The account's session, once signed in. */
    public static final class State {
        /** Whatever AccountStateSetter hands over. */
        @Nullable
        public Object session;
    }

    private static AccountStore instance;
    @NonNull
    private final State state = new State();

    @NonNull
    public static synchronized AccountStore getInstance() {
        if (instance == null) {
            instance = new AccountStore();
        }
        return instance;
    }

    @Nullable
    public final String getValue(@NonNull String key) {
        return App.prefsFor(PrefFile.PERSONAL_INFOS).getString("account." + key, null);
    }

    @NonNull
    public final State getState() {
        return state;
    }
}
