package unnamed;

/** How a log-in started by ISocialStartupApi.login ended. */
public final class LoginResultEvent {
    public final boolean success;

    public LoginResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isLoginSuccess() {
        return success;
    }
}
