package unnamed;

/**
 * The session data that SessionEligibility checks before it is logged: its id, counts and user
 * profile.
 */
public interface SessionData {
    boolean hasSessionId();

    int getEventCount();

    int getPageCount();

    boolean hasUserProfile();

    UserProfile getUserProfile();

    /** The user profile of a session. */
    interface UserProfile {
        boolean isLoggedIn();
    }
}
