package unnamed;

/** Posted when the reader logged in to the social account or out of it. */
public final class LoginStateEvent {
    public final boolean loggedIn;

    public LoginStateEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
