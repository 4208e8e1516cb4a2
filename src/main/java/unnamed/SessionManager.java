package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.ArrayList;

/**
 * Keeps the items that a feed saves for this session, so that a feed that is built again can
 * start from them.
 */
public final class SessionManager {
    public final ArrayList<Object> savedItems = new ArrayList<>();
    /** The session's navigation: the profile page waiting to be opened. */
    public final Navigation navigation = new Navigation();

    public static final class Navigation {
        @Nullable
        public ProfileRequest pendingRequest;
    }

    /** A request to open a user's profile page. */
    public interface ProfileRequest {
        @NonNull
        UserInfo getEntry();
    }

    public static SessionManager getInstance() {
        return App.sessionManager();
    }

    public synchronized void save(ArrayList<?> items) {
        savedItems.clear();
        savedItems.addAll(items);
    }
}
